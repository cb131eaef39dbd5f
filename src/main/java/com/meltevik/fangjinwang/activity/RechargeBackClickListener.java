/*
 * Back-button handler for RechargeActivity that finishes the activity.
 */
package com.meltevik.fangjinwang.activity;

import android.view.View;

class RechargeBackClickListener implements View.OnClickListener {
    final RechargeActivity activity;

    RechargeBackClickListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
