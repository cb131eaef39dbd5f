/*
 * Back-button handler for RecommendActivity that finishes the activity.
 */
package com.meltevik.fangjinwang.activity;

import android.view.View;

class RecommendBackClickListener implements View.OnClickListener {
    final RecommendActivity activity;

    RecommendBackClickListener(RecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
