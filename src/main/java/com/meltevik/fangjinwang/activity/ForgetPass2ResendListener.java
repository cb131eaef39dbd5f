/*
 * Click listener that passes every click to ForgetPass2Activity.resendVCode() and does nothing
 * else.
 */
package com.meltevik.fangjinwang.activity;

import android.view.View;

class ForgetPass2ResendListener implements View.OnClickListener {
    final ForgetPass2Activity activity;


    ForgetPass2ResendListener(ForgetPass2Activity forgetPass2Activity) {
        super();
        this.activity = forgetPass2Activity;
    }

    public void onClick(View view) {
        this.activity.resendVCode();
    }
}
