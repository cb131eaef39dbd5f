package com.meltevik.fangjinwang.activity;

import com.meltevik.fangjinwang.widget.OpenDialog;

/**
 * Confirm action that only dismisses the dialog. No navigation follows.
 */
class AccountBalanceDialogCallBack implements OpenDialog.DialogCallBack {
    final AccountBalanceAct act;
    final OpenDialog dialog;

    AccountBalanceDialogCallBack(AccountBalanceAct act, OpenDialog dialog) {
        this.act = act;
        this.dialog = dialog;
    }

    @Override
    public void onCallBack() {
        this.dialog.dismiss();
    }
}
