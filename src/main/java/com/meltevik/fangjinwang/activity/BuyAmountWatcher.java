/*
 * Recomputes the expected income in accrualView after each edit of the purchase amount on
 * ProductDetailHuoActivity. It uses the productDetail that ProductDetailRequestData stored on the
 * activity, and does nothing until that detail has loaded. An amount above the product's maximum
 * is replaced by the maximum, formatted with 0 decimals, together with a toast and a shake of the
 * amount line.
 */
package com.meltevik.fangjinwang.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.animation.AnimationUtils;

import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.utils.StringUtils;
import com.meltevik.fangjinwang.utils.ToastUtils;

class BuyAmountWatcher implements TextWatcher {
    final ProductDetailHuoActivity productAct;

    BuyAmountWatcher(ProductDetailHuoActivity productDetailHuoActivity) {
        this.productAct = productDetailHuoActivity;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable s) {
        if (!StringUtils.isAnyEmpty(new CharSequence[]{this.productAct.amountInput.getText().toString()})
                && !this.productAct.amountInput.getText().toString().equals(".")) {
            // An empty field or a lone "." holds no amount yet and is skipped.
            double buyPrice = Double.valueOf(this.productAct.amountInput.getText().toString()).doubleValue();
            if (this.productAct.productDetail != null) {
                if (this.productAct.productDetail != null && buyPrice > this.productAct.productDetail.getMaxBuyPrice()) {
                    ToastUtils.show("已超过最大允许值");
                    // Calling setText here runs afterTextChanged again on the new text.
                    this.productAct.amountInput.setText("" + StringUtils.formatDecimal("" + this.productAct.productDetail.getMaxBuyPrice(), 0, ""));
                    this.productAct.moneyLineView.startAnimation(AnimationUtils.loadAnimation(this.productAct, R.anim.shake));
                } else if (this.productAct.type.equals("1")) {
                    if ((buyPrice * this.productAct.productDetail.getIncomeRate()) / 36500.0d < 0.01d) {
                        this.productAct.accrualView.setText("收益小于0.01元");
                    } else {
                        this.productAct.accrualView.setText(StringUtils.formatDecimal("" + ((buyPrice * this.productAct.productDetail.getIncomeRate()) / 36500.0d), 2, "") + "元");
                    }
                } else if (((buyPrice * this.productAct.productDetail.getIncomeRate()) * this.productAct.productDetail.getInvestmentTime()) / 36500.0d < 0.01d) {
                    this.productAct.accrualView.setText("收益小于0.01元");
                } else {
                    this.productAct.accrualView.setText(StringUtils.formatDecimal("" + (((buyPrice * this.productAct.productDetail.getIncomeRate()) * ((double) this.productAct.productDetail.getInvestmentTime())) / 36500.0d), 2, "") + "元");
                }
            }
        }
    }
}
