/*
 * One purchase row: buyer phone, purchase time and amount, all kept as the strings received.
 */
package com.meltevik.fangjinwang.entity;

/**
 * 产品购买记录
 */
public class BuyRecord {

    private String Phone;
    private String BuyTime;
    private String Amount;

    public String getPhone() {
        return Phone;
    }

    public String getBuyTime() {
        return BuyTime;
    }

    public String getAmount() {
        return Amount;
    }

}
