/*
 * Submit-button handler for the recharge screen; it calls submitRecharge from the onNoDoubleClick
 * hook of NoDoubleClickListener.
 */
package com.meltevik.fangjinwang.activity;

import android.view.View;

import com.meltevik.fangjinwang.utils.NoDoubleClickListener;

class RechargeSubmitClickListener extends NoDoubleClickListener {
    final RechargeActivity activity;

    RechargeSubmitClickListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoDoubleClick(View view) {
        this.activity.submitRecharge();
    }
}
