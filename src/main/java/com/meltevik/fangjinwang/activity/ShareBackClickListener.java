/*
 * Closes the share screen by finishing its activity when the bound back view is clicked.
 */
package com.meltevik.fangjinwang.activity;

import android.view.View;

class ShareBackClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        activity.finish();
    }

    private final ShareActivity activity;

    ShareBackClickListener(ShareActivity activity) {
        this.activity = activity;
    }
}
