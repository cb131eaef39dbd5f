/*
 * Keeps two flags, one for new messages and one for new coupons, and shows a red dot on the last
 * tab of tabs_rg while either flag is set. Clearing one flag leaves the dot in place as long as
 * the other is still true.
 */
package com.meltevik.fangjinwang.application;

import android.view.ViewGroup;
import android.widget.TextView;

import com.meltevik.fangjinwang.R;

/**
 * 带 Fragment 的界面基类 (MainActivity): a red dot on the last tab tells of new messages or coupons.
 */
public abstract class BaseFragmentActivity extends BaseActivity {

    private boolean messageDot;
    private boolean couponDot;

    public void showMessageDot(boolean show) {
        messageDot = show;
        showDot();
    }

    public void showCouponDot(boolean show) {
        couponDot = show;
        showDot();
    }

    private void showDot() {
        ViewGroup tabs = (ViewGroup) findViewById(R.id.tabs_rg);
        TextView lastTab = (TextView) tabs.getChildAt(tabs.getChildCount() - 1);
        // The dot goes in the right-hand drawable slot of the last tab, and 0 removes it.
        lastTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, messageDot || couponDot ? R.mipmap.redpoint : 0, 0);
    }
}
