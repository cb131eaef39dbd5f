/*
 * Dialog callback that starts the APK download from the version record's download URL, titled with
 * the app name, when the user confirms. Dismissing does nothing, and the check flag is ignored in
 * both cases.
 */
package com.meltevik.fangjinwang.activity;

import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.entity.VersionControl;
import com.meltevik.fangjinwang.utils.download.ApkDownloader;
import com.meltevik.fangjinwang.widget.VersionDialog;

class VersionDialogCallback implements VersionDialog.onVersionDialogBack {
    final VersionCheckRequest request;
    final VersionControl control;

    VersionDialogCallback(VersionCheckRequest versionCheckRequest, VersionControl versionControl) {
        this.request = versionCheckRequest;
        this.control = versionControl;
    }

    @Override
    public void onDismiss(boolean check) {
    }

    @Override
    public void onCallBack(boolean check) {
        ApkDownloader.download(this.request.activity, this.control.getDl_url(), this.request.activity.getResources().getString(R.string.app_name));
    }
}
