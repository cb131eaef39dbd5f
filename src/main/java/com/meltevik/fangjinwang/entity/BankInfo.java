/*
 * Serializable holder for one bank card: bank identity, card number, holder name and identity
 * number, expected lengths, card type, icon, bank code and two limits. Each field has a getter and
 * setter; nothing is validated, parsed or derived.
 */
package com.meltevik.fangjinwang.entity;

import java.io.Serializable;

/**
 * 银行卡信息
 */
public class BankInfo implements Serializable {
    /**
     * 银行ID
     */
    private String BankId;
    /**
     * 银行名称
     */
    private String BankName;
    /**
     * 银行卡号
     */
    private String BankNo;
    /**
     * 账户姓名
     */
    private String CardName;
    /**
     * 银行卡号长度
     */
    private int CardLength;
    /**
     * 身份证号码长度
     */
    private int IdentLength;
    /**
     * 身份证号码
     */
    private String IdentNumber;
    /**
     * 卡类型
     */
    private String CardType;
    /**
     * 银行图标地址
     */
    private String BankIcon;
    /**
     * 银行编号
     */
    private String BankCode;
    /**
     * 单笔额度
     */
    private String SinglePrice;
    /**
     * 单日额度
     */
    private String DayPrice;

    public String getBankName() {
        return BankName;
    }

    public void setBankName(String bankName) {
        BankName = bankName;
    }

    public String getBankNo() {
        return BankNo;
    }

    public void setBankNo(String bankNo) {
        BankNo = bankNo;
    }

    public String getCardName() {
        return CardName;
    }

    public void setCardName(String cardName) {
        CardName = cardName;
    }

    /**
     * Reads 0 until set, as an int field; the value is not compared with the length of BankNo
     * here.
     */
    public int getCardLength() {
        return CardLength;
    }

    public void setCardLength(int cardLength) {
        CardLength = cardLength;
    }

    /**
     * Reads 0 until set; it is not checked against IdentNumber here.
     */
    public int getIdentLength() {
        return IdentLength;
    }

    public void setIdentLength(int identLength) {
        IdentLength = identLength;
    }

    public String getIdentNumber() {
        return IdentNumber;
    }

    public void setIdentNumber(String identNumber) {
        IdentNumber = identNumber;
    }

    public String getCardType() {
        return CardType;
    }

    public void setCardType(String cardType) {
        CardType = cardType;
    }

    public String getBankIcon() {
        return BankIcon;
    }

    public void setBankIcon(String bankIcon) {
        BankIcon = bankIcon;
    }

    public String getBankCode() {
        return BankCode;
    }

    public void setBankCode(String bankCode) {
        BankCode = bankCode;
    }

    /**
     * The per-transaction limit is held as text and null until set, so callers parse it
     * themselves.
     */
    public String getSinglePrice() {
        return SinglePrice;
    }

    public void setSinglePrice(String singlePrice) {
        SinglePrice = singlePrice;
    }

    /**
     * The daily limit is text as well; nothing here relates it to SinglePrice.
     */
    public String getDayPrice() {
        return DayPrice;
    }

    public void setDayPrice(String dayPrice) {
        DayPrice = dayPrice;
    }

    public String getBankId() {
        return BankId;
    }

    public void setBankId(String bankId) {
        BankId = bankId;
    }
}
