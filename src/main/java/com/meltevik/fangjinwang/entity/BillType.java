/*
 * Pair of an int bill type code and its display text, with accessors and a toString.
 */
package com.meltevik.fangjinwang.entity;

/**
 * 账单类型
 */
public class BillType {

    /**
     * The field shares the class name but is an int; BillTypeList holds the same two names with
     * the code as a string.
     */
    private int BillType;
    private String BillTypeStr;

    public int getBillType() {
        return BillType;
    }

    public void setBillType(int BillType) {
        this.BillType = BillType;
    }

    public String getBillTypeStr() {
        return BillTypeStr;
    }

    public void setBillTypeStr(String BillTypeStr) {
        this.BillTypeStr = BillTypeStr;
    }

    @Override
    public String toString() {
        return "BillType{" +
                "BillType=" + BillType +
                ", BillTypeStr='" + BillTypeStr + '\'' +
                '}';
    }
}
