package com.meltevik.fangjinwang.activity;

import android.content.Context;

import com.meltevik.fangjinwang.Network.APIBean;
import com.meltevik.fangjinwang.Network.TLHttpRequestData;

class ChangeLoginPassRequest extends TLHttpRequestData {
    final ChangeLoginPassAct activity;


    ChangeLoginPassRequest(ChangeLoginPassAct changeLoginPassAct, String str, String str2, Context context, boolean z,
            String str3) {
        super(str, str2, context, z, str3);
        this.activity = changeLoginPassAct;
    }

    public void showResult(Object obj) {
        onPasswordChanged((String) obj);
    }

    /**
     * On success it shows a toast and closes. Errors only show a toast, so the screen stays open
     * for another try.
     */
    public void onPasswordChanged(String response) {
        this.activity.toast("修改成功！");
        this.activity.finish();
    }

    public void showError(APIBean aPIBean) {
        this.activity.toast(aPIBean.getES());
    }
}
