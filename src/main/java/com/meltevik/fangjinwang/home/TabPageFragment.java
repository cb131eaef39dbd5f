/*
 * Base for tab pages that share a scrolling header. It stores the tab position and the holder that
 * receives scroll events. Subclasses set the position in their constructors, and their listeners
 * forward events to the holder when it is set.
 */
package com.meltevik.fangjinwang.home;

import android.support.v4.app.Fragment;
import android.widget.AbsListView;

import com.meltevik.fangjinwang.widget.ScrollTabHolder;

/**
 * Expect fragments to extend this
 *
 */
public abstract class TabPageFragment extends Fragment implements ScrollTabHolder {

    /**
     * This stays null until setScrollTabHolder is called; callers check for null before
     * forwarding.
     */
    protected ScrollTabHolder scrollTabHolder;
    private int position;

    public void setScrollTabHolder(ScrollTabHolder scrollTabHolder) {
        this.scrollTabHolder = scrollTabHolder;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int pagePosition) {
    }

    @Override
    public void onHeaderScroll(boolean isAble, int scrollY, int pagePosition, final int headerHeight) {
    }


    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
    /**
     * The default does nothing; the product tabs override it to restart from page one.
     */
    public void reload() {
    }

}
