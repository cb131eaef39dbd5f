/*
 * Places MyMoneyAct's head view scrollOffset below the top while keeping its size, after logging
 * that offset. For example, scrollOffset 40 and height 300 give top 40 and bottom 340.
 */
package com.meltevik.fangjinwang.activity;

import android.util.Log;

class MyMoneyUpOffsetRunnable implements Runnable {
    final MyMoneyAct moneyAct;

    MyMoneyUpOffsetRunnable(MyMoneyAct myMoneyAct) {
        this.moneyAct = myMoneyAct;
    }

    public void run() {
        Log.e("Main", "scorry1=" + this.moneyAct.scrollOffset);
        this.moneyAct.head.layout(0, this.moneyAct.scrollOffset, this.moneyAct.head.getWidth(), this.moneyAct.scrollOffset + this.moneyAct.head.getHeight());
    }
}
