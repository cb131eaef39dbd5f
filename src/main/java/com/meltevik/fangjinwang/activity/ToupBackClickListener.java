/*
 * Closes the ToupActivity screen by finishing it when the bound back view is clicked.
 */
package com.meltevik.fangjinwang.activity;

import android.view.View;

class ToupBackClickListener implements View.OnClickListener {
    private final ToupActivity activity;

    ToupBackClickListener(ToupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
