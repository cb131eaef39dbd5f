package com.meltevik.fangjinwang.activity;

import android.view.View;

class MyBillCloseListener implements View.OnClickListener {
    final MyBillAct activity;

    MyBillCloseListener(MyBillAct act) {
        this.activity = act;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
