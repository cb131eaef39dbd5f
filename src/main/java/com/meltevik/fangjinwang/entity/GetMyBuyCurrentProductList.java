/*
 * Holds buy and redeem data for a product: share counts and times, each as a raw string and a Str
 * text form. It only stores values; no field is derived from another, and there is no toString.
 */
package com.meltevik.fangjinwang.entity;

public class GetMyBuyCurrentProductList {

    /**
     * Each raw field and its Str partner are set separately, so both must be set for them to
     * agree.
     */
    private String BuyShares;
    private String BuySharesStr;
    private String BuyTime;
    private String BuyTimeStr;
    private String RedeemShares;
    private String RedeemSharesStr;
    private String RedeemTime;
    private String RedeemTimeStr;

    public String getRedeemTime() {
        return RedeemTime;
    }

    public void setRedeemTime(String RedeemTime) {
        this.RedeemTime = RedeemTime;
    }

    public String getRedeemShares() {
        return RedeemShares;
    }

    public void setRedeemShares(String RedeemShares) {
        this.RedeemShares = RedeemShares;
    }

    public String getRedeemTimeStr() {
        return RedeemTimeStr;
    }

    public void setRedeemTimeStr(String RedeemTimeStr) {
        this.RedeemTimeStr = RedeemTimeStr;
    }

    public String getRedeemSharesStr() {
        return RedeemSharesStr;
    }

    public void setRedeemSharesStr(String RedeemSharesStr) {
        this.RedeemSharesStr = RedeemSharesStr;
    }

    public String getBuyTime() {
        return BuyTime;
    }

    public void setBuyTime(String BuyTime) {
        this.BuyTime = BuyTime;
    }

    public String getBuyTimeStr() {
        return BuyTimeStr;
    }

    public void setBuyTimeStr(String BuyTimeStr) {
        this.BuyTimeStr = BuyTimeStr;
    }

    public String getBuyShares() {
        return BuyShares;
    }

    /**
     * Stores the share count text as given, with no parsing or range check.
     */
    public void setBuyShares(String BuyShares) {
        this.BuyShares = BuyShares;
    }

    public String getBuySharesStr() {
        return BuySharesStr;
    }

    public void setBuySharesStr(String BuySharesStr) {
        this.BuySharesStr = BuySharesStr;
    }
}
