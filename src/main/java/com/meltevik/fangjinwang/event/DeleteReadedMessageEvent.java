package com.meltevik.fangjinwang.event;

/**
 * 消息中心的一键删除已读内容
 */
public class DeleteReadedMessageEvent {
}
