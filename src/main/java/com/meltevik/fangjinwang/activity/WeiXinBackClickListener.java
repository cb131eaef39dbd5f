/*
 * Closes the WeiXinActivity screen by finishing it when the bound back view is clicked.
 */
package com.meltevik.fangjinwang.activity;

import android.view.View;

class WeiXinBackClickListener implements View.OnClickListener {
    private final WeiXinActivity activity;

    WeiXinBackClickListener(WeiXinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
