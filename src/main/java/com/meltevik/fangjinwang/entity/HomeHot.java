/*
 * A read-only home entry filled from the answer. IsLocalUrl defaults to false when the answer
 * omits it, so such an entry falls through to opening LinkUrl as a web page.
 */
package com.meltevik.fangjinwang.entity;

/**
 * 首页四个入口: IsLocalUrl 为 true 时打开本地页面, 否则用 LinkUrl 打开网页
 */
public class HomeHot {

    private String Id;
    private String Title;
    private String ImgUrl;
    private String LinkUrl;
    private boolean IsLocalUrl;

    public String getId() {
        return Id;
    }

    public String getTitle() {
        return Title;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public String getLinkUrl() {
        return LinkUrl;
    }

    public boolean getIsLocalUrl() {
        return IsLocalUrl;
    }

}
