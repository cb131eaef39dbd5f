/*
 * Holds one message: a numeric id, title, body text, creation time in raw and Str form, and a read
 * flag. The id field is named ID, but its accessors are getId and setId. The flag is a String, so
 * callers compare it as text. toString includes every field.
 */
package com.meltevik.fangjinwang.entity;

/**
 * 消息实体类
 */
public class MessageEntity {
    /**
     * A primitive long, so an unset id reads 0 rather than null.
     */
    private long ID;//编号
    private String Title;//消息标题
    private String Intro;//消息内容
    private String CreateTime;//日期
    private String CreateTimeStr;//日期
    /**
     * Compare as text, for example "Y".equals(getIsRead()), which is false for null as well as for
     * N.
     */
    private String IsRead;//是否已读（Y：已读；N：未读）

    @Override
    public String toString() {
        return "MessageEntity{" +
                "Id='" + ID + '\'' +
                "Title='" + Title + '\'' +
                ", Intro='" + Intro + '\'' +
                ", CreateTime='" + CreateTime + '\'' +
                ", CreateTimeStr='" + CreateTimeStr + '\'' +
                ", IsRead='" + IsRead + '\'' +
                '}';
    }

    public long getId() {
        return ID;
    }

    public void setId(long id) {
        this.ID = id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getIntro() {
        return Intro;
    }

    public void setIntro(String intro) {
        Intro = intro;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getCreateTimeStr() {
        return CreateTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        CreateTimeStr = createTimeStr;
    }

    public String getIsRead() {
        return IsRead;
    }

    public void setIsRead(String isRead) {
        IsRead = isRead;
    }
}
