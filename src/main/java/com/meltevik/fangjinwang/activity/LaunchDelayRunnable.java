/*
 * Runnable that starts MainActivity from the launch screen and then finishes the launch screen, so
 * it leaves the back stack.
 */
package com.meltevik.fangjinwang.activity;

import android.content.Intent;

class LaunchDelayRunnable implements Runnable {
    final LaunchActivity activity;

    LaunchDelayRunnable(LaunchActivity launchActivity) {
        this.activity = launchActivity;
    }

    @Override
    public void run() {
        Intent it = new Intent(this.activity, MainActivity.class);
        this.activity.startActivity(it);
        this.activity.finish();
    }
}
