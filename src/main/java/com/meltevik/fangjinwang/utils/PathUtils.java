/*
 * Independent checks for the storage permission, blank path strings and the external storage
 * state.
 */
package com.meltevik.fangjinwang.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.content.ContextCompat;

/**
 * 路径工具
 */
public class PathUtils {

    /** Whether the app may write to shared external storage. */
    public static boolean canUseExternal(Context context) {
        // Checks only whether the permission is granted; it never requests it.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /** null, "" or blanks only. */
    public static boolean isEmpty(String path) {
        // trim strips characters up to U+0020, so a path of only spaces or tabs counts as empty.
        return path == null || path.trim().length() == 0;
    }

    /** Whether external storage is mounted and writable. */
    public static boolean isExternalAvailable() {
        // Only MEDIA_MOUNTED passes; MEDIA_MOUNTED_READ_ONLY does not.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
