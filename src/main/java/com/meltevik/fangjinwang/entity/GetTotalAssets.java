/*
 * Holds the account-wide asset summary: totals, principal split between current and fixed-term
 * products, balance and income. Each figure is stored as a double and again as a String Str form.
 * The setters store each independently, so the number and its text can disagree if only one is
 * set. Unset doubles read 0.0, unset strings read null, and toString prints every field for
 * logging.
 */
package com.meltevik.fangjinwang.entity;

/**
 * 获得账户总资产返回的数据
 */
public class GetTotalAssets {
    /**
     * Numeric fields default to 0.0, so an absent value cannot be told apart from a real zero.
     */
    private double TotalAccount;//总金额
    private String TotalAccountStr;

    /**
     * No total is computed here; TotalAccount is never checked against the sum of the principal
     * and income parts.
     */
    private double TotalProductPrice;//所有投资产品本金
    private String TotalProductPriceStr;

    private double AccountBalance;//到期资产
    private String AccountBalanceStr;

    private double CurrentProductPrice;//投资中活期本金
    private String CurrentProductPriceStr;

    private double RegularProductPrice;//投资中定期本金
    private String RegularProductPriceStr;

    private double TotalIncome;//累计收益
    private String TotalIncomeStr;

    private double NotDueIncome;//到期收入
    private String NotDueIncomeStr;

    /**
     * Prints all fourteen fields, quoting the doubles like the strings: TotalAccount 12.5 prints
     * as TotalAccount='12.5', and a null Str field prints as 'null'. TotalIncomeStr comes before
     * TotalIncome in the output.
     */
    @Override
    public String toString() {
        return "GetTotalAssets{" +
                "TotalAccount='" + TotalAccount + '\'' +
                ", TotalAccountStr='" + TotalAccountStr + '\'' +
                ", TotalProductPrice='" + TotalProductPrice + '\'' +
                ", TotalProductPriceStr='" + TotalProductPriceStr + '\'' +
                ", AccountBalance='" + AccountBalance + '\'' +
                ", AccountBalanceStr='" + AccountBalanceStr + '\'' +
                ", CurrentProductPrice='" + CurrentProductPrice + '\'' +
                ", CurrentProductPriceStr='" + CurrentProductPriceStr + '\'' +
                ", RegularProductPrice='" + RegularProductPrice + '\'' +
                ", RegularProductPriceStr='" + RegularProductPriceStr + '\'' +
                ", TotalIncomeStr='" + TotalIncomeStr + '\'' +
                ", TotalIncome='" + TotalIncome + '\'' +
                ", NotDueIncome='" + NotDueIncome + '\'' +
                ", NotDueIncomeStr='" + NotDueIncomeStr + '\'' +
                '}';
    }

    public double getTotalAccount() {
        return TotalAccount;
    }

    public void setTotalAccount(double totalAccount) {
        TotalAccount = totalAccount;
    }

    public String getTotalAccountStr() {
        return TotalAccountStr;
    }

    public void setTotalAccountStr(String totalAccountStr) {
        TotalAccountStr = totalAccountStr;
    }

    public double getTotalProductPrice() {
        return TotalProductPrice;
    }

    public void setTotalProductPrice(double totalProductPrice) {
        TotalProductPrice = totalProductPrice;
    }

    public String getTotalProductPriceStr() {
        return TotalProductPriceStr;
    }

    public void setTotalProductPriceStr(String totalProductPriceStr) {
        TotalProductPriceStr = totalProductPriceStr;
    }

    public double getAccountBalance() {
        return AccountBalance;
    }

    public void setAccountBalance(double accountBalance) {
        AccountBalance = accountBalance;
    }

    public String getAccountBalanceStr() {
        return AccountBalanceStr;
    }

    public void setAccountBalanceStr(String accountBalanceStr) {
        AccountBalanceStr = accountBalanceStr;
    }

    public double getCurrentProductPrice() {
        return CurrentProductPrice;
    }

    public void setCurrentProductPrice(double currentProductPrice) {
        CurrentProductPrice = currentProductPrice;
    }

    public String getCurrentProductPriceStr() {
        return CurrentProductPriceStr;
    }

    public void setCurrentProductPriceStr(String currentProductPriceStr) {
        CurrentProductPriceStr = currentProductPriceStr;
    }

    public double getRegularProductPrice() {
        return RegularProductPrice;
    }

    public void setRegularProductPrice(double regularProductPrice) {
        RegularProductPrice = regularProductPrice;
    }

    public String getRegularProductPriceStr() {
        return RegularProductPriceStr;
    }

    public void setRegularProductPriceStr(String regularProductPriceStr) {
        RegularProductPriceStr = regularProductPriceStr;
    }

    public String getTotalIncomeStr() {
        return TotalIncomeStr;
    }

    public void setTotalIncomeStr(String totalIncomeStr) {
        TotalIncomeStr = totalIncomeStr;
    }

    public double getTotalIncome() {
        return TotalIncome;
    }

    public void setTotalIncome(double totalIncome) {
        TotalIncome = totalIncome;
    }

    public double getNotDueIncome() {
        return NotDueIncome;
    }

    public void setNotDueIncome(double notDueIncome) {
        NotDueIncome = notDueIncome;
    }

    public String getNotDueIncomeStr() {
        return NotDueIncomeStr;
    }

    public void setNotDueIncomeStr(String notDueIncomeStr) {
        NotDueIncomeStr = notDueIncomeStr;
    }
}
