/*
 * Action-sheet choice that calls PersonCenterActivity.takePhoto(), ignoring the item index passed
 * in.
 */
package com.meltevik.fangjinwang.activity;

import com.meltevik.fangjinwang.widget.ActionSheetDialog;

class PersonCenterCameraListener implements ActionSheetDialog.OnSheetItemClickListener {
    final PersonCenterActivity personAct;

    PersonCenterCameraListener(PersonCenterActivity personCenterActivity) {
        this.personAct = personCenterActivity;
    }

    public void onClick(int which) {
        this.personAct.takePhoto();
    }
}
