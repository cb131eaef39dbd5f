package com.meltevik.fangjinwang.gestureunlock.common;

import android.content.Context;
import android.view.WindowManager;

public class AppUtil {
    /**
     * get current screen widths and heights
     *
     * @param context
     * @return 0: width  1:height
     */
    @SuppressWarnings("deprecation")
    public static int[] getScreenDispaly(Context context) {
        // Read at call time, so the result follows the current orientation; index 0 is width and
        // index 1 is height.
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();// 手机屏幕的宽度
        int height = wm.getDefaultDisplay().getHeight();// 手机屏幕的高度
        return new int[]{width, height};
    }
}
