/*
 * Converts dp to pixels, e.g. 3dp at density 2 gives 6.5, truncated to 6.
 */
package com.meltevik.fangjinwang.gestureunlock.widget;

import android.content.Context;

public class DipUtil {

    /** dp to px, rounded to the nearest pixel. */
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
