/*
 * The member profile held inside User and stored with it: identity, verification and bank-card
 * status, card limits, balance, trade-password flag, inviter, avatar, contact and delivery
 * address. Status values are strings, so callers compare them against literals such as "1", while
 * the balance is a double. Only some fields have setters: authentication, card, trade password,
 * inviter, avatar, contact and address. The rest are set only when the object is parsed. It is
 * Serializable, so it can travel in intents.
 */
package com.meltevik.fangjinwang.entity;

import java.io.Serializable;

/**
 * 会员信息(含绑定的银行卡)
 */
public class Member implements Serializable {

    private String Phone;// 手机号
    private String Mobile;// 手机号(显示用)
    private String RealName;// 真实姓名
    private String CardId;// 身份证号
    private String RealNameAuthen;// 实名认证: 0 未认证, 1 已认证
    /**
     * Compared as text: BaseActivity.getBankCardAuthen treats only "1" as bound.
     */
    private String BankCardAuthen;// 绑卡: 0 未绑卡, 1 已绑卡, 2 换卡审核中
    private String BankCardId;// 银行卡号
    private String BankName;// 银行名称
    private String BankIcon;// 银行图标
    private String OpenAccountName;// 开户支行
    /**
     * Both limits are kept as text exactly as received; parse them before comparing amounts.
     */
    private String SinglePrice;// 单笔限额
    private String DayPrice;// 单日限额
    /**
     * Unlike the text fields, the balance is a double and is 0.0 when the answer omits it.
     */
    private double Account;// 账户余额
    /**
     * A string rather than a boolean, so it is compared with "true" and not tested directly.
     */
    private String ExistsTradePswd;// 是否设置交易密码: true/false
    private String FriendPhone;// 邀请人手机号
    private String FriendStatus;// 是否已填邀请人: 0 未填, 1 已填
    private String HeadPhoto;// 头像
    /**
     * A null or empty address counts as not filled in for BaseActivity.getFillAddress.
     */
    private String Address;// 收货地址
    private String ContactBoy;// 联系人
    private String ContactPhone;// 联系电话
    private String ZipCode;// 邮编

    public String getPhone() {
        return Phone;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getRealName() {
        return RealName;
    }

    public String getCardId() {
        return CardId;
    }

    public String getRealNameAuthen() {
        return RealNameAuthen;
    }

    public void setRealNameAuthen(String realNameAuthen) {
        this.RealNameAuthen = realNameAuthen;
    }

    public String getBankCardAuthen() {
        return BankCardAuthen;
    }

    public void setBankCardAuthen(String bankCardAuthen) {
        this.BankCardAuthen = bankCardAuthen;
    }

    public String getBankCardId() {
        return BankCardId;
    }

    public void setBankCardId(String bankCardId) {
        this.BankCardId = bankCardId;
    }

    public String getBankName() {
        return BankName;
    }

    public void setBankName(String bankName) {
        this.BankName = bankName;
    }

    public String getBankIcon() {
        return BankIcon;
    }

    public String getOpenAccountName() {
        return OpenAccountName;
    }

    public void setOpenAccountName(String openAccountName) {
        this.OpenAccountName = openAccountName;
    }

    public String getSinglePrice() {
        return SinglePrice;
    }

    public String getDayPrice() {
        return DayPrice;
    }

    public double getAccount() {
        return Account;
    }

    public String getExistsTradePswd() {
        return ExistsTradePswd;
    }

    public void setExistsTradePswd(String existsTradePswd) {
        this.ExistsTradePswd = existsTradePswd;
    }

    public String getFriendPhone() {
        return FriendPhone;
    }

    public void setFriendPhone(String friendPhone) {
        this.FriendPhone = friendPhone;
    }

    public String getFriendStatus() {
        return FriendStatus;
    }

    public void setFriendStatus(String friendStatus) {
        this.FriendStatus = friendStatus;
    }

    public String getHeadPhoto() {
        return HeadPhoto;
    }

    public void setHeadPhoto(String headPhoto) {
        this.HeadPhoto = headPhoto;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        this.Address = address;
    }

    public String getContactBoy() {
        return ContactBoy;
    }

    public void setContactBoy(String contactBoy) {
        this.ContactBoy = contactBoy;
    }

    public String getContactPhone() {
        return ContactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.ContactPhone = contactPhone;
    }

    public String getZipCode() {
        return ZipCode;
    }

    public void setZipCode(String zipCode) {
        this.ZipCode = zipCode;
    }
}
