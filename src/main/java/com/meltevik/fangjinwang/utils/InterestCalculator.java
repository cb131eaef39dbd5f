/*
 * Computes simple interest with BigDecimal and writes it to a TextView.
 */
package com.meltevik.fangjinwang.utils;

import android.widget.TextView;

import java.math.BigDecimal;

/**
 * 收益计算: simple interest on a 365-day year, shown with two decimals (cut, not rounded up).
 */
public class InterestCalculator {

    /**
     * @param type   "1": a demand product, shows one day's income; otherwise income over days
     * @param amount 投资金额 (元)
     * @param rate   annual rate in percent, e.g. 8.5 for 8.5%
     * @param days   投资天数
     * @param out    shows the result, e.g. 10000 at 8.5% over 30 days gives "69.86"
     */
    public static void calculate(String type, BigDecimal amount, double rate, int days, TextView out) {
        // Dividing by 36500 applies both the 365-day year and the percent rate. Trace: 10000 × 8.5
        // × 30 = 2550000, and / 36500 = 69.863…, which is cut to 69.86. With type "1": 85000 /
        // 36500 = 2.328…, so 2.32.
        BigDecimal income = amount.multiply(BigDecimal.valueOf(rate))
                .multiply(BigDecimal.valueOf("1".equals(type) ? 1 : days))
                .divide(BigDecimal.valueOf(36500), 2, BigDecimal.ROUND_DOWN);
        // toPlainString avoids exponent notation and keeps the two-digit scale, so an amount of 0
        // shows as 0.00.
        out.setText(income.toPlainString());
    }
}
