/*
 * Holds the message or notice list from an answer's grid field; the list is null when absent.
 */
package com.meltevik.fangjinwang.entity;

import java.util.List;

/**
 * 消息、公告列表
 */
public class MessageTemp {

    private List<MessageEntity> grid;

    public List<MessageEntity> getGrid() {
        return grid;
    }

}
