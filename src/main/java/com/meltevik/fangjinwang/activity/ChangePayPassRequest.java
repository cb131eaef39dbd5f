/*
 * Callbacks for the token-carrying pay password change sent from ChangePayPassAct. On success the
 * response body is ignored: a toast is shown, a SafetyPassWordEvent is posted on the activity's
 * eventBus for its subscribers, and then the screen finishes. An error only toasts the server
 * message, so the user can retry.
 */
package com.meltevik.fangjinwang.activity;

import android.content.Context;

import com.meltevik.fangjinwang.Network.APIBean;
import com.meltevik.fangjinwang.Network.TLHttpRequestData;
import com.meltevik.fangjinwang.event.SafetyPassWordEvent;

class ChangePayPassRequest extends TLHttpRequestData {
    final ChangePayPassAct activity;


    ChangePayPassRequest(ChangePayPassAct changePayPassAct, String method, String requestData, Context context, boolean isEncrypted,
            String token) {
        super(method, requestData, context, isEncrypted, token);
        this.activity = changePayPassAct;
    }

    public void showResult(Object result) {
        onPasswordChanged((String) result);
    }

    public void onPasswordChanged(String response) {
        this.activity.toast("修改成功！");
        this.activity.eventBus.post(new SafetyPassWordEvent());
        this.activity.finish();
    }

    public void showError(APIBean bean) {
        this.activity.toast(bean.getES());
    }
}
