/*
 * Click listener that simply closes the ChangeSubBranchAct given to its constructor, whatever view
 * is clicked.
 */
package com.meltevik.fangjinwang.activity;

import android.view.View;

class ChangeSubBranchFinishListener implements View.OnClickListener {
    final ChangeSubBranchAct activity;


    ChangeSubBranchFinishListener(ChangeSubBranchAct changeSubBranchAct) {
        super();
        this.activity = changeSubBranchAct;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
