/*
 * Supplies the tab fragments to a ViewPager, one per PageAdapterTab value, all created in the
 * constructor. A fragment of the right class already held by the FragmentManager is reused instead
 * of a new one. Each fragment handed out is also recorded in a position-keyed map of
 * ScrollTabHolders and, once setScrollTabHolder has been called, is given that shared holder.
 */
package com.meltevik.fangjinwang.Adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.meltevik.fangjinwang.home.TabPageFragment;
import com.meltevik.fangjinwang.widget.ScrollTabHolder;

import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {

    protected final Context context;
    /**
     * Indexed by tab code, so codes must run from 0 to the tab count minus one; a slot stays null
     * if creating its fragment failed.
     */
    protected final TabPageFragment[] fragments = new TabPageFragment[PageAdapterTab.values().length];
    private android.support.v4.util.SparseArrayCompat<ScrollTabHolder> scrollTabHolders;
    private ScrollTabHolder scrollTabHolder;

    public TabPagerAdapter(FragmentManager fm, Context context, ViewPager pager) {
        super(fm);
        this.context = context;
        scrollTabHolders = new android.support.v4.util.SparseArrayCompat<ScrollTabHolder>();

        initFragments(fm);
    }

    // 优先复用FragmentManager中已存在的同类Fragment，否则新建
    private void initFragments(FragmentManager fm) {
        for (final PageAdapterTab tab : PageAdapterTab.values()) {
            try {

                final TabPageFragment fragment;

                // Matches by exact class, so an instance of a subclass is not reused; the first
                // match wins.
                List<Fragment> existingFragments = fm.getFragments();
                TabPageFragment existingFragment = null;
                if (existingFragments != null) {
                    for (Fragment f : existingFragments) {
                        if (f.getClass() == tab.fragmentClass) {
                            existingFragment = (TabPageFragment) f;
                            break;
                        }
                    }
                }

                if (existingFragment != null) {
                    fragment = existingFragment;
                } else {
                    // newInstance needs an accessible no-argument constructor. On failure the
                    // exception is logged and that tab's slot is left empty.
                    fragment = (TabPageFragment) tab.fragmentClass.newInstance();
                }
                fragments[tab.code] = fragment;
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    public void setScrollTabHolder(ScrollTabHolder scrollTabHolder) {
        this.scrollTabHolder = scrollTabHolder;
    }

    @Override
    public Fragment getItem(int position) {
        return getFragment(position);
    }

    public TabPageFragment getFragment(int position) {

        TabPageFragment fragment = fragments[position];
        // The fragment is put under its position each time it is fetched, and repeated fetches
        // overwrite the same key.
        scrollTabHolders.put(position, fragment);
        // A holder set after a fragment was fetched reaches that fragment only on a later fetch.
        if (scrollTabHolder != null) {
            fragment.setScrollTabHolder(scrollTabHolder);
        }
        return fragment;
    }

    public android.support.v4.util.SparseArrayCompat<ScrollTabHolder> getScrollTabHolders() {
        return scrollTabHolders;
    }

    @Override
    public int getCount() {
        return PageAdapterTab.values().length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // An unknown position gives an empty title, and so does a tab whose title resource is 0.
        PageAdapterTab tab = PageAdapterTab.fromCode(position);
        int titleRes = tab != null ? tab.titleRes : 0;
        return 0 != titleRes ? context.getText(titleRes) : "";
    }

    public int getTabCount() {
        return PageAdapterTab.values().length;
    }

}
