/*
 * Completion-button handler for RansomSuccessActivity; it finishes the activity just as the back
 * button does.
 */
package com.meltevik.fangjinwang.activity;

import android.view.View;

class RansomSuccessCompleteClickListener implements View.OnClickListener {
    final RansomSuccessActivity activity;

    RansomSuccessCompleteClickListener(RansomSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
