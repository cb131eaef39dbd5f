package com.meltevik.fangjinwang.widget.TimeWheel;

/**
 * Wheel adapter interface
 */
public interface WheelAdapter {
    /**
     * Gets items count
     * @return the count of wheel items
     */
    int getItemsCount();

    /**
     * 得到最大长度
     */
    int getMaximumLength();

    /**
     * Gets a wheel item by index.
     * @param index the item index
     * @return the wheel item text
     */
    String getItem(int index);
}
