/*
 * Shared constants: two launch-mode codes, two launch extra key names, the saved home-tab key, two
 * product IDs kept as strings and two coupon kinds as ints.
 */
package com.meltevik.fangjinwang.application;

public final class FJWConstant {

    public static final int LAUNCH_MODE_DESKTOP = 1;
    public static final int LAUNCH_MODE_BROWSER = 2;
    public static final String LAUNCH_FJTYPE = "fjType";
    public static final String LAUNCH_FJID = "fjId";


    public static final String HOME_CURRENT_TAB_POSITION = "HOME_CURRENT_TAB_POSITION";

    /**
     * 债权/产品 ID
     */
    public static final String PRODUCT_CURRENT = "1"; // 随存随取
    public static final String PRODUCT_FIXED = "2"; // 定存定取

    /**
     * 抵用券类型
     */
    public static final int TICKET_CASH = 1; // 抵用券
    /**
     * Same codes as the CouponType values described in ProductCoupon, where 1 means an amount and
     * 2 a rate.
     */
    public static final int TICKET_RATE = 2; // 加息券
}
