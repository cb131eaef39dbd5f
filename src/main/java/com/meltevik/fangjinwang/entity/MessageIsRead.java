/*
 * A locally kept read mark for one message, identified by id and type; only action can change
 * after creation.
 */
package com.meltevik.fangjinwang.entity;

/**
 * 本地保存的消息已读记录
 */
public class MessageIsRead {

    private long id;
    private int type;
    private int action;

    public MessageIsRead(long id, int type, int action) {
        this.id = id;
        this.type = type;
        this.action = action;
    }

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

}
