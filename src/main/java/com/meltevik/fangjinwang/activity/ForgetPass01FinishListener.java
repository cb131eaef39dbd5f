/*
 * Click listener that simply closes the ForgetPass01Activity given to its constructor, whatever
 * view is clicked.
 */
package com.meltevik.fangjinwang.activity;

import android.view.View;

class ForgetPass01FinishListener implements View.OnClickListener {
    final ForgetPass01Activity activity;


    ForgetPass01FinishListener(ForgetPass01Activity forgetPass01Activity) {
        super();
        this.activity = forgetPass01Activity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
