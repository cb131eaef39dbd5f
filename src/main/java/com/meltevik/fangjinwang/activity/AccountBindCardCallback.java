/*
 * Dismisses the dialog it was built with and then starts BindCardActivity, with the account
 * balance screen as the launching context, once the dialog's callback fires.
 */
package com.meltevik.fangjinwang.activity;

import android.content.Intent;

import com.meltevik.fangjinwang.widget.OpenDialog;

class AccountBindCardCallback implements OpenDialog.DialogCallBack {
    final AccountBalanceAct accountAct;
    final OpenDialog dialog;

    AccountBindCardCallback(AccountBalanceAct accountBalanceAct, OpenDialog openDialog) {
        this.accountAct = accountBalanceAct;
        this.dialog = openDialog;
    }

    public void onCallBack() {
        this.dialog.dismiss();
        this.accountAct.startActivity(new Intent(this.accountAct, BindCardActivity.class));
    }
}
