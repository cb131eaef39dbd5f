/*
 * Shows the user's investment holdings: a header with three totals taken from the launching
 * Intent, a tab strip, and a ViewPager of fragment pages built by TabPagerAdapter. The activity
 * registers itself as the adapter's ScrollTabHolder, so page list scrolls arrive in onScroll.
 * There each first visible row's height and top are stored in a SparseArray, and the header slides
 * up by the summed scroll distance, never past minHeaderTranslation. Selecting a tab makes that
 * page's holder line up with the header's current reach. Below API 11 the offset goes through
 * scrollOffset and posted Runnables instead of ViewHelper.
 */
package com.meltevik.fangjinwang.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.library.widget.TitleBar;
import com.cjj.MaterialRefreshLayout;
import com.meltevik.fangjinwang.Adapter.TabPagerAdapter;
import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.application.BaseActivity;
import com.meltevik.fangjinwang.entity.ItemRecod;
import com.meltevik.fangjinwang.utils.DensityUtils;
import com.meltevik.fangjinwang.widget.PagerSlidingTabStrip;
import com.meltevik.fangjinwang.widget.ScrollTabHolder;
import com.nineoldandroids.view.ViewHelper;

/**我的资产
 */
public class MyMoneyAct extends BaseActivity implements ViewPager.OnPageChangeListener, ScrollTabHolder {
    ViewPager viewPager;
    TabPagerAdapter pagerAdapter;
    LinearLayout head;
    LinearLayout banner;
    MaterialRefreshLayout refreshLayout;
    /**
     * Parses the string Build.VERSION.SDK. It is true below API 11, which picks the scrollOffset
     * and posted-Runnable path in onPageSelected, onScroll and onHeaderScroll instead of direct
     * ViewHelper translation.
     */
    public final static boolean legacyApi = Integer.valueOf(Build.VERSION.SDK) < 11;
    /**
     * Lowest translationY the header may take. initViews sets it to minus the banner size, so with
     * a banner of 300 and a list scrolled 500, onScroll clamps the translation to -300.
     */
    private int minHeaderTranslation;
    private boolean scrollPending = false;
    /**
     * Sum of the banner and tab strip sizes, returned by getHeaderOffset. It stays 0 until
     * initViews has run.
     */
    public int headerOffset;
    public int getHeaderOffset(){
        return headerOffset;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_money);
        setRootView(true);
        refreshLayout = (MaterialRefreshLayout) findViewById(R.id.fragment_index_pull);
        refreshLayout.setLoadMore(false);
        TitleBar titleBar = (TitleBar) findViewById(R.id.act_my_money_titlebar);
        titleBar.setTitle("我的理财");
        titleBar.setLeftButton(R.mipmap.icon_back_gray,new MyMoneyCloseListener(this));
        ((TextView)findViewById(R.id.act_my_money_TotalProductPriceStr)).setText(getIntent().getStringExtra("TotalProductPriceStr")+"");
        ((TextView)findViewById(R.id.fragment_wallet_sum)).setText(getIntent().getStringExtra("TotalAccountStr")+"");
        ((TextView)findViewById(R.id.fragment_wallet_earnings)).setText(getIntent().getStringExtra("TotalIncomeStr")+"");
        // initViews creates viewPager and pagerAdapter, which onNewIntent and every pager and
        // scroll callback dereference.
        initViews();
        refreshLayout.setMaterialRefreshListener(new MyMoneyRefreshHandler(this));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the fragment of the page currently shown is reloaded. Both refresh and load-more
        // indicators are then stopped.
        int index = viewPager.getCurrentItem();
        pagerAdapter.getFragment(index).reload();
        refreshLayout.finishRefresh();
        refreshLayout.finishRefreshLoadMore();
    }

    private void initViews(){
        banner = (LinearLayout) findViewById(R.id.act_my_money_ban);

        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.show_tabs);
        // Negative so Math.max in onScroll can use it as the floor of the header translation.
        minHeaderTranslation = -DensityUtils.getViewSize(banner, 2);

        headerOffset = DensityUtils.getViewSize(banner, 2) + DensityUtils.getViewSize(tabStrip, 2);

        viewPager= (ViewPager) findViewById(R.id.act_recharge_phone_viewpager);
        head = (LinearLayout) findViewById(R.id.act_my_money_head);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), MyMoneyAct.this, viewPager);
        pagerAdapter.setScrollTabHolder(this);
        // A limit equal to the tab count keeps every page's fragment attached, so switching tabs
        // does not recreate them.
        viewPager.setOffscreenPageLimit(pagerAdapter.getTabCount());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);
        tabStrip.setShouldExpand(true);

        tabStrip.setIndicatorColorResource(R.color.text_blue);
        tabStrip.setUnderlineColorResource(R.color.text_blue);
        tabStrip.setCheckedTextColorResource(R.color.text_blue);
        tabStrip.setViewPager(viewPager);

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The activity, not the strip, is the pager's listener, so the strip's indicator moves
        // only through these forwarded calls.
        tabStrip.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        tabStrip.onPageSelected(position);

        scrollPending = true;
        // Looks up the newly selected page's holder so its list can be aligned to the header's
        // current position.
        ScrollTabHolder holder = (ScrollTabHolder) pagerAdapter.getScrollTabHolders().get(position);
        if (legacyApi){
            // scrollOffset is at most 0, so a head of 500 with scrollOffset -200 asks the page to
            // adjust to 300.
            holder.adjustScroll(head.getHeight() + scrollOffset);
        }else {
            try {
                // Any exception is only printed, and the page is then left unadjusted.
                holder.adjustScroll((int) (head.getHeight() + ViewHelper.getTranslationY(head)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    private PagerSlidingTabStrip tabStrip;
    @Override
    public void onPageScrollStateChanged(int state) {
        tabStrip.onPageScrollStateChanged(state);
    }

    @Override
    public void adjustScroll(int scrollHeight) {

    }
    /**
     * Keyed by the adapter position of the first visible row, holding that row's last seen height
     * and top.
     */
    private SparseArray<ItemRecod> itemRecords = new SparseArray<ItemRecod>(0);
    /**
     * Holds the first visible item position from the latest onScroll of the shown page, not a page
     * index. computeScrollY sums rows below it and dispatchTouchEvent compares it with 0.
     */
    private int currentScrollPage = 0;
    int headerScrollY = 0;
    /**
     * Header translation kept for the legacy path, where it is applied by a posted Runnable and
     * read back in onPageSelected.
     */
    int scrollOffset = 0;
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int pageIndex) {
        System.out.println("---"+firstVisibleItem+"----"+visibleItemCount+"----"+totalItemCount+"----"+pageIndex);
        // Scroll callbacks from offscreen pages are ignored, so the records stay the shown page's.
        if (viewPager.getCurrentItem() != pageIndex) return;
        currentScrollPage = firstVisibleItem;
        View firstChild = view.getChildAt(0);
        // An empty list has no child, so nothing is recorded and the earlier records are reused.
        if (firstChild != null){
            ItemRecod recod = itemRecords.get(firstVisibleItem);
            if (recod == null){
                recod = new ItemRecod();
            }
            recod.height = firstChild.getHeight();
            recod.top = firstChild.getTop();
            // append with an existing key replaces the old record, so each position keeps only its
            // latest measurement.
            itemRecords.append(firstVisibleItem,recod);
        }

        if (viewPager.getCurrentItem() == pageIndex){
            scrollPending = false;

            // Negates the scrolled distance. For example, 230 pixels scrolled gives a header
            // translation of -230.
            int top = -computeScrollY(view);
            int translationY = Math.max(top, minHeaderTranslation);
            if (legacyApi){
                scrollOffset = translationY;
                // Posted so the offset is applied on the head view's message queue after the
                // current scroll pass.
                head.post(new MyMoneyUpOffsetRunnable(this));
            }else {
                ViewHelper.setTranslationY(head,translationY);
            }
        }
    }


    /**
     * Animates to the target translation over 200 ms with a decelerating curve; the view ends
     * exactly at transY.
     */
    public static void animateTranslationY(View view, float transY) {
        android.support.v4.view.ViewPropertyAnimatorCompat vp = android.support.v4.view.ViewCompat.animate(view);
        vp.setDuration(200L);
        vp.setInterpolator(new DecelerateInterpolator());
        vp.translationY(transY);
        vp.start();
    }
    @Override
    public void onHeaderScroll(boolean isscroll, int scrollY, int pageIndex, int touch) {
        // Events from pages that are not shown are dropped, as in onScroll.
        if (viewPager.getCurrentItem() == pageIndex) {
            headerScrollY = scrollY;
            if (legacyApi){
                head.post(new MyMoneyDownOffsetRunnable(this));
            }else{
                // When isscroll is false the header moves up by scrollY; otherwise it moves to
                // +scrollY.
                if(!isscroll) {
                    animateTranslationY(head, -scrollY);
                }else{
                    animateTranslationY(head, scrollY);
                }
                Log.d("onHeaderScroll---", isscroll + "---" + scrollY + "--" + pageIndex);
            }
        }
    }


    /**
     * Sums the recorded heights of rows 0 up to currentScrollPage - 1, counting unrecorded rows as
     * 0, then subtracts the first visible row's top. With rows 0 and 1 at 100 each and row 2 at
     * top -30, it returns 200 + 30 = 230. The view argument is not read.
     */
    public int computeScrollY(AbsListView view){
        int h = 0;
        for (int i = 0;i < currentScrollPage;i++){
            ItemRecod recod = itemRecords.get(i);
            h += recod == null ? 0 : recod.height;
        }
        ItemRecod recod = itemRecords.get(currentScrollPage);
        if (recod == null){
            recod = new ItemRecod();
        }
        return h - recod.top;
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the list is past its first row, the pager's ancestors are asked not to intercept
        // this gesture. requestDisallowInterceptTouchEvent is passed up to the parents.
        if (currentScrollPage != 0){
            viewPager.requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }

}
