/*
 * Holds version-check data: a title, a version code string, an int must-update value, a download
 * URL, release content text and an int version number. Each field has a getter and setter except
 * version, which is reached only through the flag pair.
 */
package com.meltevik.fangjinwang.entity;

public class VersionControl {
    private String title;
    private String ver_code;
    /**
     * Stored as an int rather than a boolean; it is returned exactly as set.
     */
    private int IsMustUpdate;
    private String dl_url;
    private String content;
    private int version;

    /**
     * Returns the version field; getFlag and setFlag are the only accessors for it.
     */
    public int getFlag() {
        return version;
    }

    public void setFlag(int flag) {
        this.version = flag;
    }

    @Override
    public String toString() {
        // Leaves out the version field, and wraps the int IsMustUpdate in quotes like the string
        // fields.
        return "VersionControl{" +
                "title='" + title + '\'' +
                ", ver_code='" + ver_code + '\'' +
                ", IsMustUpdate='" + IsMustUpdate + '\'' +
                ", dl_url='" + dl_url + '\'' +
                ", content='" + content + '\'' +
                '}';

    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVer_code() {
        return ver_code;
    }

    public void setVer_code(String ver_code) {
        this.ver_code = ver_code;
    }

    public int getIsMustUpdate() {
        return IsMustUpdate;
    }

    public void setIsMustUpdate(int isMustUpdate) {
        IsMustUpdate = isMustUpdate;
    }

    public String getDl_url() {
        return dl_url;
    }

    public void setDl_url(String dl_url) {
        this.dl_url = dl_url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
