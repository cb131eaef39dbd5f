package com.meltevik.fangjinwang.event;

/**
 * 个人中心更改应用密码是否设置
 */
public class SafetyPassWordEvent {
}
