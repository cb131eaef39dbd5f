/*
 * Detail record for one bill, covering recharge, purchase and redemption data: order and bank card
 * fields, amounts, share counts and times. Most values come in pairs of a raw field and a Str
 * field, both plain strings. It has no logic beyond accessors, so no field is derived or checked.
 * No toString is defined, so logging shows the default Object form.
 */
package com.meltevik.fangjinwang.entity;

/**
 * 账单详细
 */
public class BillDetail {

    /**
     * Id is a string here, unlike ActivityEntity's int ID.
     */
    private String Id;
    private String ProductID;
    private String StatusStr;
    private String BankName;
    private String BankCardID;
    private String Title;
    private String OrderNo;
    private String Remark;
    /**
     * RechargeAmount and RechargeAmountStr are set separately and never synced; setting one leaves
     * the other unchanged, so both must be set for the raw value and its text to agree.
     */
    private String RechargeAmount;
    private String RechargeAmountStr;
    private String RechargeTime;
    private String RechargeTimeStr;
    /**
     * StatusStr is not derived from Status; the two are independent like the other pairs.
     */
    private String Status;
    private String ArrivalAmount;
    private String ArrivalAmountStr;
    /**
     * Neither creation time is parsed, so a mismatch between CreateTime and CreateTimeStr goes
     * unnoticed.
     */
    private String CreateTime;
    private String CreateTimeStr;
    private String BuyShares;
    private String BuySharesStr;
    private String BuyTime;
    private String BuyTimeStr;
    /**
     * These two times have no Str partner, unlike the other time fields.
     */
    private String CalculateIncomeTime;
    private String ArrivalIncomeTime;
    /**
     * PayAmount is a string like every amount here, so arithmetic needs the caller to parse it
     * first.
     */
    private String PayAmount;
    private String PayAmountStr;
    /**
     * Redemption fields start as null and stay null for records filled only through the recharge
     * or purchase setters.
     */
    private String RedeemShares;
    private String RedeemSharesStr;
    private String RedeemTime;
    private String RedeemTimeStr;
    private String RedeemIncome;
    private String RedeemIncomeStr;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getProductID() {
        return ProductID;
    }

    public void setProductID(String ProductID) {
        this.ProductID = ProductID;
    }

    public String getStatusStr() {
        return StatusStr;
    }

    public void setStatusStr(String StatusStr) {
        this.StatusStr = StatusStr;
    }

    public String getBankName() {
        return BankName;
    }

    public void setBankName(String BankName) {
        this.BankName = BankName;
    }

    public String getBankCardID() {
        return BankCardID;
    }

    public void setBankCardID(String BankCardID) {
        this.BankCardID = BankCardID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String OrderNo) {
        this.OrderNo = OrderNo;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public String getRechargeAmount() {
        return RechargeAmount;
    }

    /**
     * Stores the text as given, so "100" and "100.00" are kept as different values and no currency
     * rounding happens.
     */
    public void setRechargeAmount(String RechargeAmount) {
        this.RechargeAmount = RechargeAmount;
    }

    public String getRechargeAmountStr() {
        return RechargeAmountStr;
    }

    public void setRechargeAmountStr(String RechargeAmountStr) {
        this.RechargeAmountStr = RechargeAmountStr;
    }

    public String getRechargeTime() {
        return RechargeTime;
    }

    public void setRechargeTime(String RechargeTime) {
        this.RechargeTime = RechargeTime;
    }

    public String getRechargeTimeStr() {
        return RechargeTimeStr;
    }

    public void setRechargeTimeStr(String RechargeTimeStr) {
        this.RechargeTimeStr = RechargeTimeStr;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getArrivalAmount() {
        return ArrivalAmount;
    }

    public void setArrivalAmount(String ArrivalAmount) {
        this.ArrivalAmount = ArrivalAmount;
    }

    public String getArrivalAmountStr() {
        return ArrivalAmountStr;
    }

    public void setArrivalAmountStr(String ArrivalAmountStr) {
        this.ArrivalAmountStr = ArrivalAmountStr;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getCreateTimeStr() {
        return CreateTimeStr;
    }

    public void setCreateTimeStr(String CreateTimeStr) {
        this.CreateTimeStr = CreateTimeStr;
    }

    public String getBuyShares() {
        return BuyShares;
    }

    public void setBuyShares(String BuyShares) {
        this.BuyShares = BuyShares;
    }

    public String getBuySharesStr() {
        return BuySharesStr;
    }

    public void setBuySharesStr(String BuySharesStr) {
        this.BuySharesStr = BuySharesStr;
    }

    public String getBuyTime() {
        return BuyTime;
    }

    public void setBuyTime(String BuyTime) {
        this.BuyTime = BuyTime;
    }

    public String getBuyTimeStr() {
        return BuyTimeStr;
    }

    public void setBuyTimeStr(String BuyTimeStr) {
        this.BuyTimeStr = BuyTimeStr;
    }

    public String getCalculateIncomeTime() {
        return CalculateIncomeTime;
    }

    public void setCalculateIncomeTime(String CalculateIncomeTime) {
        this.CalculateIncomeTime = CalculateIncomeTime;
    }

    public String getArrivalIncomeTime() {
        return ArrivalIncomeTime;
    }

    public void setArrivalIncomeTime(String ArrivalIncomeTime) {
        this.ArrivalIncomeTime = ArrivalIncomeTime;
    }

    public String getPayAmount() {
        return PayAmount;
    }

    public void setPayAmount(String PayAmount) {
        this.PayAmount = PayAmount;
    }

    public String getPayAmountStr() {
        return PayAmountStr;
    }

    public void setPayAmountStr(String PayAmountStr) {
        this.PayAmountStr = PayAmountStr;
    }

    public String getRedeemShares() {
        return RedeemShares;
    }

    public void setRedeemShares(String RedeemShares) {
        this.RedeemShares = RedeemShares;
    }

    public String getRedeemSharesStr() {
        return RedeemSharesStr;
    }

    public void setRedeemSharesStr(String RedeemSharesStr) {
        this.RedeemSharesStr = RedeemSharesStr;
    }

    public String getRedeemTime() {
        return RedeemTime;
    }

    public void setRedeemTime(String RedeemTime) {
        this.RedeemTime = RedeemTime;
    }

    public String getRedeemTimeStr() {
        return RedeemTimeStr;
    }

    public void setRedeemTimeStr(String RedeemTimeStr) {
        this.RedeemTimeStr = RedeemTimeStr;
    }

    public String getRedeemIncome() {
        return RedeemIncome;
    }

    /**
     * The same pair rule applies here: setting RedeemIncome never updates RedeemIncomeStr.
     */
    public void setRedeemIncome(String RedeemIncome) {
        this.RedeemIncome = RedeemIncome;
    }

    public String getRedeemIncomeStr() {
        return RedeemIncomeStr;
    }

    public void setRedeemIncomeStr(String RedeemIncomeStr) {
        this.RedeemIncomeStr = RedeemIncomeStr;
    }
}
