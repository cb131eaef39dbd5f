/*
 * Closes the trading-password dialog without submitting anything, so the recharge stops before any
 * request is built.
 */
package com.meltevik.fangjinwang.home;

import android.view.View;

import com.meltevik.fangjinwang.widget.MyDialog;

class CancelDialogClickListener implements View.OnClickListener {

    final RechargeFragment fragment;
    final MyDialog dialog;

    CancelDialogClickListener(RechargeFragment fragment, MyDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
