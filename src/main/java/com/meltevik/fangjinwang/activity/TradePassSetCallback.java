/*
 * Dialog callback on the product screen that dismisses its dialog first. It then opens
 * SetTradePassActivity through an explicit intent built from ProductDetailHuoActivity.
 */
package com.meltevik.fangjinwang.activity;

import android.content.Intent;

import com.meltevik.fangjinwang.widget.OpenDialog;

class TradePassSetCallback implements OpenDialog.DialogCallBack {
    final ProductDetailHuoActivity productAct;
    final OpenDialog dialog;

    TradePassSetCallback(ProductDetailHuoActivity productDetailHuoActivity, OpenDialog openDialog) {
        this.productAct = productDetailHuoActivity;
        this.dialog = openDialog;
    }


    public void onCallBack() {
        this.dialog.dismiss();
        Intent intent = new Intent(this.productAct, SetTradePassActivity.class);
        this.productAct.startActivity(intent);
    }
}
