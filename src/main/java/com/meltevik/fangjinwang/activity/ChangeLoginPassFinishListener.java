/*
 * Click listener that simply closes the ChangeLoginPassAct given to its constructor, whatever view
 * is clicked.
 */
package com.meltevik.fangjinwang.activity;

import android.view.View;

class ChangeLoginPassFinishListener implements View.OnClickListener {
    final ChangeLoginPassAct activity;


    ChangeLoginPassFinishListener(ChangeLoginPassAct changeLoginPassAct) {
        super();
        this.activity = changeLoginPassAct;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
