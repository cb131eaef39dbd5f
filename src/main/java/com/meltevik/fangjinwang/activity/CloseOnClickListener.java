/*
 * Click handler that closes ForgetPass3Activity by finishing it, which returns to whatever
 * activity lies beneath.
 */
package com.meltevik.fangjinwang.activity;

import android.view.View;

class CloseOnClickListener implements View.OnClickListener {
    final ForgetPass3Activity activity;

    CloseOnClickListener(ForgetPass3Activity forgetPass3Activity) {
        this.activity = forgetPass3Activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
