package com.meltevik.fangjinwang.activity;

import android.content.Context;

import com.meltevik.fangjinwang.Network.APIBean;
import com.meltevik.fangjinwang.Network.TLHttpRequestData;

class Register01SmsCodeRequest extends TLHttpRequestData {
    @Override
    public void showResult(Object result) {
        onSmsSent((String) result);
    }

    public void onSmsSent(String result) {
        activity.countDownTimer.start();
    }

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

    Register01SmsCodeRequest(Register01Activity activity, String url, String operation, Context context, boolean isInterceptResult) {
        super(url, operation, context, isInterceptResult);
        this.activity = activity;
    }

    private final Register01Activity activity;
}
