/*
 * A home carousel banner made of a title, image, link and share fields. It is filled by JSON
 * parsing through the empty constructor, or built from an activity's share info. It is
 * Serializable, so it can be passed as an intent extra.
 */
package com.meltevik.fangjinwang.entity;

import java.io.Serializable;

/**
 * 首页轮播图
 */
public class BannerEntity implements Serializable {

    private String Title;
    private String ImgUrl;
    private String LinkUrl;
    private String ShareTitle;
    private String ShareIntro;
    private String ShareLink;
    private String ShareIcon;

    public BannerEntity() {
    }

    /**
     * An activity's page (NewActivityInfo from ActivityHot), shown and shared as a banner's.
     */
    public BannerEntity(String title, NewActivityInfo info) {
        // In this form ImgUrl and LinkUrl stay null; only the title and share fields are set, and
        // the share link is taken from getShareToLink.
        Title = title;
        ShareTitle = info.getShareTitle();
        ShareIntro = info.getShareIntro();
        ShareIcon = info.getShareIcon();
        ShareLink = info.getShareToLink();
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

    public String getShareTitle() {
        return ShareTitle;
    }

    public String getShareIntro() {
        return ShareIntro;
    }

    public String getShareLink() {
        return ShareLink;
    }

    public String getShareIcon() {
        return ShareIcon;
    }

}
