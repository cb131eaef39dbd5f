/*
 * Requests the registration SMS code and keeps the get-code button in step with the result.
 */
package com.meltevik.fangjinwang.activity;

import android.content.Context;

import com.meltevik.fangjinwang.Network.APIBean;
import com.meltevik.fangjinwang.Network.TLHttpRequestData;

class Register01SmsCodeRequest extends TLHttpRequestData {
    @Override
    public void showResult(Object result) {
        onSmsSent((String) result);
    }

    /**
     * Success does not enable the button; the countdown timer shows the remaining seconds and
     * enables it when it ends.
     */
    public void onSmsSent(String result) {
        activity.countDownTimer.start();
    }

    /**
     * Each failure path re-enables the button at once, so the user can ask for the code again.
     */
    @Override
    public void showEmpty(String message) {
        super.showEmpty(message);
        activity.getCodeButton.setEnabled(true);
    }

    @Override
    public void showNoNetWork() {
        super.showNoNetWork();
        activity.getCodeButton.setEnabled(true);
    }

    @Override
    public void showError(APIBean bean) {
        activity.getCodeButton.setEnabled(true);
        activity.toast(bean.getES());
    }

    Register01SmsCodeRequest(Register01Activity activity, String method, String requestData, Context context, boolean isEncrypted) {
        super(method, requestData, context, isEncrypted);
        this.activity = activity;
    }

    private final Register01Activity activity;
}
