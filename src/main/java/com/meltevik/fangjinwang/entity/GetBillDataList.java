/*
 * Wraps the bill rows as a List of BillData in grid; toString prints the list, which calls each
 * row's toString.
 */
package com.meltevik.fangjinwang.entity;

import java.util.List;

/**
 * 账单
 */
public class GetBillDataList {

    @Override
    public String toString() {
        return "GetBillDataList{" +
                "grid=" + grid +
                '}';
    }

    private List<BillData> grid;

    public List<BillData> getGrid() {
        return grid;
    }

    public void setGrid(List<BillData> grid) {
        this.grid = grid;
    }

}
