/*
 * Holds one record of a product the user holds or has exited, as plain fields with one getter and
 * usually one setter per field. No method computes or checks anything: each setter stores its
 * argument as given, null included, and each getter returns the stored value. Most amounts and
 * times are kept twice, as a raw value and a Str form, and the class never derives one from the
 * other, so whoever fills an instance must set both. Serializable lets instances travel through
 * Java serialization, and every field is a String or a double.
 */
package com.meltevik.fangjinwang.entity;

import java.io.Serializable;

/**
 * 投资中产品和已经退出产品的实体
 */
public class GetMyProduct implements Serializable {
    /**
     * Upper-case ID spelling; this is a separate field from ProductTypeParentId below, so the two
     * can hold different values.
     */
    private String ProductTypeParentID;
    private String ProductTypeID;
    private String IncomeRate;
    private String ProductID;
    private String Title;
    private String BuyTime;
    private String BuyTimeStr;
    private String EndTime;
    private String EndTimeStr;
    private String InvestmentTime;
    private String ProductShares;
    private String ProductIncome;
    private String ProductIncomeStr;
    private String YesterdayIncome;
    private String YesterdayIncomeStr;
    private String IncomeMethod;
    private String ProductSharesStr;
    /**
     * Unlike IncomeRate, which is a String, this Str variant is a double and reads 0.0 when never
     * set.
     */
    private double IncomeRateStr;
    private String Remark;
    private String Id;
    /**
     * Lower-case spellings of the two type ids have getters but no setters, and nothing in the
     * class assigns them, so they stay null unless some mapping writes the fields directly.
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

    /**
     * Returns a double despite the Str suffix, so any display formatting is left to the caller.
     */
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

    public String getIncomeMethod() {
        return IncomeMethod;
    }

    public void setIncomeMethod(String incomeMethod) {
        IncomeMethod = incomeMethod;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    /**
     * Reads the lower-case field, not ProductTypeID, so calling setProductTypeID does not change
     * what this returns.
     */
    public String getProductTypeId() {
        return ProductTypeId;
    }

    public String getProductTypeParentId() {
        return ProductTypeParentId;
    }
}
