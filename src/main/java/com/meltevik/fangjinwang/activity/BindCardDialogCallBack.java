/*
 * Confirm callback for the bind-card prompt raised by ProductMaxBuyMemberRequest: it closes the
 * dialog and then opens BindCardActivity.
 */
package com.meltevik.fangjinwang.activity;

import android.content.Intent;

import com.meltevik.fangjinwang.widget.OpenDialog;

class BindCardDialogCallBack implements OpenDialog.DialogCallBack {
    final ProductMaxBuyMemberRequest request;
    final OpenDialog dialog;

    BindCardDialogCallBack(ProductMaxBuyMemberRequest request, OpenDialog dialog) {
        this.request = request;
        this.dialog = dialog;
    }

    @Override
    public void onCallBack() {
        this.dialog.dismiss();
        // The Intent uses the request's product activity as context, so that activity is both the
        // launcher and the screen returned to.
        Intent intent = new Intent(this.request.activity, BindCardActivity.class);
        this.request.activity.startActivity(intent);
    }
}
