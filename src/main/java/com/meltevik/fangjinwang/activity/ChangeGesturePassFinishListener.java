/*
 * Click listener that finishes the ChangeGesturePassAct it holds. Nothing is stored and no event
 * is posted on this path.
 */
package com.meltevik.fangjinwang.activity;

import android.view.View;

class ChangeGesturePassFinishListener implements View.OnClickListener {
    final ChangeGesturePassAct activity;


    ChangeGesturePassFinishListener(ChangeGesturePassAct changeGesturePassAct) {
        super();
        this.activity = changeGesturePassAct;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
