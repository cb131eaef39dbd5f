package com.meltevik.fangjinwang.activity;

import android.os.CountDownTimer;

class ResendCountDownTimer extends CountDownTimer {
    final ForgetPass2Activity activity;


    ResendCountDownTimer(ForgetPass2Activity forgetPass2Activity, long j, long j2) {
        super(j, j2);
        this.activity = forgetPass2Activity;
    }

    /**
     * Whole seconds only, because j/1000 truncates (59999 ms shows 59s). The right button stays
     * disabled until onFinish.
     */
    public void onTick(long j) {
        this.activity.titleBar.setRightText("重新发送" + (j / 1000) + "s");
        this.activity.titleBar.getTv_right().setEnabled(false);
    }

    public void onFinish() {
        this.activity.titleBar.setRightText("重新发送");
        this.activity.titleBar.getTv_right().setEnabled(true);
    }
}
