/*
 * Dialog button handler that ends PermissionsActivity and reports result code 1 to the caller that
 * started it.
 */
package com.meltevik.fangjinwang.utils;

import android.content.DialogInterface;

class PermissionExitListener implements DialogInterface.OnClickListener {
    final PermissionsActivity activity;

    PermissionExitListener(PermissionsActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.setResult(1);
        activity.finish();
    }
}
