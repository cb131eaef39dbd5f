/*
 * Click handler that finishes the message detail screen and returns to the screen that opened it.
 */
package com.meltevik.fangjinwang.activity;

import android.view.View;

class MessageDetailCloseListener implements View.OnClickListener {
    final MessageDetailActivity activity;

    MessageDetailCloseListener(MessageDetailActivity messageDetailActivity) {
        this.activity = messageDetailActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
