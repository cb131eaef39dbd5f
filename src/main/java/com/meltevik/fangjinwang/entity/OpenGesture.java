/*
 * Stored under "gesture" by GestureEditCallback with open set to true and the drawn path. setOpen
 * can later switch it off while the stored code is kept.
 */
package com.meltevik.fangjinwang.entity;

/**
 * 本地保存的手势密码: 是否开启和手势路径
 */
public class OpenGesture {

    private boolean open;
    private String code;

    public OpenGesture(boolean open, String code) {
        this.open = open;
        this.code = code;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public String getCode() {
        return code;
    }

}
