/*
 * Checks runtime permission state through the support library's ContextCompat.
 */
package com.meltevik.fangjinwang.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/*
* 权限检测
* */
public class PermissionChecker {
    private final Context context;

    public PermissionChecker(Context context) {
        // Only the application context is stored, so the checker keeps no reference to the Context
        // passed in.
        this.context = context.getApplicationContext();
    }

    /**
     * Returns false at the first permission that is not denied; with no arguments it returns true.
     */
    public boolean isAllDenied(String... permissions) {
        for (String permission : permissions)
            if (!isDenied(permission))
                return false;
        return true;
    }

    public boolean isDenied(String permission) {
        return android.support.v4.content.ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED;
    }
}
