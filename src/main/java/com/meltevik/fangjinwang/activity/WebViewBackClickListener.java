/*
 * Closes the web view screen by finishing its activity when the bound back view is clicked.
 */
package com.meltevik.fangjinwang.activity;

import android.view.View;

class WebViewBackClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        activity.finish();
    }

    private final WebViewActivity activity;

    WebViewBackClickListener(WebViewActivity activity) {
        this.activity = activity;
    }
}
