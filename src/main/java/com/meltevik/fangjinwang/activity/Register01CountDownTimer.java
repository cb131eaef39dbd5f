/*
 * Counts down the resend delay on the registration code button, showing the remaining seconds and
 * restoring the button when time runs out.
 */
package com.meltevik.fangjinwang.activity;

import android.os.CountDownTimer;

class Register01CountDownTimer extends CountDownTimer {
    private final Register01Activity activity;

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the fraction: 59,500 ms left shows 59s.
        activity.getCodeButton.setText("重新发送" + millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        // Re-enabled here because the SMS request starts this timer instead of re-enabling the
        // button on success.
        activity.getCodeButton.setEnabled(true);
        activity.getCodeButton.setText("验证码");
    }

    Register01CountDownTimer(Register01Activity activity, long millisInFuture, long intervalTime) {
        super(millisInFuture, intervalTime);
        this.activity = activity;
    }
}
