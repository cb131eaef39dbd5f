/*
 * Click handler that closes the bill screen by finishing MyBillAct.
 */
package com.meltevik.fangjinwang.activity;

import android.view.View;

class MyBillCloseListener implements View.OnClickListener {
    final MyBillAct activity;

    MyBillCloseListener(MyBillAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
