/*
 * Back-button handler for PropertyActivity that finishes the activity.
 */
package com.meltevik.fangjinwang.activity;

import android.view.View;

class PropertyBackClickListener implements View.OnClickListener {
    final PropertyActivity activity;

    PropertyBackClickListener(PropertyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
