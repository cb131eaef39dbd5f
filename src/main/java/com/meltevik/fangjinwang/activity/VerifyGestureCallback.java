/*
 * Checks a drawn gesture against the saved one before the user may change it. A match opens the
 * change screen and closes this one, a mismatch shows a shaking red tip.
 */
package com.meltevik.fangjinwang.activity;

import android.content.Intent;
import android.text.Html;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.gestureunlock.widget.GestureDrawline;

class VerifyGestureCallback implements GestureDrawline.GestureCallBack {
    @Override
    public void onGestureCodeInput(String path) {
        // Paths that fail isValidGesture are cleared at once and are never stored or compared.
        if (!activity.isValidGesture(path)) {
            activity.tipText.setText(Html.fromHtml("<font color='#c70c1e'>最少链接4个点, 请重新输入</font>"));
            activity.gestureView.clearDrawlineState(0L);
            return;
        }
        // A valid path is kept, shown on the indicator and enables reset, whether or not it
        // matches.
        activity.pendingGesture = path;
        activity.updateIndicator(path);
        activity.gestureView.clearDrawlineState(0L);
        activity.resetText.setClickable(true);
        activity.resetText.setText("重新设置手势密码");

        // savedGesture must be non-null here, since its code is read directly.
        if (path.equals(activity.savedGesture.getCode())) {
            Intent intent = new Intent(activity, ChangeGesturePassAct.class);
            activity.startActivity(intent);
            activity.finish();
        } else {
            activity.tipText.setText(Html.fromHtml("<font color='#c70c1e'>手势验证失败，请重试</font>"));
            Animation shake = AnimationUtils.loadAnimation(activity, R.anim.shake);
            activity.tipText.startAnimation(shake);
            // On a mismatch a second clear is scheduled 1300 ms later, while the red tip shakes.
            activity.gestureView.clearDrawlineState(1300L);
        }
    }

    @Override
    public void checkedSuccess() {

    }

    @Override
    public void checkedFail() {

    }

    @Override
    public void starDraw() {

    }

    private final VerfiyGesturePassAct activity;

    VerifyGestureCallback(VerfiyGesturePassAct activity) {
        this.activity = activity;
    }
}
