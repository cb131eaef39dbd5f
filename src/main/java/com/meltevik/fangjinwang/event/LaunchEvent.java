package com.meltevik.fangjinwang.event;

/**
 *  已经到了第二页
 */

public class LaunchEvent {
}
