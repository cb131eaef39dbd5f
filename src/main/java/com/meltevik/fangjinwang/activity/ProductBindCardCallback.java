/*
 * Confirm callback for a bind-card prompt on the product detail screen; it dismisses the dialog
 * and then opens BindCardActivity with the product activity as context.
 */
package com.meltevik.fangjinwang.activity;

import android.content.Intent;

import com.meltevik.fangjinwang.widget.OpenDialog;

class ProductBindCardCallback implements OpenDialog.DialogCallBack {
    final ProductDetailHuoActivity activity;
    final OpenDialog dialog;

    ProductBindCardCallback(ProductDetailHuoActivity activity, OpenDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onCallBack() {
        this.dialog.dismiss();
        Intent intent = new Intent(this.activity, BindCardActivity.class);
        this.activity.startActivity(intent);
    }
}
