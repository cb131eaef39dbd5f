/*
 * Requests a verification code for the second reset step. On success it toasts a sent notice and
 * starts the activity's countdown timer; on error it toasts the server's message.
 */
package com.meltevik.fangjinwang.activity;

import android.content.Context;

import com.meltevik.fangjinwang.Network.APIBean;
import com.meltevik.fangjinwang.Network.TLHttpRequestData;

class SendVerifyCodeTask extends TLHttpRequestData {
    final ForgetPass2Activity activity;

    SendVerifyCodeTask(ForgetPass2Activity activity, String method, String requestData, Context context, boolean isEncrypted) {
        super(method, requestData, context, isEncrypted);
        this.activity = activity;
    }

    @Override
    public void showResult(Object result) {
        onSendSuccess((String) result);
    }

    public void onSendSuccess(String json) {
        this.activity.toast("发送成功，请注意查收!");
        // The countdown starts only after the server confirms, so a failed send never starts it.
        this.activity.countDownTimer.start();
    }

    @Override
    public void showError(APIBean bean) {
        this.activity.toast(bean.getES());
    }
}
