/*
 * A caller opens this activity with startForResult and the permissions it needs, and onCreate
 * requests them. onRequestPermissionsResult sets result 0 and finishes when every permission is
 * granted. Otherwise it shows a dialog that cannot be cancelled, whose listeners are given this
 * activity. The retry path calls onPermissionDialogConfirm, which asks again using the same intent
 * extra.
 */
package com.meltevik.fangjinwang.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

/**
 * 权限申请界面: asks for the given permissions. Result 0 when all are granted; when one is denied a
 * dialog offers to ask again or to leave (result 1).
 */
public class PermissionsActivity extends Activity {

    private static final String EXTRA_PERMISSIONS = "permissions";
    /**
     * Used only between this activity and the system; the caller's own requestCode goes to
     * startActivityForResult.
     */
    private static final int REQUEST_CODE = 0;

    public static void startForResult(Activity activity, int requestCode, String... permissions) {
        Intent intent = new Intent(activity, PermissionsActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every creation, including after a configuration change, so the request is issued
        // again then.
        requestPermissions();
    }

    private void requestPermissions() {
        ActivityCompat.requestPermissions(this, getIntent().getStringArrayExtra(EXTRA_PERMISSIONS), REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty grantResults skips this loop and takes the granted path.
        for (int result : grantResults) {
            if (result != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                new AlertDialog.Builder(this)
                        .setTitle("权限申请")
                        .setMessage("缺少必要权限, 请允许后再使用")
                        .setNegativeButton("退出", new PermissionExitListener(this))
                        .setPositiveButton("重试", new PermissionRetryListener(this))
                        .setCancelable(false)
                        .show();
                return;
            }
        }
        // Result code 0 equals Activity.RESULT_CANCELED, so callers must check for 0, not
        // RESULT_OK.
        setResult(0);
        finish();
    }

    /**
     * The dialog's retry button: asks for the permissions again.
     */
    void onPermissionDialogConfirm() {
        requestPermissions();
    }
}
