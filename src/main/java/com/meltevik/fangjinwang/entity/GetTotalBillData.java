/*
 * Holds one summary row of a bill listing: a period given as number, year and month strings, plus
 * recharge, withdrawal and income totals. Every field, amounts included, is a String, and each
 * amount also has a separate Str form that nothing here keeps in step with the raw value. Setters
 * store their argument unchanged, null included.
 */
package com.meltevik.fangjinwang.entity;

public class GetTotalBillData {
    private String Id;//序号
    /**
     * The period parts are text, so String comparison orders "10" before "9"; parse them first if
     * order matters.
     */
    private String DateNumber;
    private String DateYear;
    private String DateMonth;
    /**
     * Amounts are strings, so any sum or comparison needs parsing by the caller, and that parsing
     * fails on null or non-numeric text.
     */
    private String TotalRechargeAmount;//充值金额
    private String TotalRechargeAmountStr;
    private String TotalWithdrawalAmount;//提现金额
    private String TotalWithdrawalAmountStr;
    private String TotalIncome;//总收益
    private String TotalIncomeStr;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getDateNumber() {
        return DateNumber;
    }

    public void setDateNumber(String dateNumber) {
        DateNumber = dateNumber;
    }

    public String getDateYear() {
        return DateYear;
    }

    public void setDateYear(String dateYear) {
        DateYear = dateYear;
    }

    public String getDateMonth() {
        return DateMonth;
    }

    public void setDateMonth(String dateMonth) {
        DateMonth = dateMonth;
    }

    public String getTotalRechargeAmount() {
        return TotalRechargeAmount;
    }

    public void setTotalRechargeAmount(String totalRechargeAmount) {
        TotalRechargeAmount = totalRechargeAmount;
    }

    public String getTotalRechargeAmountStr() {
        return TotalRechargeAmountStr;
    }

    public void setTotalRechargeAmountStr(String totalRechargeAmountStr) {
        TotalRechargeAmountStr = totalRechargeAmountStr;
    }

    public String getTotalWithdrawalAmount() {
        return TotalWithdrawalAmount;
    }

    public void setTotalWithdrawalAmount(String totalWithdrawalAmount) {
        TotalWithdrawalAmount = totalWithdrawalAmount;
    }

    public String getTotalWithdrawalAmountStr() {
        return TotalWithdrawalAmountStr;
    }

    public void setTotalWithdrawalAmountStr(String totalWithdrawalAmountStr) {
        TotalWithdrawalAmountStr = totalWithdrawalAmountStr;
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
}
