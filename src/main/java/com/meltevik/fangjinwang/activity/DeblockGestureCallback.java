/*
 * Unlocks DeblockGestureActivity by checking a drawn pattern against the OpenGesture stored by
 * SpUtils under "gesture". Too-short patterns are rejected without costing an attempt, and a match
 * finishes the activity. A miss increments failedAttempts, shakes the tip and shows how many tries
 * remain out of maxAttempts.
 */
package com.meltevik.fangjinwang.activity;

import android.text.Html;
import android.view.animation.AnimationUtils;

import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.entity.OpenGesture;
import com.meltevik.fangjinwang.gestureunlock.widget.GestureDrawline;
import com.meltevik.fangjinwang.utils.SpUtils;

class DeblockGestureCallback implements GestureDrawline.GestureCallBack {
    final DeblockGestureActivity activity;


    DeblockGestureCallback(DeblockGestureActivity deblockGestureActivity) {
        super();
        this.activity = deblockGestureActivity;
    }

    public void onGestureCodeInput(String inputCode) {
        if (!this.activity.isValidGesture(inputCode)) {
            this.activity.tipText.setText(Html.fromHtml("<font color='#c70c1e'>最少链接4个点, 请重新输入</font>"));
            this.activity.gestureContentView.clearDrawlineState(0);
            return;
        }
        OpenGesture openGesture = ((OpenGesture)
                SpUtils.getInstance(this.activity).getObject("gesture", OpenGesture.class));
        // The stored code and the input are compared as plain strings, so the pattern must repeat
        // exactly.
        if (openGesture.getCode().equals(inputCode)) {
            this.activity.finish();
            return;
        }
        // Last attempt used up: reset the counter and go to login
        if (this.activity.failedAttempts == this.activity.maxAttempts - 1) {
            this.activity.failedAttempts = 0;
            this.activity.jumpToLogin(0);
        }
        // With maxAttempts 5, successive misses raise failedAttempts to 1, 2, 3 and 4, and the tip
        // shows 4, 3, 2 and 1 chances left.
        this.activity.failedAttempts = this.activity.failedAttempts + 1;
        this.activity.tipText.startAnimation(AnimationUtils.loadAnimation(this.activity, R.anim.shake));
        this.activity.tipText.setText(Html.fromHtml("<font color='#c70c1e'>密码错误,您还有</font>"
                + (this.activity.maxAttempts - this.activity.failedAttempts) + "<font color='#c70c1e'>次机会</font>"));
        this.activity.gestureContentView.clearDrawlineState(0);
    }

    public void checkedSuccess() {
    }

    public void checkedFail() {
    }

    public void starDraw() {
    }
}
