/*
 * Moves MyMoneyAct's head view up by headerScrollY while keeping its size, after logging that
 * offset. For example, headerScrollY 120 and height 300 give top -120 and bottom 180.
 */
package com.meltevik.fangjinwang.activity;

import android.util.Log;

class MyMoneyDownOffsetRunnable implements Runnable {
    final MyMoneyAct moneyAct;

    MyMoneyDownOffsetRunnable(MyMoneyAct myMoneyAct) {
        this.moneyAct = myMoneyAct;
    }

    public void run() {
        Log.e("Main", "scorry=" + (-this.moneyAct.headerScrollY));
        this.moneyAct.head.layout(0, -this.moneyAct.headerScrollY, this.moneyAct.head.getWidth(), (-this.moneyAct.headerScrollY) + this.moneyAct.head.getHeight());
    }
}
