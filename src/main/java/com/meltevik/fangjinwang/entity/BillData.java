/*
 * One row of the bill list: ids for the bill, its type, object and product, plus title, intro,
 * remark, date, operation and amount types, and the amount both as a number and as text. It only
 * stores values, and no field is derived from another. GetBillDataList holds these rows as its
 * grid list.
 */
package com.meltevik.fangjinwang.entity;

/**
 * 账单详细信息
 */
public class BillData {

    private String BillID;
    private String BillTypeID;
    private String ObjectID;
    private String Title;
    private String Intro;
    private String Remark;
    private String BillDate;
    private String OperationType;
    /**
     * AmountType and AmountTypes are separate fields that differ by one letter; toString shows
     * only AmountType.
     */
    private String AmountType;
    /**
     * The only numeric field. BillAmountStr is independent text, so setBillAmount does not change
     * it, and both must be set for them to agree.
     */
    private double BillAmount;
    private String AmountTypes;
    private String BillAmountStr;
    /**
     * The three product ids are independent strings; nothing here checks that ProductTypeID
     * belongs to ProductTypeParentID.
     */
    private String ProductTypeParentID;
    private String ProductTypeID;
    private String ProductID;
    /**
     * Stored as a string, not a boolean; this class gives it no meaning.
     */
    private String IsClick;

    public String getAmountTypes() {
        return AmountTypes;
    }

    public void setAmountTypes(String amountTypes) {
        AmountTypes = amountTypes;
    }

    /**
     * BillAmount is printed inside quotes although it is a double, so 12.5 shows as
     * BillAmount='12.5'; AmountTypes is left out.
     */
    @Override
    public String toString() {
        return "BillData{" +
                "BillID='" + BillID + '\'' +
                ", BillTypeID='" + BillTypeID + '\'' +
                ", ObjectID='" + ObjectID + '\'' +
                ", Title='" + Title + '\'' +
                ", Intro='" + Intro + '\'' +
                ", Remark='" + Remark + '\'' +
                ", BillDate='" + BillDate + '\'' +
                ", OperationType='" + OperationType + '\'' +
                ", AmountType='" + AmountType + '\'' +
                ", BillAmount='" + BillAmount + '\'' +
                ", BillAmountStr='" + BillAmountStr + '\'' +
                ", ProductTypeParentID='" + ProductTypeParentID + '\'' +
                ", ProductTypeID='" + ProductTypeID + '\'' +
                ", ProductID='" + ProductID + '\'' +
                ", IsClick='" + IsClick + '\'' +
                '}';
    }

    public String getBillID() {
        return BillID;
    }

    public void setBillID(String BillID) {
        this.BillID = BillID;
    }

    public String getBillTypeID() {
        return BillTypeID;
    }

    public void setBillTypeID(String BillTypeID) {
        this.BillTypeID = BillTypeID;
    }

    public String getObjectID() {
        return ObjectID;
    }

    public void setObjectID(String ObjectID) {
        this.ObjectID = ObjectID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getIntro() {
        return Intro;
    }

    public void setIntro(String Intro) {
        this.Intro = Intro;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public String getBillDate() {
        return BillDate;
    }

    public void setBillDate(String BillDate) {
        this.BillDate = BillDate;
    }

    public String getOperationType() {
        return OperationType;
    }

    public void setOperationType(String OperationType) {
        this.OperationType = OperationType;
    }

    public String getAmountType() {
        return AmountType;
    }

    public void setAmountType(String AmountType) {
        this.AmountType = AmountType;
    }

    public double getBillAmount() {
        return BillAmount;
    }

    /**
     * Stored as given with no rounding, so passing 0.1 + 0.2 here later prints as
     * 0.30000000000000004.
     */
    public void setBillAmount(double BillAmount) {
        this.BillAmount = BillAmount;
    }

    public String getBillAmountStr() {
        return BillAmountStr;
    }

    public void setBillAmountStr(String BillAmountStr) {
        this.BillAmountStr = BillAmountStr;
    }

    public String getProductTypeParentID() {
        return ProductTypeParentID;
    }

    public void setProductTypeParentID(String ProductTypeParentID) {
        this.ProductTypeParentID = ProductTypeParentID;
    }

    public String getProductTypeID() {
        return ProductTypeID;
    }

    public void setProductTypeID(String ProductTypeID) {
        this.ProductTypeID = ProductTypeID;
    }

    public String getProductID() {
        return ProductID;
    }

    public void setProductID(String ProductID) {
        this.ProductID = ProductID;
    }

    public String getIsClick() {
        return IsClick;
    }

    /**
     * Accepts any string, including null.
     */
    public void setIsClick(String IsClick) {
        this.IsClick = IsClick;
    }
}
