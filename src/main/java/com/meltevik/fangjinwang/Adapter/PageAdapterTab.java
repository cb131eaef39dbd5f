/*
 * Lists the tabs of a fragment pager, each tying a code to its fragment class and title string.
 * TabPagerAdapter uses the codes as array indexes and page positions.
 */
package com.meltevik.fangjinwang.Adapter;

import android.support.v4.app.Fragment;

import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.home.CurrentProductFragment;
import com.meltevik.fangjinwang.home.RedeemProductFragment;

public enum PageAdapterTab {
    PAGE_TAB1(0, CurrentProductFragment.class, R.string.page_tab1),
    PAGE_TAB2(1, RedeemProductFragment .class, R.string.page_tab2);

    public final int code;
    public final Class<? extends Fragment> fragmentClass;
    public final int titleRes;
    /**
     * Always equals code, so codes must run 0, 1, ... with no gaps to serve as pager positions.
     */
    public final int position;

    PageAdapterTab(int code, Class<? extends Fragment> fragmentClass, int titleResId) {
        this.code = code;
        this.fragmentClass = fragmentClass;
        this.titleRes = titleResId;
        this.position = code;
    }

    /**
     * Searches values in order; an unknown code returns null, which callers must handle.
     */
    public static final PageAdapterTab fromCode(int code) {
        for (PageAdapterTab tab : PageAdapterTab.values()) {
            if (tab.code == code) {
                return tab;
            }
        }
        return null;
    }
}
