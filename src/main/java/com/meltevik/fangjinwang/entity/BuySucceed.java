/*
 * Result of a successful purchase: an Id and a password error count, the count here a String
 * unlike BuyError's int.
 */
package com.meltevik.fangjinwang.entity;

/**
 * 购买成功
 */
public class BuySucceed {

    private String Id;
    private String PwdErrorCount;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getPwdErrorCount() {
        return PwdErrorCount;
    }

    public void setPwdErrorCount(String PwdErrorCount) {
        this.PwdErrorCount = PwdErrorCount;
    }
}
