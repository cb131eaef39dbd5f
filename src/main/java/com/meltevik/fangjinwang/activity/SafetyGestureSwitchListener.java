/*
 * Turns the gesture lock on or off from the security screen's switch and saves the stored
 * gesture's open flag under "gesture".
 */
package com.meltevik.fangjinwang.activity;

import android.content.Intent;
import android.widget.CompoundButton;

import com.meltevik.fangjinwang.utils.SpUtils;

class SafetyGestureSwitchListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Reloaded on every toggle, so the flag is set on the latest stored gesture and not on a
        // stale copy.
        activity.gesture = activity.loadGesture();
        if (isChecked) {
            if (activity.gesture == null) {//未设置手势密码
                Intent intent = new Intent(activity, ChangeGesturePassAct.class);
                // With no gesture yet, nothing is saved here; the setup screen is started for a
                // result under this request code.
                activity.startActivityForResult(intent, 0x0103);
            } else {
                activity.gesture.setOpen(true);
                SpUtils.getInstance(activity).putObject("gesture", activity.gesture);//设置以后都应该保存已经设置
            }
        } else {
            // Switching off with no stored gesture changes nothing.
            if (activity.gesture != null) {
                activity.gesture.setOpen(false);
                SpUtils.getInstance(activity).putObject("gesture", activity.gesture);//设置以后都应该保存已经设置
            }
        }
    }

    private final SafetyActivity activity;

    SafetyGestureSwitchListener(SafetyActivity activity) {
        this.activity = activity;
    }
}
