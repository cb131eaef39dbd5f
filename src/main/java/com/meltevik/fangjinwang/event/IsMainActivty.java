package com.meltevik.fangjinwang.event;

/**
 *  MainActivity已经到了第一页
 */
public class IsMainActivty {
}
