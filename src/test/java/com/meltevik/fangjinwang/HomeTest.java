/*
 * Drives the home and product tabs, the rolling banner and the request helpers against a local
 * server whose State the tests both read and change, so expected texts and counts come from the
 * same data the app receives. Every touch of State is wrapped in a lock on it, and the wait-based
 * helpers let the app's answers arrive before anything is asserted. home() waits for the first
 * home load. titles(...) compares list rows with server products. pull(...) fakes a
 * pull-to-refresh gesture. Tests of the banner let real time pass with sleep and then run the main
 * looper with idle, because the turning of pages is timed.
 */
package com.meltevik.fangjinwang;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.meltevik.fangjinwang.Network.APIBean;
import com.meltevik.fangjinwang.Network.TLHttpCallback;
import com.meltevik.fangjinwang.Network.TLHttpRequest;
import com.meltevik.fangjinwang.Network.TLHttpRequestData;
import com.meltevik.fangjinwang.activity.HomePageActivity;
import com.meltevik.fangjinwang.activity.MainActivity;
import com.meltevik.fangjinwang.activity.ProductDetailHuoActivity;
import com.meltevik.fangjinwang.activity.WebViewActivity;
import com.meltevik.fangjinwang.entity.HttpData;
import com.meltevik.fangjinwang.entity.ProductList;
import com.meltevik.fangjinwang.widget.AutoRollViewpager;
import com.meltevik.fangjinwang.widget.CircularProgressDrawable;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import apistub.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTest {

    @Test
    public void homeTabShowsTheStandInsBannersHotItemsAndProduct() {
        // home() returns only once the product title has text, so the banner and hot-item answers
        // are expected to have been applied by then.
        MainActivity main = home();
        State st = server.state();
        // There is one pager page and one indicator child per banner in the server's state.
        assertEquals(st.banners.size(), ((ViewPager) main.findViewById(R.id.viewPager)).getAdapter().getCount());
        assertEquals(st.banners.size(), ((ViewGroup) main.findViewById(R.id.viewGroup)).getChildCount());
        // Hot items 0 and 3 are bound to fixed slots, so the test reads those two indexes straight
        // from the server's list.
        assertEquals(st.homeHots.get(0).title, text(main, R.id.tv_xinshou));
        assertEquals(st.homeHots.get(3).title, text(main, R.id.tv_anquan));
        assertEquals("新手专享30天", text(main, R.id.fragment_index_title));
        assertEquals("8.00", text(main, R.id.tv_progress_text));
        assertEquals("120000", text(main, R.id.fragment_index_productShare));
        CircularProgressDrawable ring = (CircularProgressDrawable) ((ImageView) main.findViewById(R.id.iv_circleprogress)).getDrawable();
        // The ring animates towards its value, so 1500 ms of main-looper time pass before the
        // progress is read.
        idle(1500);
        assertEquals(0.76f, ring.getProgress(), 0.001f); // (500000 - 120000) / 500000 sold
    }

    /** A rolling pager of three pages, turning every 50 ms. */
    private AutoRollViewpager rolling() {
        AutoRollViewpager pager = new AutoRollViewpager(app);
        // Only the page count and view matching are supplied, which is enough to watch
        // getCurrentItem change.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        // The argument is the turning interval in milliseconds; rolling begins with this call.
        pager.start(50);
        return pager;
    }

    @Test
    public void aPausedBannerStopsTurningUntilResumed() {
        AutoRollViewpager pager = rolling();
        // Waiting for page 1 proves the roller has turned at least once before it is paused.
        waitFor(() -> pager.getCurrentItem() == 1);
        pager.onpause();
        // Real time passes first and the main looper runs afterwards, so a turn already posted
        // when pause was called is applied before the page is recorded.
        sleep(200);
        idle(100);
        int paused = pager.getCurrentItem();
        // Another 300 ms is six 50 ms intervals, so an unchanged page here shows the pause holds.
        sleep(300);
        idle(100);
        assertEquals(paused, pager.getCurrentItem());
        pager.onresume();
        // Resuming alone must restart turning, with no new start call.
        waitFor(() -> pager.getCurrentItem() != paused);
    }

    @Test
    public void aBannerStoppedAndStartedAgainRollsWithOneThread() {
        // Counting before the pager exists leaves out roller threads of earlier tests that are
        // still alive.
        long before = rollThreads();
        AutoRollViewpager pager = rolling();
        // Stopping and starting at once requires the first roller to end rather than run beside
        // the second one.
        pager.stop();
        pager.start(50);
        // 300 ms gives the stopped thread time to finish before the threads are counted.
        sleep(300);
        assertEquals(before + 1, rollThreads());
        // Stopping here keeps this roller out of the counts of later tests.
        pager.stop();
    }

    /**
     * Matches live threads whose class name begins with AutoRollViewpager's own name, which covers
     * nested and anonymous classes such as AutoRollViewpager$1 by Java's naming.
     */
    private static long rollThreads() {
        return Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t.getClass().getName().startsWith(AutoRollViewpager.class.getName())).count();
    }

    @Test
    public void bannerAndHotItemsOpenTheirLinksAndTheProductItsDetail() throws Exception {
        MainActivity main = home();
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewPager);
        // Page 1 is chosen so that its link differs from the link of the default page 0.
        pager.setCurrentItem(1);
        long t = SystemClock.uptimeMillis();
        // DOWN and UP at one point and one time read as a tap rather than a swipe, so the pager
        // treats it as a click on page 1.
        pager.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        pager.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 20, 20, 0));
        WebViewActivity web = (WebViewActivity) next(main);
        // The web view must load exactly that banner's linkUrl.
        assertEquals(server.state().banners.get(1).linkUrl,
                shadowOf((WebView) web.findViewById(R.id.act_web_webView)).getLastLoadedUrl());
        click(main, R.id.ll_anquan);
        // getNextStartedActivity removes the intent it returns, so each click below is checked
        // against its own intent.
        Intent hot = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), hot.getComponent().getClassName());
        // ll_anquan opens hot item 3, the same item that tv_anquan displays.
        assertEquals(server.state().homeHots.get(3).linkUrl, hot.getStringExtra("URL"));
        click(main, R.id.btn_qianggou);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductDetailHuoActivity.class.getName(), detail.getComponent().getClassName());
        // "2" is the home product's id, the value that the failure test later restores as
        // homeProductId.
        assertEquals("2", detail.getStringExtra("id"));
    }

    @Test
    public void productTabListsEachTypeAndARefreshShowsAnAddedProduct() {
        MainActivity main = start(MainActivity.class);
        // Tab 1 is the product list; the idle lets the tab switch run.
        main.selectTab(1);
        idle(100);
        ListView list = (ListView) main.findViewById(R.id.lv_list);
        waitFor(() -> list.getAdapter().getCount() > 0);
        // The default type is "2": the rows must equal the titles of that type's server products,
        // in server order.
        assertEquals(titles("2"), titles(list.getAdapter()));
        click(main, R.id.btn_left);
        // btn_left switches to type "1"; the list reloads asynchronously, hence the wait.
        waitFor(() -> titles("1").equals(titles(list.getAdapter())));
        // The server reads products from other threads, so the new product is added under the same
        // lock that every other access here uses.
        synchronized (server.state()) {
            State.Product p = new State.Product();
            p.id = "9";
            p.title = "活期新品";
            p.typeId = "1";
            p.totalShares = p.remainingShares = 1000;
            server.state().products.add(p);
        }
        // Only this pull asks for the list again; the wait below then expects the added title.
        pull(main.findViewById(R.id.fragment_product_pull));
        waitFor(() -> titles(list.getAdapter()).contains("活期新品"));
        // Comparing the whole list shows the product appears exactly once and in server order.
        assertEquals(titles("1"), titles(list.getAdapter()));
    }

    @Test
    public void aListedProductOpensItsDetailScreen() {
        MainActivity main = start(MainActivity.class);
        main.selectTab(1);
        idle(100);
        ListView list = (ListView) main.findViewById(R.id.lv_list);
        waitFor(() -> list.getAdapter().getCount() > 0);
        // Clicks the second row through Robolectric's shadow, which fires the item-click listener.
        shadowOf(list).performItemClick(1);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductDetailHuoActivity.class.getName(), detail.getComponent().getClassName());
        // The expected id comes from the clicked adapter item, and "2" is the type of the default
        // tab.
        assertEquals(((ProductList) list.getAdapter().getItem(1)).getId(), detail.getStringExtra("id"));
        assertEquals("2", detail.getStringExtra("type"));
    }

    @Test
    public void aFailureAnswerShowsTheStandInsMessageAndTheHomeStaysUsable() {
        synchronized (server.state()) {
            // With "none" the home product request fails, and the server's message comes back as a
            // toast.
            server.state().homeProductId = "none";
        }
        MainActivity main = start(MainActivity.class);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("暂无推荐产品", ShadowToast.getTextOfLatestToast());
        synchronized (server.state()) {
            // The real id is restored; the pull must then fill the title, which shows the failure
            // left the refresh working.
            server.state().homeProductId = "2";
        }
        pull(main.findViewById(R.id.fragment_index_pull));
        waitFor(() -> text(main, R.id.fragment_index_title).length() > 0);
    }

    @Test
    public void aStandInThatIsDownOrNoNetworkShowsTheAppsMessageAndTheHomeStaysUsable() {
        // With the server stopped, requests fail with a network error.
        server.stop();
        MainActivity main = start(MainActivity.class);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // endsWith is used because the toast may carry text in front of the app's message.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().endsWith(app.getString(R.string.volley_network_error)));
        // With no active network the expected toast becomes exactly the app's message, with
        // nothing in front of it.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        pull(main.findViewById(R.id.fragment_index_pull));
        idle(100);
        assertEquals(app.getString(R.string.volley_network_error), ShadowToast.getTextOfLatestToast());
        main.selectTab(1);
        idle(100);
        // Tabs must still switch after both failures.
        assertTrue(main.fragments.get(1).isVisible());
    }

    @Test
    public void encryptedRequestsAndAnswersRoundTrip() {
        MainActivity main = start(MainActivity.class);
        String[] answer = new String[1];
        // Constructing the instance sends the request, since the test makes no other call; with
        // true the answer reaches showResult as a String, as the cast below shows.
        new TLHttpRequestData("ProductList", "{\"TypeId\":\"1\"}", main, true) {
            @Override
            public void showResult(Object model) {
                answer[0] = (String) model;
            }

            @Override
            public void showError(APIBean errorRsp) {
                answer[0] = errorRsp.getES();
            }
        };
        // Both callbacks fill answer, so the wait ends either way, and the assertion message then
        // shows any error text.
        waitFor(() -> answer[0] != null);
        assertTrue(answer[0], answer[0].contains("活期宝"));
    }

    @Test
    public void aHomeWithFewerThanFourHotItemsStillShowsItsProduct() {
        synchronized (server.state()) {
            // Only the first two hot items remain, so the home must load without item 3.
            server.state().homeHots.subList(2, server.state().homeHots.size()).clear();
        }
        MainActivity main = home();
        assertEquals("新手专享30天", text(main, R.id.fragment_index_title));
    }

    @Test
    public void aTypedRequestGetsTheParsedObject() {
        MainActivity main = start(MainActivity.class);
        Object[] answer = new Object[1];
        // With false and HttpData as the type argument, the answer arrives already parsed.
        new TLHttpRequestData<HttpData>("ProductList", "{\"TypeId\":\"1\"}", main, false) {
            @Override
            public void showResult(HttpData model) {
                answer[0] = model;
            }

            @Override
            public void showError(APIBean errorRsp) {
                answer[0] = errorRsp.getES();
            }
        };
        waitFor(() -> answer[0] != null);
        assertFalse(((HttpData) answer[0]).getGrid().isEmpty());
    }

    @Test
    public void anAnswerWithoutAVersionStillReachesItsCallback() throws Exception {
        MainActivity main = start(MainActivity.class);
        String[] answer = new String[1];
        // The bean carries only D and no version; D is JSON for a string, so with String.class it
        // decodes to ok.
        APIBean bean = new APIBean();
        bean.setD("\"ok\"");
        // resultExecute is private, so it is looked up by its exact parameter types.
        Method execute = TLHttpRequest.class.getDeclaredMethod("resultExecute", Context.class, TLHttpCallback.class, APIBean.class, Class.class);
        execute.setAccessible(true); // the stand-in always sends a version
        execute.invoke(new TLHttpRequest(), main, new TLHttpCallback() {
            public void showResult(Object model) {
                answer[0] = (String) model;
            }

            public void showError(APIBean errorRsp) {
            }

            public void showEmpty(String errorMsg) {
            }

            public void showNoNetWork() {
            }
        }, bean, String.class);
        // The answer is checked right after invoke with no waiting, so the callback must run
        // during the call itself.
        assertEquals("ok", answer[0]);
    }

    @Test
    public void twoRequestsOfOneInstanceLeaveNoLoadingDialogOpen() {
        MainActivity main = home();
        // The count sits in an array so the callback can increment it.
        int[] answers = new int[1];
        TLHttpCallback callback = new TLHttpCallback() {
            public void showResult(Object model) {
                answers[0]++;
            }

            public void showError(APIBean errorRsp) {
            }

            public void showEmpty(String errorMsg) {
            }

            public void showNoNetWork() {
            }
        };
        // Both requests go through one instance, which is the case under test: each request's
        // loading dialog must close.
        TLHttpRequest request = new TLHttpRequest();
        for (int i = 0; i < 2; i++)
            request.TLDataRequest(main, server.apiUrl(), "{\"M\":\"ProductList\",\"D\":\"{\\\"TypeId\\\":\\\"1\\\"}\"}", callback, String.class);
        waitFor(() -> answers[0] == 2);
        // Every dialog shown during the test must be closed once both answers have arrived.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) assertFalse(dialog.isShowing());
    }

    @Test
    public void homePageOpensWithItsAnimationAndCloses() {
        HomePageActivity page = start(HomePageActivity.class);
        // Opening must start exactly one animation on the parent view.
        assertEquals(1, shadowOf((View) page.findViewById(R.id.l_parent)).getAnimations().size());
        // close does not finish the screen at once; it finishes only after 1000 ms of main-looper
        // time.
        page.close(null);
        assertFalse(page.isFinishing());
        idle(1000);
        assertTrue(page.isFinishing());
    }

    private MainActivity home() {
        MainActivity main = start(MainActivity.class);
        // The title is filled from the home product answer, so its text marks a finished first
        // load.
        waitFor(() -> text(main, R.id.fragment_index_title).length() > 0);
        return main;
    }

    private List<String> titles(String typeId) {
        List<String> titles = new ArrayList<>();
        synchronized (server.state()) {
            for (State.Product p : server.state().products) if (p.typeId.equals(typeId)) titles.add(p.title);
        }
        return titles;
    }

    /**
     * Titles are read through the adapter, which includes rows that are not on screen.
     */
    private static List<String> titles(ListAdapter adapter) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) titles.add(((ProductList) adapter.getItem(i)).getTitle());
        return titles;
    }

    /** Pulls the refresh layout's content down (below the home banner, which keeps its touches) and lets go. */
    private static void pull(View layout) {
        // The gesture starts at y 200 and moves 100 px down; every event has the same timestamp.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 200, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, 300, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 300, 0));
    }
}
