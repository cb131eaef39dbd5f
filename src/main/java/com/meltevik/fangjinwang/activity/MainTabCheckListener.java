/*
 * Switches the main screen's fragments when a bottom tab is chosen and tints the status bar to
 * match each tab. The tab indices 0 to 3 map one-to-one onto activity.fragments, so that list must
 * hold at least four entries in tab order.
 */
package com.meltevik.fangjinwang.activity;

import android.widget.RadioGroup;

import com.app.library.StatusBar.StatusBarTintHelper;
import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.home.RadioFragmentSwitcher;

class MainTabCheckListener extends RadioFragmentSwitcher.OnTabSelectedListener {
    final MainActivity activity;

    MainTabCheckListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onTabSelected(RadioGroup group, int oldTabIndex, int checkedIndex) {
        System.out.println("Extra---- " + checkedIndex + " checked!!! ");
        // Tabs 1 and 3 use the white status color, tab 2 uses the blue one, and tab 0 passes 0
        // instead of a color resource. Indices above 3 switch nothing but still reach the tint
        // helper below.
        switch (checkedIndex) {
            case 0:
                this.activity.onTintStatusBar(0);
                this.activity.switchFragment(this.activity.getVisibleFragment(), this.activity.fragments.get(0));
                break;
            case 1:
                this.activity.onTintStatusBar(this.activity.getResources().getColor(R.color.status_color_white));
                this.activity.switchFragment(this.activity.getVisibleFragment(), this.activity.fragments.get(1));
                break;
            case 2:
                this.activity.onTintStatusBar(this.activity.getResources().getColor(R.color.status_color_blue));
                this.activity.switchFragment(this.activity.getVisibleFragment(), this.activity.fragments.get(2));
                break;
            case 3:
                this.activity.onTintStatusBar(this.activity.getResources().getColor(R.color.status_color_white));
                this.activity.switchFragment(this.activity.getVisibleFragment(), this.activity.fragments.get(3));
                break;
            default:
                break;
        }
        // Runs after every selection and applies whatever tint was just set.
        StatusBarTintHelper.apply(this.activity);
    }
}
