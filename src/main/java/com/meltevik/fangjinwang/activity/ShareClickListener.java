/*
 * Opens the recommend record list from the share screen on click, keeping the share screen on the
 * back stack to return to.
 */
package com.meltevik.fangjinwang.activity;

import android.content.Intent;
import android.view.View;

class ShareClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, RecommendRecordAct.class);
        activity.startActivity(intent);
    }

    private final ShareActivity activity;

    ShareClickListener(ShareActivity activity) {
        this.activity = activity;
    }
}
