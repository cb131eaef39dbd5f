/*
 * Close-button handler for RechargeSuccessActivity that finishes the activity.
 */
package com.meltevik.fangjinwang.activity;

import android.view.View;

class RechargeSuccessCloseListener implements View.OnClickListener {
    final RechargeSuccessActivity activity;

    RechargeSuccessCloseListener(RechargeSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
