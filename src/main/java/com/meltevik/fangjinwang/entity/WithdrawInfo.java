/*
 * Holds the data for a withdrawal: account balance, bound card number, bank name and icon name, an
 * activity message, a card-binding flag, a minimum poundage, a locked outstanding amount and an
 * outstanding rate. The money values are doubles while the binding flag is a string, so callers
 * compare that flag as text instead of testing a boolean. Every field is written and read only
 * through its own setter and getter, with no checks between fields.
 */
package com.meltevik.fangjinwang.entity;

public class WithdrawInfo {
    /**
     * Amounts are binary doubles, so a decimal value such as 0.1 is held only approximately; round
     * before showing or comparing money.
     */
    private double Balance;// 账户余额
    private String BankCardNumber;// 用户绑定中的银行卡号
    private String BankName;// 银行名称
    /**
     * This field has the same name as the class; inside the accessors the bare name WithdrawInfo
     * refers to this String field.
     */
    private String WithdrawInfo;// 提现活动开始信息
    private String IsBankCardAuth;// 是否绑定银行卡(字符串，0、1)
    private String Icon;// 银行图标，图片名
    /**
     * Minimum poundage is stored as given; nothing here compares it with Balance or
     * OutStandAmount.
     */
    private double MinPoundage;
    private double OutStandAmount;// 提现锁定的金额
    /**
     * Stored and returned unchanged; no method here applies it to any amount.
     */
    private double OutStandRate;


    public String getWithdrawInfo() {
        return WithdrawInfo;
    }

    public void setWithdrawInfo(String withdrawInfo) {
        WithdrawInfo = withdrawInfo;
    }

    public String getIsBankCardAuth() {
        return IsBankCardAuth;
    }

    public void setIsBankCardAuth(String isBankCardAuth) {
        IsBankCardAuth = isBankCardAuth;
    }

    public double getBalance() {
        return Balance;
    }

    public void setBalance(double balance) {
        Balance = balance;
    }

    public double getMinPoundage() {
        return MinPoundage;
    }

    public void setMinPoundage(double minPoundage) {
        MinPoundage = minPoundage;
    }

    public double getOutStandAmount() {
        return OutStandAmount;
    }

    public void setOutStandAmount(double outStandAmount) {
        OutStandAmount = outStandAmount;
    }

    public double getOutStandRate() {
        return OutStandRate;
    }

    public void setOutStandRate(double outStandRate) {
        OutStandRate = outStandRate;
    }

    public String getBankName() {
        return BankName;
    }

    public void setBankName(String bankName) {
        BankName = bankName;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String icon) {
        Icon = icon;
    }

    public String getBankCardNumber() {
        return BankCardNumber;
    }

    public void setBankCardNumber(String bankCardNumber) {
        BankCardNumber = bankCardNumber;
    }
}
