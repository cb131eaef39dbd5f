/*
 * Holds one record of a product being redeemed, with many of the same purchase, amount and income
 * fields as GetMyProduct plus the last payout time and a status text. Every accessor is a plain
 * read or write of one field with no checks, so null and any text pass through unchanged. Raw
 * values and their Str forms are separate fields that nothing here keeps in step. Type ids exist
 * in two spellings, and only the upper-case ones can be set through methods.
 */
package com.meltevik.fangjinwang.entity;

import java.io.Serializable;

public class GetMyRedeemProduct implements Serializable {
    private String Id;//序号
    private String ProductTypeParentID;//父产品类型Id
    private String ProductTypeID;//产品类型Id
    private String ProductID;//产品Id
    private String Title;//产品名称
    private String IncomeRate;//当前收益率
    /**
     * A double, not a String like its partner IncomeRate, so it reads 0.0 when unset.
     */
    private double IncomeRateStr;
    private String BuyTime;
    private String BuyTimeStr;
    private String EndTime;
    private String EndTimeStr;
    private String InvestmentTime;//提交赎回时间（持有天数）
    private String ProductShares;//赎回金额
    private String ProductSharesStr;
    private String ProductIncome;//赎回收益
    private String ProductIncomeStr;
    private String YesterdayIncome;//昨日收益
    private String YesterdayIncomeStr;
    /**
     * Stored as plain text, so any special no-payout value has to be recognised by callers
     * comparing strings.
     */
    private String LastRedeemTime;//最近派息时间，若没派息则为PT8H
    private String LastRedeemTimeStr;
    /**
     * Free text; nothing here limits it to the listed states.
     */
    private String StatusRemark;//当前状态 赎回中 审核中 赎回完成
    private String Remark;//加息或创利信息
    /**
     * Lower-case type id fields with getters only; nothing in the class assigns them, so they read
     * null unless the fields are written directly.
     */
    private String ProductTypeParentId;
    private String ProductTypeId;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getProductTypeParentID() {
        return ProductTypeParentID;
    }

    public void setProductTypeParentID(String productTypeParentID) {
        ProductTypeParentID = productTypeParentID;
    }

    public String getProductTypeID() {
        return ProductTypeID;
    }

    public void setProductTypeID(String productTypeID) {
        ProductTypeID = productTypeID;
    }

    public String getProductID() {
        return ProductID;
    }

    public void setProductID(String productID) {
        ProductID = productID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getIncomeRate() {
        return IncomeRate;
    }

    public void setIncomeRate(String incomeRate) {
        IncomeRate = incomeRate;
    }

    public double getIncomeRateStr() {
        return IncomeRateStr;
    }

    public void setIncomeRateStr(double incomeRateStr) {
        IncomeRateStr = incomeRateStr;
    }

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

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getEndTimeStr() {
        return EndTimeStr;
    }

    public void setEndTimeStr(String endTimeStr) {
        EndTimeStr = endTimeStr;
    }

    public String getInvestmentTime() {
        return InvestmentTime;
    }

    public void setInvestmentTime(String investmentTime) {
        InvestmentTime = investmentTime;
    }

    public String getProductShares() {
        return ProductShares;
    }

    public void setProductShares(String productShares) {
        ProductShares = productShares;
    }

    public String getProductSharesStr() {
        return ProductSharesStr;
    }

    public void setProductSharesStr(String productSharesStr) {
        ProductSharesStr = productSharesStr;
    }

    public String getProductIncome() {
        return ProductIncome;
    }

    public void setProductIncome(String productIncome) {
        ProductIncome = productIncome;
    }

    public String getProductIncomeStr() {
        return ProductIncomeStr;
    }

    public void setProductIncomeStr(String productIncomeStr) {
        ProductIncomeStr = productIncomeStr;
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

    public String getLastRedeemTime() {
        return LastRedeemTime;
    }

    public void setLastRedeemTime(String lastRedeemTime) {
        LastRedeemTime = lastRedeemTime;
    }

    public String getLastRedeemTimeStr() {
        return LastRedeemTimeStr;
    }

    public void setLastRedeemTimeStr(String lastRedeemTimeStr) {
        LastRedeemTimeStr = lastRedeemTimeStr;
    }

    public String getStatusRemark() {
        return StatusRemark;
    }

    public void setStatusRemark(String statusRemark) {
        StatusRemark = statusRemark;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    /**
     * Reads ProductTypeId, which setProductTypeID never touches.
     */
    public String getProductTypeId() {
        return ProductTypeId;
    }

    public String getProductTypeParentId() {
        return ProductTypeParentId;
    }
}
