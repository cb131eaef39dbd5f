/*
 * Colours the status bar of the activity it was built with and switches whether that activity's
 * content lays out beneath the bar; both methods act directly on the activity's window.
 */
package com.app.library.StatusBar;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏着色: setTint 给状态栏上色, setTranslucent 让内容延伸到状态栏下
 */
public class StatusBarHelper {

    private final Activity activity;
    private final int defaultColor;

    /**
     * @param defaultColor colour used for a tint of 0
     */
    public StatusBarHelper(Activity activity, int defaultColor, int flags) {
        this.activity = activity;
        this.defaultColor = defaultColor;
    }

    public void setTint(int color) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // A colour of 0 falls back to defaultColor, and a defaultColor of exactly 1 stands for
        // transparent; the bar colour only shows because the flag added above lets the window draw
        // system bar backgrounds.
        window.setStatusBarColor(color == 0 ? (defaultColor == 1 ? Color.TRANSPARENT : defaultColor) : color);
    }

    public void setTranslucent(boolean translucent) {
        View decor = activity.getWindow().getDecorView();
        // Layout fullscreen together with stable lets the content extend under the status bar;
        // VISIBLE clears every system UI flag, including flags set elsewhere.
        decor.setSystemUiVisibility(translucent
                ? View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                : View.SYSTEM_UI_FLAG_VISIBLE);
    }
}
