/*
 * Action-sheet choice that opens AibumGridActivity for a result, whatever item index it receives.
 * The result comes back to PersonCenterActivity under request code 257.
 */
package com.meltevik.fangjinwang.activity;

import android.content.Intent;

import com.meltevik.fangjinwang.widget.ActionSheetDialog;

class PersonCenterAlbumListener implements ActionSheetDialog.OnSheetItemClickListener {
    final PersonCenterActivity personAct;

    PersonCenterAlbumListener(PersonCenterActivity personCenterActivity) {
        this.personAct = personCenterActivity;
    }

    public void onClick(int which) {
        Intent intent = new Intent();
        intent.setClass(this.personAct, AibumGridActivity.class);
        this.personAct.startActivityForResult(intent, 257);
    }
}
