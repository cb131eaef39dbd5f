/*
 * Holds the full detail of one product offer: title, type, term, rate, share counts and purchase
 * limits, descriptive texts, key dates, and cash-out and income-method flags. Numeric limits are
 * doubles and the term is an int, so unset values read 0 rather than null, while BuyCount, the
 * dates and the flags are Strings. Each setter stores its argument without checks. Nothing here
 * keeps RemainingShares within TotalShares or StartBuyPrice within MaxBuyPrice.
 */
package com.meltevik.fangjinwang.entity;

public class ProductDetail {
    private String Id;//出让ID
    private String Title;//标题
    private String ProductTypeId;//产品分类ID
    private String TimeLimit;
    /**
     * Kept as a String although the related share amounts below are doubles, so arithmetic
     * combining them needs parsing first.
     */
    private String BuyCount;//已出让金额
    /**
     * A double that defaults to 0.0; no unit or scale is applied here.
     */
    private double IncomeRate;
    /**
     * Both this and RemainingShares default to 0.0, so a caller dividing one by the other on an
     * unset object gets 0.0/0.0, which is NaN in Java.
     */
    private double TotalShares;//总份数/出让总金额
    private double RemainingShares;//剩余份数/可出让尾款
    private double StartBuyPrice;//起投份数/起投金额
    private double MaxBuyPrice;//每人限购份数/每人限购金额
    private String IncomeDescript;//基准利率说明
    private String IsPlusInCome;//加息说明
    private String Description;//产品描述
    private String Security;//保障措施


    private String DueDateText;//到期日
    private String StartDrawDateText;//起息日
    /**
     * A primitive int, so it reads 0 when absent; the text forms of the dates live in separate
     * String fields.
     */
    private int  InvestmentTime;//限制时间
    private String StartTime;
    private String EndTime;
    /**
     * Compare as text; any value other than the documented letters, or null, passes through
     * unchecked.
     */
    private String IsCash;//Y：可提现；N：不可提现
    /**
     * A single-letter code stored as given, so callers branching on it must also handle null and
     * unknown letters.
     */
    private String IncomeMethod;//收益方式（G：工作日复投；Y：自然日复投（算复利））

    public String getStartDrawDateText() {
        return StartDrawDateText;
    }

    public void setStartDrawDateText(String startDrawDateText) {
        StartDrawDateText = startDrawDateText;
    }

    public String getDueDateText() {
        return DueDateText;
    }

    public void setDueDateText(String dueDateText) {
        DueDateText = dueDateText;
    }

    public int getInvestmentTime() {
        return InvestmentTime;
    }

    public void setInvestmentTime(int investmentTime) {
        InvestmentTime = investmentTime;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getProductTypeId() {
        return ProductTypeId;
    }

    public void setProductTypeId(String productTypeId) {
        ProductTypeId = productTypeId;
    }

    public double getIncomeRate() {
        return IncomeRate;
    }

    public void setIncomeRate(double incomeRate) {
        IncomeRate = incomeRate;
    }

    public double getTotalShares() {
        return TotalShares;
    }

    public void setTotalShares(double totalShares) {
        TotalShares = totalShares;
    }

    public double getRemainingShares() {
        return RemainingShares;
    }

    public void setRemainingShares(double remainingShares) {
        RemainingShares = remainingShares;
    }

    public double getStartBuyPrice() {
        return StartBuyPrice;
    }

    public void setStartBuyPrice(double startBuyPrice) {
        StartBuyPrice = startBuyPrice;
    }

    public double getMaxBuyPrice() {
        return MaxBuyPrice;
    }

    public void setMaxBuyPrice(double maxBuyPrice) {
        MaxBuyPrice = maxBuyPrice;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getTimeLimit() {
        return TimeLimit;
    }

    public void setTimeLimit(String timeLimit) {
        TimeLimit = timeLimit;
    }

    public String getIncomeMethod() {
        return IncomeMethod;
    }

    public void setIncomeMethod(String incomeMethod) {
        IncomeMethod = incomeMethod;
    }

    public String getIncomeDescript() {
        return IncomeDescript;
    }

    public void setIncomeDescript(String incomeDescript) {
        IncomeDescript = incomeDescript;
    }

    public String getIsPlusInCome() {
        return IsPlusInCome;
    }

    public void setIsPlusInCome(String isPlusInCome) {
        IsPlusInCome = isPlusInCome;
    }

    public String getIsCash() {
        return IsCash;
    }

    public void setIsCash(String isCash) {
        IsCash = isCash;
    }

    public String getBuyCount() {
        return BuyCount;
    }

    public void setBuyCount(String buyCount) {
        BuyCount = buyCount;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getSecurity() {
        return Security;
    }

    public void setSecurity(String security) {
        Security = security;
    }
}
