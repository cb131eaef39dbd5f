/*
 * Calls the crop screen's saveCroppedImage on every click of the bound view; a repeated click
 * calls it again.
 */
package com.meltevik.fangjinwang.activity;

import android.view.View;

class TrimCopyQqClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        activity.saveCroppedImage();
    }

    private final TrimCopyQqActivity activity;

    TrimCopyQqClickListener(TrimCopyQqActivity activity) {
        this.activity = activity;
    }
}
