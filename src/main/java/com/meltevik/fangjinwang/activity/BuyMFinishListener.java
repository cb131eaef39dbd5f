/*
 * Click listener that finishes the BuyMActivity given to its constructor whenever its view is
 * clicked.
 */
package com.meltevik.fangjinwang.activity;

import android.view.View;

class BuyMFinishListener implements View.OnClickListener {
    final BuyMActivity activity;


    BuyMFinishListener(BuyMActivity buyMActivity) {
        super();
        this.activity = buyMActivity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
