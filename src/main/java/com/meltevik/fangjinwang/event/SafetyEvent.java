package com.meltevik.fangjinwang.event;

/**
 * 个人中心更改手势密码状态标识
 */
public class SafetyEvent {
}
