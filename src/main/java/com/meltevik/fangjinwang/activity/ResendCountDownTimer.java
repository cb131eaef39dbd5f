/*
 * Countdown for the right button on ForgetPass2Activity's title bar. Each tick shows the remaining
 * seconds, and onFinish restores the plain label and enables the button again.
 */
package com.meltevik.fangjinwang.activity;

import android.os.CountDownTimer;

class ResendCountDownTimer extends CountDownTimer {
    final ForgetPass2Activity activity;


    ResendCountDownTimer(ForgetPass2Activity forgetPass2Activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = forgetPass2Activity;
    }

    /**
     * Whole seconds only, because millisUntilFinished/1000 truncates (59999 ms shows 59s). The right button stays
     * disabled until onFinish.
     */
    public void onTick(long millisUntilFinished) {
        this.activity.titleBar.setRightText("重新发送" + (millisUntilFinished / 1000) + "s");
        this.activity.titleBar.getTv_right().setEnabled(false);
    }

    public void onFinish() {
        this.activity.titleBar.setRightText("重新发送");
        this.activity.titleBar.getTv_right().setEnabled(true);
    }
}
