/*
 * Result of a failed purchase: an int count of password errors and an Id string, with plain
 * accessors.
 */
package com.meltevik.fangjinwang.entity;

/**
 * 购买失败返回的错误信息
 */
public class BuyError {

    private int PwdErrorCount;
    private String Id;

    public int getPwdErrorCount() {
        return PwdErrorCount;
    }

    public void setPwdErrorCount(int PwdErrorCount) {
        this.PwdErrorCount = PwdErrorCount;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }
}
