/*
 * Holds one record of five string fields: parent product type id, shares, title, end time and
 * income. No value is parsed, so numeric-looking ones stay text and are null until set. It does
 * not implement Serializable.
 */
package com.meltevik.fangjinwang.entity;

public class InvestProductTypeList {

    private String ProductTypeParentId;
    private String Shares;
    private String Title;
    private String EndTime;
    private String ProductIncome;

    public String getProductTypeParentId() {
        return ProductTypeParentId;
    }

    public void setProductTypeParentId(String productTypeParentId) {
        ProductTypeParentId = productTypeParentId;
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

    public String getProductIncome() {
        return ProductIncome;
    }

    public void setProductIncome(String productIncome) {
        ProductIncome = productIncome;
    }

}
