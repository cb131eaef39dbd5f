/*
 * Back-button handler for RecommendRecordAct that finishes the activity.
 */
package com.meltevik.fangjinwang.activity;

import android.view.View;

class RecommendRecordBackListener implements View.OnClickListener {
    final RecommendRecordAct activity;

    RecommendRecordBackListener(RecommendRecordAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
