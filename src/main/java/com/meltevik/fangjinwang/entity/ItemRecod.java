/*
 * Records one list item's height and top offset as two mutable ints, both starting at 0.
 */
package com.meltevik.fangjinwang.entity;

/**
 * 存放每个商品条目的高度，和上方距离
 */
public class ItemRecod {

    public int height = 0;

    public int top = 0;
}
