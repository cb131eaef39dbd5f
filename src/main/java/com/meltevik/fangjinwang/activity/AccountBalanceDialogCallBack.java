/*
 * Dialog callback for the account balance screen whose confirm action only dismisses the given
 * dialog, without navigating or changing the activity.
 */
package com.meltevik.fangjinwang.activity;

import com.meltevik.fangjinwang.widget.OpenDialog;

class AccountBalanceDialogCallBack implements OpenDialog.DialogCallBack {
    final AccountBalanceAct activity;
    final OpenDialog dialog;

    AccountBalanceDialogCallBack(AccountBalanceAct activity, OpenDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onCallBack() {
        this.dialog.dismiss();
    }
}
