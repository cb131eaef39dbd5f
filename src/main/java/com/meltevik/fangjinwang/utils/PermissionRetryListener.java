/*
 * Dialog button handler that passes the tap to PermissionsActivity.onPermissionDialogConfirm; the
 * dialog and which arguments are not used.
 */
package com.meltevik.fangjinwang.utils;

import android.content.DialogInterface;

class PermissionRetryListener implements DialogInterface.OnClickListener {
    final PermissionsActivity activity;

    PermissionRetryListener(PermissionsActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.onPermissionDialogConfirm();
    }
}
