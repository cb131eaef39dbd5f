/*
 * Closes the activity detail screen by finishing its activity when the bound back view is clicked,
 * returning to the screen beneath it.
 */
package com.meltevik.fangjinwang.activity;

import android.view.View;

class ActivityDetailBackClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        activity.finish();
    }

    private final ActivityDetailActivity activity;

    ActivityDetailBackClickListener(ActivityDetailActivity activity) {
        this.activity = activity;
    }
}
