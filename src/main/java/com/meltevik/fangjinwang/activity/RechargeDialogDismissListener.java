/*
 * Click handler that closes the given MyDialog without submitting anything, leaving the recharge
 * screen open.
 */
package com.meltevik.fangjinwang.activity;

import android.view.View;

import com.meltevik.fangjinwang.widget.MyDialog;

class RechargeDialogDismissListener implements View.OnClickListener {
    final RechargeActivity activity;
    final MyDialog dialog;

    RechargeDialogDismissListener(RechargeActivity activity, MyDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
