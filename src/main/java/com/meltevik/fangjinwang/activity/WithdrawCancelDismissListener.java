/*
 * Dismisses the dialog whose cancel button was clicked; it acts on the dialog passed to onClick,
 * not on one held by this object.
 */
package com.meltevik.fangjinwang.activity;

import android.content.DialogInterface;

class WithdrawCancelDismissListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private final WithdrawActivity activity;

    WithdrawCancelDismissListener(WithdrawActivity activity) {
        this.activity = activity;
    }
}
