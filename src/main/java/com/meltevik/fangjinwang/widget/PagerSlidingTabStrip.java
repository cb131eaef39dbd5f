/*
 * Draws a tab bar for a ViewPager. setViewPager builds one text tab per adapter page. The pager's
 * page-change callbacks, forwarded here, store the current position and fraction that onDraw uses
 * to slide the indicator between tabs. Tab colours change in onPageSelected, while the indicator
 * follows onPageScrolled, so the colour switches when a page is chosen and the indicator tracks
 * the swipe.
 */
package com.meltevik.fangjinwang.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs, one per page title of a ViewPager's adapter, with an underline across the bottom
 * and an indicator under the current tab that follows the pager. Clicking a tab selects its page.
 * The pager's OnPageChangeListener passes its events on to this strip.
 */
public class PagerSlidingTabStrip extends LinearLayout implements ViewPager.OnPageChangeListener {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int indicatorHeight;
    private final int underlineHeight;
    private final int tabPadding;
    private ViewPager pager;
    private boolean shouldExpand;
    private int indicatorColor = 0xFF666666;
    private int underlineColor = 0x1A000000;
    private int textColor = 0xFF666666;
    private int checkedTextColor = 0xFF666666;
    private int currentPosition;
    private float currentPositionOffset;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // A LinearLayout, as a ViewGroup, skips onDraw unless this is turned off, and the
        // underline and indicator depend on onDraw.
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        indicatorHeight = (int) (3 * density);
        // Half a dp, at least one pixel: density 1.5 gives 0 and so 1, and density 4 gives 2.
        underlineHeight = Math.max(1, (int) (density / 2));
        tabPadding = (int) (24 * density);
    }

    /**
     * Builds the tabs from the pager's adapter; set the other options first.
     */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // Clearing first lets a second call rebuild the tabs instead of adding to them.
        removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(14);
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the field at click time, so the tabs act on the pager set most
                    // recently.
                    PagerSlidingTabStrip.this.pager.setCurrentItem(position);
                }
            });
            // With shouldExpand each tab gets width 0 and weight 1, so the tabs share the width
            // equally. Otherwise each tab is as wide as its text and padding.
            addView(tab, shouldExpand ? new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        currentPosition = pager.getCurrentItem();
        currentPositionOffset = 0;
        // Syncs the colours to the pager's current page; the indicator starts under that tab with
        // no slide.
        updateTabColors(currentPosition);
    }

    /**
     * Whether the tabs share the whole width equally.
     */
    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
    }

    public void setIndicatorColorResource(int resId) {
        indicatorColor = ContextCompat.getColor(getContext(), resId);
        invalidate();
    }

    public void setUnderlineColorResource(int resId) {
        underlineColor = ContextCompat.getColor(getContext(), resId);
        invalidate();
    }

    /**
     * Text colour of the selected tab.
     */
    public void setCheckedTextColorResource(int resId) {
        checkedTextColor = ContextCompat.getColor(getContext(), resId);
        // Recolours at once, using the pager's page when a pager is attached.
        updateTabColors(pager != null ? pager.getCurrentItem() : currentPosition);
    }

    /**
     * Casts every child to TextView, which holds while setViewPager is the only code adding
     * children.
     */
    private void updateTabColors(int selected) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == selected ? checkedTextColor : textColor);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentPosition = position;
        currentPositionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        updateTabColors(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE && pager != null) {
            // When a swipe settles, this clears any leftover fraction so the indicator lands
            // exactly on the current tab.
            onPageScrolled(pager.getCurrentItem(), 0, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        paint.setColor(underlineColor);
        // The underline is drawn first, so the indicator drawn later covers it.
        canvas.drawRect(0, height - underlineHeight, getWidth(), height, paint);
        View tab = getChildAt(currentPosition);
        // No indicator is drawn while there are no tabs or the position has no child.
        if (tab == null) {
            return;
        }
        // Between two pages the indicator slides from the current tab towards the next one.
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = getChildAt(currentPosition + 1);
        if (next != null && currentPositionOffset > 0) {
            // A linear blend of the two tabs' edges: tab lefts of 0 and 200 with offset 0.25 give
            // a left edge of 50.
            left += (next.getLeft() - left) * currentPositionOffset;
            right += (next.getRight() - right) * currentPositionOffset;
        }
        paint.setColor(indicatorColor);
        canvas.drawRect(left, height - indicatorHeight, right, height, paint);
    }
}
