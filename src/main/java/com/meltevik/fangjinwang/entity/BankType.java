/*
 * Serializable holder for one bank's details: id, codes, name, icon address and single, daily and
 * monthly price strings, so instances can go through Java serialization such as Intent extras.
 * Values are stored as given, with no parsing.
 */
package com.meltevik.fangjinwang.entity;

import java.io.Serializable;

/**
 * 银行类型
 */
public class BankType implements Serializable {

    private String Id;
    private String Code;
    private String BankCode;
    /**
     * BanlIcon and BankIcon are separate fields; setBanlIcon never changes what getBankIcon
     * returns.
     */
    private String BanlIcon;
    private String BankName;
    /**
     * The three prices are strings; callers must parse them before comparing amounts.
     */
    private String SinglePrice;
    private String DayPrice;
    private String MonthPrice;
    private String BankIcon;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getBankCode() {
        return BankCode;
    }

    public void setBankCode(String BankCode) {
        this.BankCode = BankCode;
    }

    public String getBanlIcon() {
        return BanlIcon;
    }

    public void setBanlIcon(String BanlIcon) {
        this.BanlIcon = BanlIcon;
    }

    public String getBankName() {
        return BankName;
    }

    public void setBankName(String BankName) {
        this.BankName = BankName;
    }

    public String getSinglePrice() {
        return SinglePrice;
    }

    public void setSinglePrice(String SinglePrice) {
        this.SinglePrice = SinglePrice;
    }

    public String getDayPrice() {
        return DayPrice;
    }

    public void setDayPrice(String DayPrice) {
        this.DayPrice = DayPrice;
    }

    public String getMonthPrice() {
        return MonthPrice;
    }

    public void setMonthPrice(String MonthPrice) {
        this.MonthPrice = MonthPrice;
    }

    /**
     * BankIcon has only a getter here, so it stays null unless assigned by other means.
     */
    public String getBankIcon() {
        return BankIcon;
    }
}
