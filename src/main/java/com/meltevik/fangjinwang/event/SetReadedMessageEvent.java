package com.meltevik.fangjinwang.event;

/**
 * 消息中心的一键标记已读
 */
public class SetReadedMessageEvent {
}
