/*
 * Plain data holder for one product entry: id, title, income rate, activity type, buy-price
 * bounds, time limit, two flag strings and total and remaining share counts, each with a getter
 * and setter. Prices, time limit and flags are kept as strings while the rate and share counts are
 * doubles, so callers must parse the strings before doing arithmetic with them.
 */
package com.meltevik.fangjinwang.entity;

public class ProductList {
    private String Id;
    private String Title;
    private double IncomeRate;
    private String ActivityType;
    private String StartBuyPrice;
    private String MaxBuyPrice;
    private String TimeLimit;
    private String IsPlusInCome;
    /**
     * The flag-like values IsPlusInCome and IsCash are held as text, not booleans, so callers
     * compare strings rather than test true or false.
     */
    private String IsCash;

    /**
     * Share counts are doubles, so fractional values are kept; no setter ties RemainingShares to
     * TotalShares, and each is stored exactly as given.
     */
    private double TotalShares;
    private double RemainingShares;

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

    @Override
    public String toString() {
        // Lists every field in declaration order; the id key is written in lowercase unlike the
        // other keys, and string concatenation prints a null field as null.
        return "ProductList{" +
                "id='" + Id + '\'' +
                ", Title='" + Title + '\'' +
                ", IncomeRate=" + IncomeRate +
                ", ActivityType='" + ActivityType + '\'' +
                ", StartBuyPrice='" + StartBuyPrice + '\'' +
                ", MaxBuyPrice='" + MaxBuyPrice + '\'' +
                ", TimeLimit='" + TimeLimit + '\'' +
                ", IsPlusInCome='" + IsPlusInCome + '\'' +
                ", IsCash='" + IsCash + '\'' +
                ", TotalShares=" + TotalShares +
                ", RemainingShares=" + RemainingShares +
                '}';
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

    public double getIncomeRate() {
        return IncomeRate;
    }

    public void setIncomeRate(double incomeRate) {
        IncomeRate = incomeRate;
    }

    public String getActivityType() {
        return ActivityType;
    }

    public void setActivityType(String activityType) {
        ActivityType = activityType;
    }

    public String getStartBuyPrice() {
        return StartBuyPrice;
    }

    public void setStartBuyPrice(String startBuyPrice) {
        StartBuyPrice = startBuyPrice;
    }

    public String getMaxBuyPrice() {
        return MaxBuyPrice;
    }

    public void setMaxBuyPrice(String maxBuyPrice) {
        MaxBuyPrice = maxBuyPrice;
    }

    public String getTimeLimit() {
        return TimeLimit;
    }

    public void setTimeLimit(String timeLimit) {
        TimeLimit = timeLimit;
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
}
