package com.meltevik.fangjinwang.event;

/**
 * 公用的消息有无图标
 */
public class MessageIconEvent {
}
