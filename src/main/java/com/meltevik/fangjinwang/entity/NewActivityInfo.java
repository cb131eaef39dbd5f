/*
 * Serializable share data for an activity: title, icon, intro text, link and an int id. Two
 * constructors differ only in whether the id is given; setters can change any field later.
 */
package com.meltevik.fangjinwang.entity;

import java.io.Serializable;

public class NewActivityInfo implements Serializable {
    private String ShareTitle;
    private String ShareIcon;
    private String ShareIntro;
    private int Id;
    private String ShareToLink;

    /**
     * Sets all five fields, including the id.
     */
    public NewActivityInfo(String shareTitle, String shareIcon, String shareIntro, int id, String shareToLink) {
        ShareTitle = shareTitle;
        ShareIcon = shareIcon;
        ShareIntro = shareIntro;
        Id = id;
        ShareToLink = shareToLink;
    }

    /**
     * Leaves Id at its default, so new NewActivityInfo(title, icon, intro, link).getId() returns 0
     * until setId is called.
     */
    public NewActivityInfo(String shareTitle, String shareIcon, String shareIntro, String shareToLink) {
        ShareTitle = shareTitle;
        ShareIcon = shareIcon;
        ShareIntro = shareIntro;
        ShareToLink = shareToLink;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getShareTitle() {
        return ShareTitle;
    }

    public void setShareTitle(String shareTitle) {
        ShareTitle = shareTitle;
    }

    public String getShareIntro() {
        return ShareIntro;
    }

    public void setShareIntro(String shareIntro) {
        ShareIntro = shareIntro;
    }

    public String getShareIcon() {
        return ShareIcon;
    }

    public void setShareIcon(String shareIcon) {
        ShareIcon = shareIcon;
    }

    public String getShareToLink() {
        return ShareToLink;
    }

    public void setShareToLink(String shareToLink) {
        ShareToLink = shareToLink;
    }
}
