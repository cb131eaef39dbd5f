/*
 * Handles patterns drawn while a gesture password is set on ChangeGesturePassAct, in two passes.
 * The first valid drawing is kept in the activity's lastPath and shown on its indicator. A second
 * drawing equal to it is saved through SpUtils under "gesture" as an enabled OpenGesture; then a
 * SafetyEvent is posted on the eventBus and the activity finishes with RESULT_OK. A mismatch
 * shakes the tip text and keeps the first pattern, so only the confirmation is retried.
 */
package com.meltevik.fangjinwang.activity;

import android.app.Activity;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.entity.OpenGesture;
import com.meltevik.fangjinwang.event.SafetyEvent;
import com.meltevik.fangjinwang.gestureunlock.widget.GestureDrawline;
import com.meltevik.fangjinwang.utils.SpUtils;

class ChangeGesturePassCallback implements GestureDrawline.GestureCallBack {
    final ChangeGesturePassAct activity;


    ChangeGesturePassCallback(ChangeGesturePassAct changeGesturePassAct) {
        super();
        this.activity = changeGesturePassAct;
    }

    public void onGestureCodeInput(String inputCode) {
        // An invalid path leaves drawFirst untouched, so the user stays in whichever pass they
        // were in.
        if (this.activity.isPathValid(inputCode)) {
            if (this.activity.drawFirst) {
                this.activity.lastPath = inputCode;
                this.activity.updateIndicator(inputCode);
                this.activity.gestureView.clearDrawlineState(0);
                // The reset option appears only once a first pattern has been stored.
                this.activity.resetText.setVisibility(View.VISIBLE);
                this.activity.resetText.setClickable(true);
                this.activity.resetText.setText("重新设置手势密码");
            } else if (inputCode.equals(this.activity.lastPath)) {
                Toast.makeText(this.activity, "设置成功", Toast.LENGTH_SHORT).show();
                this.activity.gestureView.clearDrawlineState(0);
                OpenGesture openGesture = new OpenGesture(true, this.activity.lastPath);
                SpUtils.getInstance(this.activity).putObject("gesture", openGesture);
                this.activity.eventBus.post(new SafetyEvent());
                this.activity.setResult(Activity.RESULT_OK);
                this.activity.finish();
            } else {
                this.activity.tipText.setText(Html.fromHtml("<font color='#c70c1e'>与上一次绘制不一致，请重新绘制</font>"));
                Animation shake = AnimationUtils.loadAnimation(this.activity, R.anim.shake);
                this.activity.tipText.startAnimation(shake);
                this.activity.gestureView.clearDrawlineState(1300);
            }
            // This is set after any valid drawing. Every later valid drawing is therefore treated
            // as the confirmation, and a mismatch does not return the user to the first pass.
            this.activity.drawFirst = false;
            return;
        }
        this.activity.tipText.setText(Html.fromHtml("<font color='#c70c1e'>最少链接4个点, 请重新输入</font>"));
        this.activity.gestureView.clearDrawlineState(0);
    }

    public void checkedSuccess() {
        // Nothing but logging happens on this callback.
        Log.i("-checkedSuccess--", "checkedSuccess");
    }

    public void checkedFail() {
    }

    /**
     * The tip is reset at the start of each drawing, replacing any error text left by the previous
     * attempt.
     */
    public void starDraw() {
        this.activity.tipText.setText("绘制解锁图案");
    }
}
