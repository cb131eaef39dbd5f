/*
 * Click handler that closes LimitActivity by calling finish on it.
 */
package com.meltevik.fangjinwang.activity;

import android.view.View;

class LimitCloseListener implements View.OnClickListener {
    final LimitActivity activity;

    LimitCloseListener(LimitActivity limitActivity) {
        this.activity = limitActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
