/*
 * Checks the app version from the main screen. Every successful response shows the version dialog
 * with its update text, and the download callback is attached before the dialog is shown. Errors
 * are ignored without any message.
 */
package com.meltevik.fangjinwang.activity;

import android.content.Context;

import com.meltevik.fangjinwang.Network.APIBean;
import com.meltevik.fangjinwang.Network.TLHttpRequestData;
import com.meltevik.fangjinwang.entity.VersionControl;
import com.meltevik.fangjinwang.utils.JsonUtils;
import com.meltevik.fangjinwang.widget.VersionDialog;

class VersionCheckRequest extends TLHttpRequestData {
    final MainActivity activity;

    VersionCheckRequest(MainActivity mainActivity, String method, String requestData, Context context, boolean isEncrypted) {
        super(method, requestData, context, isEncrypted);
        this.activity = mainActivity;
    }

    @Override
    public void showResult(Object result) {
        onVersionLoaded((String) result);
    }

    @Override
    public void showError(APIBean bean) {
    }

    public void onVersionLoaded(String json) {
        VersionControl versionControl = JsonUtils.fromJsonClass(json, VersionControl.class);
        VersionDialog versionDialog = new VersionDialog(this.activity);
        versionDialog.setOnCall(new VersionDialogCallback(this, versionControl));
        versionDialog.show();
        versionDialog.setContent(versionControl.getContent());
        // An IsMustUpdate of 1 makes the dialog non-cancelable, so back cannot close it. Any other
        // value allows cancelling.
        if (versionControl.getIsMustUpdate() == 1) {
            versionDialog.setCancelable(false);
        } else {
            versionDialog.setCancelable(true);
        }
    }
}
