/*
 * Closes the image crop screen by finishing its activity when the bound back view is clicked.
 */
package com.meltevik.fangjinwang.activity;

import android.view.View;

class TrimCopyQqBackClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        activity.finish();
    }

    private final TrimCopyQqActivity activity;

    TrimCopyQqBackClickListener(TrimCopyQqActivity activity) {
        this.activity = activity;
    }
}
