/*
 * Back-button handler for RansomSuccessActivity that finishes the activity.
 */
package com.meltevik.fangjinwang.activity;

import android.view.View;

class RansomSuccessBackClickListener implements View.OnClickListener {
    final RansomSuccessActivity activity;

    RansomSuccessBackClickListener(RansomSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
