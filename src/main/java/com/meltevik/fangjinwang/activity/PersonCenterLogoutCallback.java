/*
 * Confirms logout from the personal center. In order, it logs out, toasts success, dismisses the
 * dialog, broadcasts the LOGIN_OUT_ACTION intent for registered receivers, and then finishes the
 * screen.
 */
package com.meltevik.fangjinwang.activity;

import android.content.Intent;

import com.meltevik.fangjinwang.widget.OpenDialog;

class PersonCenterLogoutCallback implements OpenDialog.DialogCallBack {
    final PersonCenterActivity personAct;
    final OpenDialog dialog;

    PersonCenterLogoutCallback(PersonCenterActivity personCenterActivity, OpenDialog openDialog) {
        this.personAct = personCenterActivity;
        this.dialog = openDialog;
    }

    public void onCallBack() {
        this.personAct.logout();
        this.personAct.toast("退出成功！");
        this.dialog.dismiss();
        this.personAct.sendBroadcast(new Intent("com.meltevik.fangjinwang.LOGIN_OUT_ACTION"));
        this.personAct.finish();
    }
}
