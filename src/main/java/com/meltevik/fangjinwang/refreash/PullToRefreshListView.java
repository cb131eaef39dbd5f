/*
 * Supplies a ListView as the refreshable view and adds list helpers: adapter and click setters
 * that pass through to it, and a last-item callback built from the list's scroll events. The blank
 * header view is added in the constructor, after the base has already placed the list in the
 * layout.
 */
package com.meltevik.fangjinwang.refreash;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Pull-to-refresh around a ListView made from this view's XML attributes (divider etc.). The list
 * has one empty header row, so item click positions start at 1.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    private OnLastItemVisibleListener mOnLastItemVisibleListener;
    private boolean mLastItemVisible;

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing false for isSelectable keeps the blank header from being clicked or selected.
        mRefreshableView.addHeaderView(new View(context), null, false);
        mRefreshableView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Reported once the list comes to rest with its last row on screen.
                if (scrollState == SCROLL_STATE_IDLE && mLastItemVisible && mOnLastItemVisibleListener != null) {
                    mOnLastItemVisibleListener.onLastItemVisible();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The header counts in totalItemCount, so an empty list is never reported. For
                // example, 1 header and 10 rows give 11, and with firstVisibleItem 5 and 6 rows on
                // screen, 5 + 6 = 11 counts as visible.
                mLastItemVisible = totalItemCount > mRefreshableView.getHeaderViewsCount()
                        && firstVisibleItem + visibleItemCount >= totalItemCount;
            }
        });
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context, attrs);
        listView.setId(android.R.id.list);
        return listView;
    }

    public void setAdapter(ListAdapter adapter) {
        mRefreshableView.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mRefreshableView.setOnItemClickListener(listener);
    }

    public void setOnLastItemVisibleListener(OnLastItemVisibleListener listener) {
        mOnLastItemVisibleListener = listener;
    }
}
