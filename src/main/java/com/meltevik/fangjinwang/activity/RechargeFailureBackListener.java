/*
 * Back-button handler for RechargeFailureActivity that finishes the activity.
 */
package com.meltevik.fangjinwang.activity;

import android.view.View;

class RechargeFailureBackListener implements View.OnClickListener {
    final RechargeFailureActivity activity;

    RechargeFailureBackListener(RechargeFailureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
