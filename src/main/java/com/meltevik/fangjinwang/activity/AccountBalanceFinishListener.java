/*
 * Click listener that closes the AccountBalanceAct passed to its constructor, calling finish() on
 * every click of its view.
 */
package com.meltevik.fangjinwang.activity;

import android.view.View;

class AccountBalanceFinishListener implements View.OnClickListener {
    final AccountBalanceAct activity;


    AccountBalanceFinishListener(AccountBalanceAct accountBalanceAct) {
        super();
        this.activity = accountBalanceAct;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
