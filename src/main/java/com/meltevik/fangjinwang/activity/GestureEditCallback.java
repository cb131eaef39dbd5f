/*
 * Handles each finished draw on the gesture-setup screen by reading and writing the owning
 * GestureEditActivity's fields directly: its tip and reset texts, the drawing view, isReset and
 * firstGesture. A draw that fails isValidGesture is rejected. While isReset is true, a valid draw
 * is kept as the first. A later draw that matches is saved to preferences as an enabled
 * OpenGesture, and the screen then moves to login and closes. The other callbacks do nothing.
 */
package com.meltevik.fangjinwang.activity;

import android.text.Html;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.entity.OpenGesture;
import com.meltevik.fangjinwang.gestureunlock.widget.GestureDrawline;
import com.meltevik.fangjinwang.utils.SpUtils;

class GestureEditCallback implements GestureDrawline.GestureCallBack {
    final GestureEditActivity activity;

    GestureEditCallback(GestureEditActivity gestureEditActivity) {
        super();
        this.activity = gestureEditActivity;
    }

    /**
     * Two-step entry. While isReset is true a valid draw is stored in firstGesture (the first
     * path); later draws must match it. A match saves the gesture and goes on to login.
     */
    public void onGestureCodeInput(String inputCode) {
        // A rejected draw returns before isReset is cleared, so the next valid draw still counts
        // as the first.
        if (!this.activity.isValidGesture(inputCode)) {
            this.activity.tipText.setText(Html.fromHtml("<font color='#c70c1e'>最少链接4个点, 请重新输入</font>"));
            this.activity.gestureContentView.clearDrawlineState(0);
            return;
        }
        if (this.activity.isReset) {
            this.activity.firstGesture = inputCode;
            this.activity.setPath(inputCode);
            this.activity.gestureContentView.clearDrawlineState(0);
            this.activity.resetText.setClickable(true);
            this.activity.resetText.setText("重新设置手势密码");
            this.activity.tipText.setText("再次绘制解锁图案");
        } else if (inputCode.equals(this.activity.firstGesture)) {
            Toast.makeText(this.activity, "设置成功", Toast.LENGTH_SHORT).show();
            this.activity.gestureContentView.clearDrawlineState(0);
            // Stored under "gesture" with open set to true; jumpToLogin runs before finish so the
            // login screen is started from this activity.
            SpUtils.getInstance(this.activity).putObject("gesture", new OpenGesture(true, inputCode));
            this.activity.jumpToLogin();
            this.activity.finish();
        } else {
            this.activity.tipText.setText(Html.fromHtml("<font color='#c70c1e'>与上一次绘制不一致，请重新绘制</font>"));
            this.activity.tipText.startAnimation(AnimationUtils.loadAnimation(this.activity, R.anim.shake));
            this.activity.gestureContentView.clearDrawlineState(1300);
        }
        // Reached after every valid draw, so only the first valid draw while isReset is true is
        // stored, and every later one is compared against it, including retries after a mismatch.
        this.activity.isReset = false;
    }

    public void checkedSuccess() {
    }

    public void checkedFail() {
    }

    public void starDraw() {
    }
}
