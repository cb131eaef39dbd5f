/*
 * Closes the gesture verification screen by finishing its activity when the bound back view is
 * clicked.
 */
package com.meltevik.fangjinwang.activity;

import android.view.View;

class VerifyGestureBackClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        activity.finish();
    }

    private final VerfiyGesturePassAct activity;

    VerifyGestureBackClickListener(VerfiyGesturePassAct activity) {
        this.activity = activity;
    }
}
