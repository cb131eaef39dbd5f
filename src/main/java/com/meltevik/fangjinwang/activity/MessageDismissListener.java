/*
 * Popup callback for the message screen that hides the dim view when the message popup is
 * dismissed, which removes the background shade.
 */
package com.meltevik.fangjinwang.activity;

import android.view.View;

import com.meltevik.fangjinwang.widget.PopMessageHandle;

class MessageDismissListener implements PopMessageHandle.PopuBackListener {
    final MessageActivity activity;

    MessageDismissListener(MessageActivity messageActivity) {
        this.activity = messageActivity;
    }

    @Override
    public void dismiss() {
        this.activity.dimView.setVisibility(View.GONE);
    }
}
