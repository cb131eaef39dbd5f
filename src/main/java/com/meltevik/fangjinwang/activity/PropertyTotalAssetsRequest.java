/*
 * Network request that loads the user's total assets and fills PropertyActivity: summary texts
 * first, then three two-slice charts for invested amount versus balance, current versus regular
 * products, and received versus pending income. Each chart takes splitRatio of its pair of values
 * and scales the two shares to percentages, then passes them with labels and the activity's two
 * colours to setupChart. A chart and its two text views are updated only when the pair's sum is
 * non-zero. Errors show no message.
 */
package com.meltevik.fangjinwang.activity;

import android.content.Context;

import com.meltevik.fangjinwang.Network.APIBean;
import com.meltevik.fangjinwang.Network.TLHttpRequestData;
import com.meltevik.fangjinwang.entity.GetTotalAssets;
import com.meltevik.fangjinwang.utils.JsonUtils;
import com.meltevik.fangjinwang.utils.StringUtils;

class PropertyTotalAssetsRequest extends TLHttpRequestData {
    final PropertyActivity activity;

    PropertyTotalAssetsRequest(PropertyActivity activity, String method, String requestData, Context context, boolean isEncrypted, String token) {
        super(method, requestData, context, isEncrypted, token);
        this.activity = activity;
    }

    @Override
    public void showResult(Object result) {
        this.handleAssetsResponse((String) result);
    }

    public void handleAssetsResponse(String response) {
        GetTotalAssets assets = JsonUtils.fromJsonClass(response, GetTotalAssets.class);
        this.activity.totalAccountView.setText(assets.getTotalAccountStr());
        double currentPrice = assets.getCurrentProductPrice();
        double regularPrice = assets.getRegularProductPrice();
        // The invested total is current plus regular product price, formatted to two decimals and
        // given a yuan suffix.
        this.activity.investView.setText(StringUtils.formatDecimal(currentPrice + regularPrice + "", 2, "") + "元");
        this.activity.totalIncomeView.setText(assets.getTotalIncomeStr());
        // All three ratio arrays are computed up front, even for pairs whose sum is zero and whose
        // chart is skipped below.
        double[] totalRatio = this.activity.splitRatio(assets.getTotalProductPrice(), assets.getAccountBalance());
        double[] productRatio = this.activity.splitRatio(assets.getCurrentProductPrice(), assets.getRegularProductPrice());
        double[] incomeRatio = this.activity.splitRatio(assets.getTotalIncome(), assets.getNotDueIncome());
        // These three locals are reused by all three chart blocks, and each block reassigns them
        // before use.
        float leftPercent;
        float rightPercent;
        String leftLabel;
        // A zero sum skips this chart and its two labels, so they keep whatever they showed
        // before.
        if(assets.getTotalProductPrice() + assets.getAccountBalance() != 0.0D) {
            leftPercent = (float)(totalRatio[0] * 100.0D);
            rightPercent = (float)(totalRatio[1] * 100.0D);
            // keep a tiny non-zero share visible in the chart
            if(leftPercent > 0.0F && leftPercent < 1.0F) {
                leftPercent = 1.0F;
                rightPercent = 99.0F;
            }

            // Mirror clamp for a tiny right share. Example: left 0.4 and right 99.6 become 1 and
            // 99; a share of exactly 0 stays 0.
            if(rightPercent > 0.0F && rightPercent < 1.0F) {
                rightPercent = 1.0F;
                leftPercent = 99.0F;
            }

            leftLabel = "在投金额：" + assets.getTotalProductPriceStr();
            String balanceLabel = "账户余额：" + assets.getAccountBalanceStr();
            this.activity.setupChart(leftPercent, rightPercent, leftLabel, balanceLabel, this.activity.totalChart, this.activity.colorRight, this.activity.colorLeft);
            this.activity.investedAmountView.setText("在投金额：" + assets.getTotalProductPriceStr());
            this.activity.balanceAmountView.setText("账户余额：" + assets.getAccountBalanceStr());
        }

        // Same steps for current versus regular products.
        if(assets.getCurrentProductPrice() + assets.getRegularProductPrice() != 0.0D) {
            leftPercent = (float)(productRatio[0] * 100.0D);
            rightPercent = (float)(productRatio[1] * 100.0D);
            if(leftPercent > 0.0F && leftPercent < 1.0F) {
                leftPercent = 1.0F;
                rightPercent = 99.0F;
            }

            if(rightPercent > 0.0F && rightPercent < 1.0F) {
                rightPercent = 1.0F;
                leftPercent = 99.0F;
            }

            leftLabel = "活期产品：" + assets.getCurrentProductPriceStr();
            String regularLabel = "定期产品：" + assets.getRegularProductPriceStr();
            this.activity.setupChart(leftPercent, rightPercent, leftLabel, regularLabel, this.activity.productChart, this.activity.colorRight, this.activity.colorLeft);
            this.activity.currentProductView.setText("活期产品：" + assets.getCurrentProductPriceStr());
            this.activity.regularProductView.setText("定期产品：" + assets.getRegularProductPriceStr());
        }

        // Same steps for received versus not-yet-due income.
        if(assets.getTotalIncome() + assets.getNotDueIncome() != 0.0D) {
            leftPercent = (float)(incomeRatio[0] * 100.0D);
            rightPercent = (float)(incomeRatio[1] * 100.0D);
            if(leftPercent > 0.0F && leftPercent < 1.0F) {
                leftPercent = 1.0F;
                rightPercent = 99.0F;
            }

            if(rightPercent > 0.0F && rightPercent < 1.0F) {
                rightPercent = 1.0F;
                leftPercent = 99.0F;
            }

            leftLabel = "已到账：" + assets.getTotalIncomeStr();
            String notDueLabel = "未到账：" + assets.getNotDueIncomeStr();
            this.activity.setupChart(leftPercent, rightPercent, leftLabel, notDueLabel, this.activity.incomeChart, this.activity.colorRight, this.activity.colorLeft);
            this.activity.receivedIncomeView.setText("已到账：" + assets.getTotalIncomeStr());
            this.activity.pendingIncomeView.setText("未到账：" + assets.getNotDueIncomeStr());
        }

    }

    /**
     * Failures leave every view with its earlier value.
     */
    @Override
    public void showError(APIBean bean) {
    }
}
