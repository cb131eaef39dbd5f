/*
 * Dialog callback on the product screen that dismisses its dialog and then starts
 * RechargeActivity, with ProductDetailHuoActivity as the launching context.
 */
package com.meltevik.fangjinwang.activity;

import android.content.Intent;

import com.meltevik.fangjinwang.widget.OpenDialog;

class RechargeCallback implements OpenDialog.DialogCallBack {
    final ProductDetailHuoActivity productAct;
    final OpenDialog dialog;

    RechargeCallback(ProductDetailHuoActivity productDetailHuoActivity, OpenDialog openDialog) {
        this.productAct = productDetailHuoActivity;
        this.dialog = openDialog;
    }

    public void onCallBack() {
        this.dialog.dismiss();
        this.productAct.startActivity(new Intent(this.productAct, RechargeActivity.class));
    }
}
