/*
 * Serializable bill record: id, shares, title, end time, product income, investment time, buy
 * time, income amount and income rate, all held as strings. Nothing is parsed or computed, so
 * callers format and convert values themselves, and each field is null until set.
 */
package com.meltevik.fangjinwang.entity;

import java.io.Serializable;

public class TerminalBill implements Serializable {

    private String Id;
    private String Shares;
    private String Title;
    private String EndTime;
    private String ProductIncome;
    private String InvestmentTime;
    private String BuyTime;
    /**
     * 收益额度
     */
    private String Income;
    /**
     * 收益率
     */
    private String IncomeRate;

    public String getBuyTime() {
        return BuyTime;
    }

    public void setBuyTime(String buyTime) {
        BuyTime = buyTime;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getShares() {
        return Shares;
    }

    public void setShares(String shares) {
        Shares = shares;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    /**
     * ProductIncome is stored apart from Income; neither is derived from the other here.
     */
    public String getProductIncome() {
        return ProductIncome;
    }

    public void setProductIncome(String productIncome) {
        ProductIncome = productIncome;
    }

    public String getInvestmentTime() {
        return InvestmentTime;
    }

    public void setInvestmentTime(String investmentTime) {
        InvestmentTime = investmentTime;
    }

    public String getIncome() {
        return Income;
    }

    public void setIncome(String income) {
        Income = income;
    }

    /**
     * The rate is text set on its own; it is not worked out from Income or Shares in this class.
     */
    public String getIncomeRate() {
        return IncomeRate;
    }

    public void setIncomeRate(String incomeRate) {
        IncomeRate = incomeRate;
    }
}
