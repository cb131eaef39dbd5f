/*
 * Data holder for one activity entry: title, image addresses, link, show start and end times,
 * status and creation time, all kept as raw strings with no parsing or checks. It has only plain
 * accessors and a toString for logging.
 */
package com.meltevik.fangjinwang.entity;

/**
 * 活动实体
 */
public class ActivityEntity {

    private String Title;
    private String ImageUrl;
    private String EndImageUrl;
    private String LinkUrl;
    /**
     * Show times are stored as received; any comparison or formatting is left to the caller.
     */
    private String StartShowTime;
    private String EndShowTime;
    private String Status;
    private String CreateTimeStr;
    private String ShowImageUrl;
    /**
     * ID (int) and Id (String) are separate fields that differ only in case, so getID and getId
     * read different values; only ID has a setter.
     */
    private int ID;
    private String Id;

    /**
     * Prints the text fields in quotes and leaves out ID and Id, so two entries with the same
     * texts log alike.
     */
    @Override
    public String toString() {
        return "ActivityEntity{" +
                "Title='" + Title + '\'' +
                ", ImageUrl='" + ImageUrl + '\'' +
                ", EndImageUrl='" + EndImageUrl + '\'' +
                ", LinkUrl='" + LinkUrl + '\'' +
                ", StartShowTime='" + StartShowTime + '\'' +
                ", EndShowTime='" + EndShowTime + '\'' +
                ", Status='" + Status + '\'' +
                ", CreateTimeStr='" + CreateTimeStr + '\'' +
                ", ShowImageUrl='" + ShowImageUrl + '\'' +
                '}';
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String ImageUrl) {
        this.ImageUrl = ImageUrl;
    }

    public String getEndImageUrl() {
        return EndImageUrl;
    }

    public void setEndImageUrl(String EndImageUrl) {
        this.EndImageUrl = EndImageUrl;
    }

    public String getLinkUrl() {
        return LinkUrl;
    }

    public void setLinkUrl(String LinkUrl) {
        this.LinkUrl = LinkUrl;
    }

    public String getStartShowTime() {
        return StartShowTime;
    }

    public void setStartShowTime(String StartShowTime) {
        this.StartShowTime = StartShowTime;
    }

    public String getEndShowTime() {
        return EndShowTime;
    }

    public void setEndShowTime(String EndShowTime) {
        this.EndShowTime = EndShowTime;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getCreateTimeStr() {
        return CreateTimeStr;
    }

    public void setCreateTimeStr(String CreateTimeStr) {
        this.CreateTimeStr = CreateTimeStr;
    }

    public String getShowImageUrl() {
        return ShowImageUrl;
    }

    public void setShowImageUrl(String ShowImageUrl) {
        this.ShowImageUrl = ShowImageUrl;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    /**
     * Id has no setter here, so it stays null unless assigned by something other than these
     * accessors.
     */
    public String getId() {
        return Id;
    }
}
