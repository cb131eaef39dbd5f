/*
 * Callbacks for ChangeLoginPassAct's token-carrying request. On success the response body is
 * ignored: a success toast is shown and the screen closes. A server error only shows its error
 * text and leaves the screen open for another try.
 */
package com.meltevik.fangjinwang.activity;

import android.content.Context;

import com.meltevik.fangjinwang.Network.APIBean;
import com.meltevik.fangjinwang.Network.TLHttpRequestData;

class ChangeLoginPassRequest extends TLHttpRequestData {
    final ChangeLoginPassAct activity;


    ChangeLoginPassRequest(ChangeLoginPassAct changeLoginPassAct, String method, String requestData, Context context, boolean isEncrypted,
            String token) {
        super(method, requestData, context, isEncrypted, token);
        this.activity = changeLoginPassAct;
    }

    public void showResult(Object result) {
        onPasswordChanged((String) result);
    }

    public void onPasswordChanged(String response) {
        this.activity.toast("修改成功！");
        this.activity.finish();
    }

    public void showError(APIBean bean) {
        this.activity.toast(bean.getES());
    }
}
