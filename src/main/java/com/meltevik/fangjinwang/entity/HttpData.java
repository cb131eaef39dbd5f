/*
 * A generic page wrapper whose type argument fixes the grid's element type. Parsing therefore
 * needs a TypeToken, as TicketFragment does for HttpData<AbleCouponList>. Any list missing from an
 * answer stays null.
 */
package com.meltevik.fangjinwang.entity;

import java.util.List;

/**
 * 分页数据: 列表在 grid 中。优惠券和帮助接口在同一层另带各自的列表。
 */
public class HttpData<T> {

    private List<T> grid;
    private List<ProductCoupon> CashCoupons;
    private List<ProductCoupon> PlusIncomeCoupons;
    private List<HotHelp> HotHelpList;
    private List<HelpType> HelpTypeList;

    public List<T> getGrid() {
        return grid;
    }

    public void setGrid(List<T> grid) {
        this.grid = grid;
    }

    public List<ProductCoupon> getCashCoupons() {
        return CashCoupons;
    }

    public List<ProductCoupon> getPlusIncomeCoupons() {
        return PlusIncomeCoupons;
    }

    public List<HotHelp> getHotHelpList() {
        return HotHelpList;
    }

    public List<HelpType> getHelpTypeList() {
        return HelpTypeList;
    }

}
