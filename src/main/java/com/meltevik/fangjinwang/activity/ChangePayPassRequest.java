package com.meltevik.fangjinwang.activity;

import android.content.Context;

import com.meltevik.fangjinwang.Network.APIBean;
import com.meltevik.fangjinwang.Network.TLHttpRequestData;
import com.meltevik.fangjinwang.event.SafetyPassWordEvent;

class ChangePayPassRequest extends TLHttpRequestData {
    final ChangePayPassAct activity;


    ChangePayPassRequest(ChangePayPassAct changePayPassAct, String str, String str2, Context context, boolean z,
            String str3) {
        super(str, str2, context, z, str3);
        this.activity = changePayPassAct;
    }

    public void showResult(Object obj) {
        onPasswordChanged((String) obj);
    }

    /**
     * SafetyPassWordEvent is posted before finish so subscribers can update. Errors only show a
     * toast and keep the screen open.
     */
    public void onPasswordChanged(String response) {
        this.activity.toast("修改成功！");
        this.activity.eventBus.post(new SafetyPassWordEvent());
        this.activity.finish();
    }

    public void showError(APIBean aPIBean) {
        this.activity.toast(aPIBean.getES());
    }
}
