/*
 * Click listener that simply closes the ChangePayPassAct given to its constructor, whatever view
 * is clicked.
 */
package com.meltevik.fangjinwang.activity;

import android.view.View;

class ChangePayPassFinishListener implements View.OnClickListener {
    final ChangePayPassAct activity;


    ChangePayPassFinishListener(ChangePayPassAct changePayPassAct) {
        super();
        this.activity = changePayPassAct;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
