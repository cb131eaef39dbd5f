/*
 * Click listener that simply closes the ForgetPass2Activity given to its constructor, whatever
 * view is clicked.
 */
package com.meltevik.fangjinwang.activity;

import android.view.View;

class ForgetPass2FinishListener implements View.OnClickListener {
    final ForgetPass2Activity activity;


    ForgetPass2FinishListener(ForgetPass2Activity forgetPass2Activity) {
        super();
        this.activity = forgetPass2Activity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
