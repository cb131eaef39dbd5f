/*
 * Read-only share content (title, description, icon and link) filled from the answer; any field
 * the answer lacks stays null.
 */
package com.meltevik.fangjinwang.entity;

/**
 * 邀请分享内容
 */
public class ShareInfo {

    private String Title;
    private String Desc;
    private String Icon;
    private String Link;

    public String getTitle() {
        return Title;
    }

    public String getDesc() {
        return Desc;
    }

    public String getIcon() {
        return Icon;
    }

    public String getLink() {
        return Link;
    }

}
