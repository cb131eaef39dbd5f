/*
 * Click listener that closes MyMoneyAct by calling finish() on it, whatever view was clicked.
 */
package com.meltevik.fangjinwang.activity;

import android.view.View;

class MyMoneyCloseListener implements View.OnClickListener {
    final MyMoneyAct moneyAct;

    MyMoneyCloseListener(MyMoneyAct myMoneyAct) {
        this.moneyAct = myMoneyAct;
    }

    public void onClick(View v) {
        this.moneyAct.finish();
    }
}
