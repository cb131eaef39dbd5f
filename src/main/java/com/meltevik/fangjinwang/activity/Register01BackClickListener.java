/*
 * Finishes the registration screen when the bound back view is clicked, leaving anything entered
 * there unsent.
 */
package com.meltevik.fangjinwang.activity;

import android.view.View;

class Register01BackClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        activity.finish();
    }

    private final Register01Activity activity;

    Register01BackClickListener(Register01Activity activity) {
        this.activity = activity;
    }
}
