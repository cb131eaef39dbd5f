/*
 * Runnable that opens MainActivity and finishes LaunchActivity, so pressing back from the main
 * screen does not show the launch screen again.
 */
package com.meltevik.fangjinwang.activity;

import android.content.Intent;

class LaunchToMainRunnable implements Runnable {
    final LaunchActivity activity;

    LaunchToMainRunnable(LaunchActivity launchActivity) {
        this.activity = launchActivity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(this.activity, MainActivity.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
