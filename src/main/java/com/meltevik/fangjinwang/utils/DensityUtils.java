/*
 * Collects helpers for dp and px conversion, screen and view sizes, package version and meta-data
 * lookups, the clipboard and keyboard, the enter transition and WebView setup. Many methods only
 * forward to one implementation (dp2px, px2dp, getScreenSize, measureView, setupWebView), so a
 * change there reaches every caller of the forwarding names. The size methods return the width
 * when which is 1 and the height for any other value.
 */
package com.meltevik.fangjinwang.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebViewClient;
import android.widget.EditText;

import com.app.library.widget.ProgressWebView;
import com.meltevik.fangjinwang.R;

/**
 * 尺寸, 屏幕, 版本等工具. A "which" argument of 1 means width, 2 means height.
 */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel, e.g. 10 dp
        // at density 2.75 gives 27.5 + 0.5, so 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    /**
     * The int dp is widened to float before it is forwarded.
     */
    public static int dpToPx(Context context, int dp) {
        return dp2px(context, dp);
    }

    public static int px2dp(Context context, float px) {
        // The same rounding in reverse: 28 px at density 2.75 gives 10.18 + 0.5, so 10.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int pxToDp(Context context, float px) {
        return px2dp(context, px);
    }

    public static int getScreenSize(Context context, int which) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Every value other than 1, including 0 or 3, returns the height.
        return which == 1 ? metrics.widthPixels : metrics.heightPixels;
    }

    public static int getScreenSize(View view, int which) {
        return getScreenSize(view.getContext(), which);
    }

    /**
     * Despite the name, it returns the height whenever which is not 1.
     */
    public static int getScreenWidth(Context context, int which) {
        return getScreenSize(context, which);
    }

    /**
     * Spacing in pixels between the items of the album grid.
     */
    public static int getItemSpacing() {
        // A fixed pixel count that is not scaled by density.
        return 18;
    }

    public static int getStatusBarHeight() {
        // Reads the framework's status_bar_height dimension from the system resources, so no
        // context is needed. Returns 0 when that resource is not found.
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /**
     * The screen height less the given height.
     */
    public static int getAdjustedHeight(Context context, int height) {
        // Example: on a 1920 px tall screen, a height of 300 gives 1620. The result goes negative
        // when height exceeds the screen.
        return getScreenSize(context, 2) - height;
    }

    /**
     * Measures the view as it wants to be and returns its width (1) or height (2).
     */
    public static int measureView(View view, int which) {
        // A size-0 UNSPECIFIED spec sets no limit, so the view reports the size it wants. The call
        // overwrites the view's measured size until the next layout.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return which == 1 ? view.getMeasuredWidth() : view.getMeasuredHeight();
    }

    public static int measureHeight(View view, int which) {
        return measureView(view, which);
    }

    public static int getViewSize(View view, int which) {
        return measureView(view, which);
    }

    /**
     * Forwards to measureView, so it returns the measured width or height, not a position.
     */
    public static int getTopOffset(View view, int which) {
        return measureView(view, which);
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // 0 when the package lookup fails, and getVersionName gives an empty string in the same
        // case.
        return info != null ? info.versionCode : 0;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info != null ? info.versionName : "";
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            // Returns null when the manifest has no meta-data or the key is missing. It also
            // returns null when the value is not a String, because Bundle.getString returns null
            // on a type mismatch (numeric meta-data is stored as Integer, for example).
            return info.metaData != null ? info.metaData.getString(key) : null;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void copyToClipboard(String text, Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip has a null label and replaces whatever the clipboard held.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    public static void hideSoftInput(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the EditText's window token, so the keyboard is hidden only once the view is
        // attached to a window.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static void playEnterAnimation(Activity activity) {
        // The slide transition applies only when this is called right after startActivity or
        // finish.
        activity.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }

    /**
     * Turns on JavaScript and keeps links inside the view.
     */
    public static ProgressWebView setupWebView(ProgressWebView webView) {
        // DOM storage lets pages use localStorage. The plain WebViewClient makes links load inside
        // this view instead of going to another app.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        return webView;
    }

    public static ProgressWebView configureWebView(ProgressWebView webView) {
        return setupWebView(webView);
    }
}
