/*
 * Prepares the activity's window so that a colour set with setStatusBarColor is actually drawn.
 */
package com.app.library.StatusBar;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Lets the window draw the status bar background, so the tint set by StatusBarHelper shows.
 */
public class StatusBarTintHelper {

    public static void apply(Activity activity) {
        // A translucent status flag would override the bar colour, so it is cleared before system
        // bar backgrounds are turned on.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }
}
