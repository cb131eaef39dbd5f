/*
 * Confirm callback for the low-balance prompt raised by ProductMaxBuyMemberRequest; it dismisses
 * the dialog and opens RechargeActivity with the request's product activity as context.
 */
package com.meltevik.fangjinwang.activity;

import android.content.Intent;

import com.meltevik.fangjinwang.widget.OpenDialog;

class RechargeDialogCallBack implements OpenDialog.DialogCallBack {
    final ProductMaxBuyMemberRequest request;
    final OpenDialog dialog;

    RechargeDialogCallBack(ProductMaxBuyMemberRequest request, OpenDialog dialog) {
        this.request = request;
        this.dialog = dialog;
    }

    @Override
    public void onCallBack() {
        this.dialog.dismiss();
        this.request.activity.startActivity(new Intent(this.request.activity, RechargeActivity.class));
    }
}
