/*
 * Click listener that closes PersonCenterActivity through finish(), whatever view was clicked.
 */
package com.meltevik.fangjinwang.activity;

import android.view.View;

class PersonCenterCloseListener implements View.OnClickListener {
    final PersonCenterActivity personAct;

    PersonCenterCloseListener(PersonCenterActivity personCenterActivity) {
        this.personAct = personCenterActivity;
    }

    public void onClick(View v) {
        this.personAct.finish();
    }
}
