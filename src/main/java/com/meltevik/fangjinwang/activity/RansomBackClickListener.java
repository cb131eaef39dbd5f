/*
 * Back-button handler for RansomActivity that finishes the activity.
 */
package com.meltevik.fangjinwang.activity;

import android.view.View;

class RansomBackClickListener implements View.OnClickListener {
    final RansomActivity activity;

    RansomBackClickListener(RansomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
