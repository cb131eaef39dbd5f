/*
 * Closes the security settings screen by finishing its activity when the bound back view is
 * clicked.
 */
package com.meltevik.fangjinwang.activity;

import android.view.View;

class SafetyBackClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        activity.finish();
    }

    private final SafetyActivity activity;

    SafetyBackClickListener(SafetyActivity activity) {
        this.activity = activity;
    }
}
