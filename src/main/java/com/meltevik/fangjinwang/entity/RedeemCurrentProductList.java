/*
 * Holds one purchase row for a redemption listing: a buy time and a buy share count, each kept
 * both as a raw string and as a separate Str string.
 */
package com.meltevik.fangjinwang.entity;

public class RedeemCurrentProductList {

    /**
     * All four values are plain strings set one by one, so nothing keeps a raw value and its Str
     * partner consistent.
     */
    private String BuyTime;
    private String BuyTimeStr;
    private String BuyShares;
    private String BuySharesStr;

    public String getBuyTime() {
        return BuyTime;
    }

    public void setBuyTime(String buyTime) {
        BuyTime = buyTime;
    }

    public String getBuyTimeStr() {
        return BuyTimeStr;
    }

    public void setBuyTimeStr(String buyTimeStr) {
        BuyTimeStr = buyTimeStr;
    }

    public String getBuyShares() {
        return BuyShares;
    }

    public void setBuyShares(String buyShares) {
        BuyShares = buyShares;
    }

    public String getBuySharesStr() {
        return BuySharesStr;
    }

    public void setBuySharesStr(String buySharesStr) {
        BuySharesStr = buySharesStr;
    }
}
