/*
 * Serializable help category with an int id, a title, an image URL and a link URL, exposed through
 * getters and setters only.
 */
package com.meltevik.fangjinwang.entity;

import java.io.Serializable;

public class HelpType implements Serializable {
    private int Id;
    private String Title;
    private String ImgUrl;
    private String LinkUrl;

    /**
     * An int, so it reads 0 until set.
     */
    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    public String getLinkUrl() {
        return LinkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        LinkUrl = linkUrl;
    }
}
