/*
 * Every method ends in show(Context, String), which builds a short toast and shows it at once. The
 * overloads without a context use the application from FJWApplication. Returning the Toast lets
 * callers cancel it.
 */
package com.meltevik.fangjinwang.utils;

import android.content.Context;
import android.widget.Toast;

import com.meltevik.fangjinwang.application.FJWApplication;

/**
 * 提示: each method shows its text at once and returns the Toast.
 */
public class ToastUtils {

    public static Toast show(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.show();
        return toast;
    }

    public static Toast show(String msg) {
        // Works without an activity, but must still be called on a thread with a Looper.
        return show(FJWApplication.getInstance().getApplication(), msg);
    }

    public static Toast makeText(Context context, String msg) {
        return show(context, msg);
    }

    public static Toast makeText(String msg) {
        return show(msg);
    }

    public static Toast makeToast(Context context, String msg) {
        return show(context, msg);
    }

    public static Toast showToast(Context context, String msg) {
        return show(context, msg);
    }

    public static Toast showToast(String msg) {
        return show(msg);
    }
}
