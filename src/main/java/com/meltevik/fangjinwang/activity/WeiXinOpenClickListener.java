/*
 * Launches the messaging app by its package name, or asks the user to install it first.
 */
package com.meltevik.fangjinwang.activity;

import android.content.Intent;
import android.view.View;

class WeiXinOpenClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // Checked first because getLaunchIntentForPackage returns null for a package that is not
        // installed, and starting a null intent would throw.
        if (!WeiXinActivity.isWeChatInstalled(activity)) {
            activity.toast("请先安装微信");
        } else {
            Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
            activity.startActivity(intent);
        }
    }

    private final WeiXinActivity activity;

    WeiXinOpenClickListener(WeiXinActivity activity) {
        this.activity = activity;
    }
}
