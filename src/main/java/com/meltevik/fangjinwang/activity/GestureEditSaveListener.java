/*
 * Click handler that sends the user on to login through jumpToLogin and then finishes the gesture
 * edit screen, so back does not return to it.
 */
package com.meltevik.fangjinwang.activity;

import android.view.View;

class GestureEditSaveListener implements View.OnClickListener {
    final GestureEditActivity activity;

    GestureEditSaveListener(GestureEditActivity gestureEditActivity) {
        this.activity = gestureEditActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.jumpToLogin();
        this.activity.finish();
    }
}
