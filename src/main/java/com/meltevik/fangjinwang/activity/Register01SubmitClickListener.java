/*
 * Forwards clicks that the NoDoubleClickListener base passes to onNoDoubleClick into the
 * registration screen's requestVerifyCode call.
 */
package com.meltevik.fangjinwang.activity;

import android.view.View;

import com.meltevik.fangjinwang.utils.NoDoubleClickListener;

class Register01SubmitClickListener extends NoDoubleClickListener {
    @Override
    public void onNoDoubleClick(View v) {
        activity.requestVerifyCode();
    }

    private final Register01Activity activity;

    Register01SubmitClickListener(Register01Activity register01Activity) {
        this.activity = register01Activity;
    }
}
