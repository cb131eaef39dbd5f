package com.meltevik.fangjinwang.event;

/**
 * 点击退出事件
 */

public class BackEvent {

}
