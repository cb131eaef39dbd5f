/*
 * Holds the wallet summary: total assets, product principal, balance, cumulative income and
 * yesterday's income. All values are Strings, stored and returned unchanged. Unlike
 * GetTotalAssets, the total exists only in its Str form. The current and fixed-term principal
 * fields have getters but no setters.
 */
package com.meltevik.fangjinwang.entity;

/**
 *  获得钱包余额返回的数据
 */
public class GetWalletAssets {
    /**
     * Only a Str form exists for the total; there is no raw counterpart to fall back on.
     */
    private String TotalAccountStr;//我的资产总额
    private String TotalProductPrice;//所有投资产品本金
    private String TotalProductPriceStr;
    private String AccountBalance;//到期余额
    private String AccountBalanceStr;
    private String TotalIncome;//累计收益
    private String TotalIncomeStr;
    private String YesterdayIncome;//昨日收益
    private String YesterdayIncomeStr;
    /**
     * No setters exist for these two and nothing in the class assigns them, so they read null
     * unless the fields are written directly, for example by reflection-based mapping.
     */
    private String CurrentProductPrice;
    private String RegularProductPrice;

    public String getTotalAccountStr() {
        return TotalAccountStr;
    }

    public void setTotalAccountStr(String totalAccountStr) {
        TotalAccountStr = totalAccountStr;
    }

    public String getTotalProductPrice() {
        return TotalProductPrice;
    }

    public void setTotalProductPrice(String totalProductPrice) {
        TotalProductPrice = totalProductPrice;
    }

    public String getTotalProductPriceStr() {
        return TotalProductPriceStr;
    }

    public void setTotalProductPriceStr(String totalProductPriceStr) {
        TotalProductPriceStr = totalProductPriceStr;
    }

    public String getAccountBalance() {
        return AccountBalance;
    }

    public void setAccountBalance(String accountBalance) {
        AccountBalance = accountBalance;
    }

    public String getAccountBalanceStr() {
        return AccountBalanceStr;
    }

    public void setAccountBalanceStr(String accountBalanceStr) {
        AccountBalanceStr = accountBalanceStr;
    }

    public String getTotalIncome() {
        return TotalIncome;
    }

    public void setTotalIncome(String totalIncome) {
        TotalIncome = totalIncome;
    }

    public String getTotalIncomeStr() {
        return TotalIncomeStr;
    }

    public void setTotalIncomeStr(String totalIncomeStr) {
        TotalIncomeStr = totalIncomeStr;
    }

    public String getYesterdayIncome() {
        return YesterdayIncome;
    }

    public void setYesterdayIncome(String yesterdayIncome) {
        YesterdayIncome = yesterdayIncome;
    }

    public String getYesterdayIncomeStr() {
        return YesterdayIncomeStr;
    }

    public void setYesterdayIncomeStr(String yesterdayIncomeStr) {
        YesterdayIncomeStr = yesterdayIncomeStr;
    }

    public String getCurrentProductPrice() {
        return CurrentProductPrice;
    }

    public String getRegularProductPrice() {
        return RegularProductPrice;
    }
}
