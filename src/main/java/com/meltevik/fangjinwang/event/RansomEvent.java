package com.meltevik.fangjinwang.event;

/**
 * 赎回或账单变动后刷新钱包
 */
public class RansomEvent {
}
