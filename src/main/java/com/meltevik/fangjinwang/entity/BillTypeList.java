/*
 * Same bill type pair as BillType but with the code as a String, so "3" here and 3 there need
 * converting before they compare equal.
 */
package com.meltevik.fangjinwang.entity;

/**
 * 账单类型
 */
public class BillTypeList {

    private String BillType;
    private String BillTypeStr;

    /**
     * Prints the code in quotes, e.g. BillType='3', while BillType's toString prints it bare.
     */
    @Override
    public String toString() {
        return "BillTypeList{" +
                "BillType='" + BillType + '\'' +
                ", BillTypeStr='" + BillTypeStr + '\'' +
                '}';
    }

    public String getBillType() {
        return BillType;
    }

    public void setBillType(String billType) {
        BillType = billType;
    }

    public String getBillTypeStr() {
        return BillTypeStr;
    }

    public void setBillTypeStr(String billTypeStr) {
        BillTypeStr = billTypeStr;
    }
}
