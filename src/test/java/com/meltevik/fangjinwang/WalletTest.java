/*
 * Tests the wallet tab and the screens it opens: totals, login and logout, pull to refresh, the My
 * finances lists with paging and a sliding header, the total assets charts, a member with no
 * holdings and the account balance routing by card status. Expected figures come from the server
 * state through balance and total, formatted by money. buy sends a request straight to the API as
 * the logged-in member, so the server's data changes behind the screens and only a refresh shows
 * it. pull and drag build touch gestures that start a refresh (down) or load more (up).
 */
package com.meltevik.fangjinwang;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.google.gson.JsonObject;
import com.meltevik.fangjinwang.activity.AccountBalanceAct;
import com.meltevik.fangjinwang.activity.LoginActivity;
import com.meltevik.fangjinwang.activity.MainActivity;
import com.meltevik.fangjinwang.activity.MyBillAct;
import com.meltevik.fangjinwang.activity.MyMoneyAct;
import com.meltevik.fangjinwang.activity.PersonCenterActivity;
import com.meltevik.fangjinwang.activity.ProductDetailAct;
import com.meltevik.fangjinwang.activity.PropertyActivity;
import com.meltevik.fangjinwang.activity.RechargeActivity;
import com.meltevik.fangjinwang.activity.RedeemProductDetailAct;
import com.meltevik.fangjinwang.activity.ToupActivity;
import com.meltevik.fangjinwang.activity.WithdrawActivity;
import com.meltevik.fangjinwang.application.FJWApplication;
import com.meltevik.fangjinwang.entity.GetMyProduct;
import com.meltevik.fangjinwang.entity.GetMyRedeemProduct;
import com.meltevik.fangjinwang.entity.User;
import com.meltevik.fangjinwang.home.WalletFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import apistub.ApiServer;
import apistub.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WalletTest extends AppTest {

    @Test
    public void walletShowsTheStandInsTotalsAndOpensItsEntries() throws Exception {
        login("13800000001", "abc123");
        MainActivity main = start(MainActivity.class);
        View wallet = walletTab(main);
        // Waits for the sum to equal the server's balance plus the member's active holdings.
        waitFor(() -> text(wallet, R.id.fragment_wallet_sum).equals(money(total("13800000001"))));
        assertEquals(money(balance("13800000001")), text(wallet, R.id.fragment_wallet_AccountBalance));
        assertEquals(money(156.33), text(wallet, R.id.fragment_wallet_earnings));
        int[] ids = {R.id.fragment_wallet_head, R.id.tv_recharge, R.id.fragment_wall_property, R.id.balanceOnClick,
                R.id.billOnClick, R.id.lcOnClick};
        Class<?>[] opened = {PersonCenterActivity.class, RechargeActivity.class, PropertyActivity.class,
                AccountBalanceAct.class, MyBillAct.class, MyMoneyAct.class};
        // ids and opened are paired by index, so each clicked entry must start the screen at the
        // same position.
        for (int i = 0; i < ids.length; i++) {
            wallet.findViewById(ids[i]).performClick();
            assertEquals(opened[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // The finance entry passes the formatted total on as the TotalAccountStr extra.
        wallet.findViewById(R.id.lcOnClick).performClick();
        assertEquals(money(total("13800000001")), shadowOf(main).getNextStartedActivity().getStringExtra("TotalAccountStr"));
    }

    @Test
    public void loggedOutItOffersLoginAndALoginOrLogoutTurnsIt() {
        // Built without a login, so the wallet shows its login panel; the controller is kept to
        // deliver a new intent later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        View wallet = walletTab(main);
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.fragment_wallet_login).getVisibility());
        wallet.findViewById(R.id.fragment_wallet_login_button).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        login("13800000002", "abc123"); // no card
        waitFor(() -> wallet.findViewById(R.id.balanceOnClick).hasOnClickListeners()); // set once the assets are in
        assertEquals(View.GONE, wallet.findViewById(R.id.fragment_wallet_login).getVisibility());
        // For this member, recharge opens ToupActivity instead of RechargeActivity.
        wallet.findViewById(R.id.tv_recharge).performClick();
        assertEquals(ToupActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // A new intent with mode 1 turns the wallet back to its logged-out look: the sum masked
        // and the login panel shown.
        controller.newIntent(new Intent(app, MainActivity.class).putExtra("mode", 1));
        assertEquals("****", text(wallet, R.id.fragment_wallet_sum));
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.fragment_wallet_login).getVisibility());
    }

    @Test
    public void aBuyElsewhereShowsAfterAPull() throws Exception {
        login("13800000001", "abc123");
        MainActivity main = start(MainActivity.class);
        View wallet = walletTab(main);
        waitFor(() -> text(wallet, R.id.fragment_wallet_AccountBalance).equals(money(balance("13800000001"))));
        // The purchase changes the server's balance, but the wallet shows the new figure only
        // after a refresh.
        buy(1000);
        SwipeRefreshLayout swipe = wallet.findViewById(R.id.fragment_wallet_pull);
        pull(swipe, true);
        assertTrue(swipe.isRefreshing());
        // the spinner calls its listener when its view animation ends, which Robolectric doesn't run
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        waitFor(() -> !swipe.isRefreshing());
        // The fixed figure is the balance left after the 1000 purchase.
        assertEquals(money(15206.33), text(wallet, R.id.fragment_wallet_AccountBalance));
        assertEquals(money(total("13800000001")), text(wallet, R.id.fragment_wallet_sum));
    }

    @Test
    public void myFinanceListsHoldingsAndRedeemedOnesAndOpensThem() throws Exception {
        login("13800000001", "abc123");
        // The header figures come from these extras and are shown as given.
        MyMoneyAct money = start(MyMoneyAct.class, new Intent(app, MyMoneyAct.class)
                .putExtra("TotalAccountStr", "31206.33").putExtra("TotalProductPriceStr", "15000.00").putExtra("TotalIncomeStr", "156.33"));
        assertEquals("15000.00", text(money.getWindow().getDecorView(), R.id.act_my_money_TotalProductPriceStr));
        ViewPager pager = money.findViewById(R.id.act_recharge_phone_viewpager);
        ListView current = list(money, 0);
        waitFor(() -> current.getAdapter().getCount() == 3); // spacer + 2 holdings
        // Position 1 is the first holding after the spacer row, and its detail screen receives the
        // product with id "102".
        current.performItemClick(null, 1, 0);
        Intent detail = shadowOf(money).getNextStartedActivity();
        assertEquals(ProductDetailAct.class.getName(), detail.getComponent().getClassName());
        assertEquals("102", ((GetMyProduct) detail.getSerializableExtra("data")).getId());
        ((ViewGroup) money.findViewById(R.id.show_tabs)).getChildAt(1).performClick();
        idle(100);
        assertEquals(1, pager.getCurrentItem());
        ListView redeemed = list(money, 1);
        waitFor(() -> redeemed.getAdapter().getCount() == 3);
        // Position 2 is the second redeemed product, which has 2000.00 shares.
        redeemed.performItemClick(null, 2, 0);
        detail = shadowOf(money).getNextStartedActivity();
        assertEquals(RedeemProductDetailAct.class.getName(), detail.getComponent().getClassName());
        assertEquals("2000.00", ((GetMyRedeemProduct) detail.getSerializableExtra("data")).getProductSharesStr());
        buy(100);
        pager.setCurrentItem(0);
        idle(100);
        pull(money.findViewById(R.id.fragment_index_pull), true);
        // The count stays 3 after the reload, so the shares text of the row at position 2, raised
        // by the 100 purchase, shows that the data was refreshed.
        waitFor(() -> current.getAdapter().getCount() == 3 && ((GetMyProduct) current.getAdapter().getItem(2)).getProductSharesStr().equals("10100.00"));
    }

    @Test
    public void myFinancesListTakesATapWhileARefreshRuns() {
        login("13800000001", "abc123");
        MyMoneyAct money = start(MyMoneyAct.class);
        ListView current = list(money, 0);
        waitFor(() -> current.getAdapter().getCount() == 3);
        // A drag down on the list's parent starts a refresh, and a tap on the last visible row is
        // made while it runs; the test passes if the tap neither throws nor leaves the list with
        // other than three rows.
        drag((View) current.getParent(), true);
        View row = current.getChildAt(current.getChildCount() - 1);
        long t = SystemClock.uptimeMillis();
        // Taps the vertical middle of the last visible row, at x 20.
        float y = row.getTop() + row.getHeight() / 2f;
        current.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, y, 0));
        current.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 20, y, 0));
        waitFor(() -> current.getAdapter().getCount() == 3);
    }

    /** Eleven older holdings of the seed member. */
    private void addOlderHoldings() {
        synchronized (server.state()) {
            // Each added holding has its own id from 900 to 910 and 100 shares of product "1" for
            // the member 13800000001.
            for (int i = 0; i < 11; i++) {
                State.Holding h = new State.Holding();
                h.id = 900 + i;
                h.phone = "13800000001";
                h.productId = "1";
                h.shares = 100;
                h.buyTime = "2000-01-01 10:00:00";
                server.state().holdings.add(h);
            }
        }
    }

    @Test
    public void myFinancesListPagesOnRefreshesAndSlidesItsHeader() {
        login("13800000001", "abc123");
        addOlderHoldings(); // 13 in all, two pages of ten
        MyMoneyAct money = start(MyMoneyAct.class);
        ListView current = list(money, 0);
        View layout = (View) current.getParent();
        waitFor(() -> current.getAdapter().getCount() == 11); // the spacer and page 1
        // Scrolls 20 px at a time until the list cannot move down further; a negative translation
        // means the header has slid up.
        while (current.canScrollVertically(1)) {
            current.scrollListBy(20);
            idle(20);
        }
        assertTrue(money.findViewById(R.id.act_my_money_head).getTranslationY() < 0);
        // A drag up at the bottom loads page 2, so the rows become 11 plus 3, that is 14.
        pull(layout, false);
        waitFor(() -> current.getAdapter().getCount() == 14);
        current.setSelection(0);
        idle(100);
        // Back at the top, a pull down reloads only page 1, giving 11 rows again.
        pull(layout, true);
        waitFor(() -> current.getAdapter().getCount() == 11);
    }

    @Test
    public void myFinancesHeaderFollowsAFastScrollAndOnlyTheShownPage() {
        login("13800000001", "abc123");
        addOlderHoldings();
        MyMoneyAct money = start(MyMoneyAct.class);
        ListView current = list(money, 0);
        waitFor(() -> current.getAdapter().getCount() == 11);
        current.scrollListBy(400);
        current.scrollListBy(400); // one fast frame: rows pass that were never first on screen
        idle(20);
        assertTrue(money.findViewById(R.id.act_my_money_head).getTranslationY() < 0);
        list(money, 1).requestLayout(); // the page beside it lays out and reports its own top
        idle(100);
        // Even after the page beside it has reported its top, a touch on the screen must leave the
        // pager's disallow-intercept flag set.
        money.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertTrue(shadowOf((ViewPager) money.findViewById(R.id.act_recharge_phone_viewpager)).getDisallowInterceptTouchEvent());
    }

    @Test
    public void totalAssetsShowsTheSameFiguresInItsViewsAndCharts() {
        login("13800000001", "abc123");
        PropertyActivity property = start(PropertyActivity.class);
        View root = property.getWindow().getDecorView();
        // Waits until the total matches the server's balance plus the member's active holdings.
        waitFor(() -> text(root, R.id.acr_property_TotalAccount).equals(money(total("13800000001"))));
        double balance = balance("13800000001");
        assertEquals("15000.00元", text(root, R.id.acr_property_invest));
        assertEquals("在投金额：15000.00", text(root, R.id.acr_property_amount1));
        assertEquals("账户余额：" + money(balance), text(root, R.id.acr_property_amount2));
        assertEquals("活期产品：10000.00", text(root, R.id.acr_property_amount3));
        assertEquals("定期产品：5000.00", text(root, R.id.acr_property_amount4));
        assertEquals("已到账：156.33", text(root, R.id.acr_property_amount5));
        assertEquals("未到账：88.77", text(root, R.id.acr_property_amount6));
        // Each chart's first slice is a percentage, e.g. chart2 gives 100 * 10000 / 15000 = 66.67
        // and chart3 gives 100 * 156.33 / 245.10 = 63.78, within 0.01.
        assertEquals(100 * 15000 / (15000 + balance), slices(property, R.id.chart1).get(0).getVal(), 0.01);
        assertEquals(100 * 10000 / 15000.0, slices(property, R.id.chart2).get(0).getVal(), 0.01);
        assertEquals(100 * 156.33 / (156.33 + 88.77), slices(property, R.id.chart3).get(0).getVal(), 0.01);
    }

    @Test
    public void aMemberWithNothingSeesZerosNotAnError() {
        // This member holds nothing, so every figure reads 0.00, the finance list is hidden and no
        // toast is shown.
        login("13800000002", "abc123");
        MainActivity main = start(MainActivity.class);
        View wallet = walletTab(main);
        waitFor(() -> wallet.findViewById(R.id.balanceOnClick).hasOnClickListeners()); // set once the assets are in
        assertEquals("0.00", text(wallet, R.id.fragment_wallet_sum));
        assertEquals("0.00", text(wallet, R.id.fragment_wallet_AccountBalance));
        PropertyActivity property = start(PropertyActivity.class);
        View root = property.getWindow().getDecorView();
        waitFor(() -> text(root, R.id.acr_property_invest).equals("0.00元"));
        assertEquals("0.00", text(root, R.id.acr_property_TotalAccount));
        assertEquals("在投金额：0.00", text(root, R.id.acr_property_amount1));
        MyMoneyAct money = start(MyMoneyAct.class);
        waitFor(() -> list(money, 0).getVisibility() == View.GONE);
        // No toast at all means the empty answers produced no error message.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void accountBalanceRechargesOrSetsUpByTheCardAndWithdraws() throws Exception {
        login("13800000001", "abc123");
        // The balance extra is shown exactly as passed.
        AccountBalanceAct act = start(AccountBalanceAct.class, new Intent(app, AccountBalanceAct.class).putExtra("balance", "16206.33"));
        assertEquals("16206.33", text(act.getWindow().getDecorView(), R.id.act_account_balance_balance));
        // The buttons get their click listeners only after the member's data has arrived.
        waitFor(() -> act.findViewById(R.id.act_account_balance_toup).hasOnClickListeners());
        click(act, R.id.act_account_balance_toup);
        assertEquals(RechargeActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        click(act, R.id.act_account_balance_withdraw);
        assertEquals(WithdrawActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());

        // Sets an empty User on the app before the second login, so the second screen starts from
        // a blank user rather than the first member's.
        FJWApplication.getInstance().setUser(new User());
        login("13800000002", "abc123");
        AccountBalanceAct bare = start(AccountBalanceAct.class);
        waitFor(() -> bare.findViewById(R.id.act_account_balance_toup).hasOnClickListeners());
        click(bare, R.id.act_account_balance_toup);
        Intent toup = shadowOf(bare).getNextStartedActivity();
        assertEquals(ToupActivity.class.getName(), toup.getComponent().getClassName());
        // With no card bound, recharge opens ToupActivity with a "data" extra, and withdraw starts
        // nothing but shows a dialog.
        assertNotNull(toup.getSerializableExtra("data"));
        click(bare, R.id.act_account_balance_withdraw);
        assertNull(shadowOf(bare).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void accountBalanceTakesAMemberWithoutACardStatusAsUnbound() {
        login("13800000002", "abc123");
        synchronized (server.state()) {
            server.state().member("13800000002").bankCardAuthen = null; // left out of the member's answer
        }
        AccountBalanceAct act = start(AccountBalanceAct.class);
        waitFor(() -> act.findViewById(R.id.act_account_balance_toup).hasOnClickListeners());
        click(act, R.id.act_account_balance_toup);
        assertEquals(ToupActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    private View walletTab(MainActivity main) {
        // Tab 2 is the wallet; idling lets its fragment lay out before its view is returned.
        main.selectTab(2);
        idle(500);
        return ((WalletFragment) main.fragments.get(2)).getView();
    }

    private static ListView list(MyMoneyAct money, int page) {
        ViewPager pager = money.findViewById(R.id.act_recharge_phone_viewpager);
        // Takes the pager's child at the page index, which assumes the pager's children are in
        // page order.
        return (ListView) pager.getChildAt(page).findViewById(R.id.fragment_current_list);
    }

    private static List<Entry> slices(Activity activity, int chart) {
        return ((PieChart) activity.findViewById(chart)).getData().getDataSets().get(0).getEntries();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String money(double d) {
        // Uses the default locale with two decimals, e.g. 156.33 gives "156.33" and 0 gives
        // "0.00".
        return String.format("%.2f", d);
    }

    private double balance(String phone) {
        synchronized (server.state()) {
            return server.state().member(phone).balance;
        }
    }

    /** Balance plus the principal of the member's active holdings, as the stand-in holds them. */
    private double total(String phone) {
        // Adds the shares of the member's holdings whose status is "active" to the balance, e.g. a
        // balance of 100 with an active holding of 50 and an inactive one of 30 gives 150.
        synchronized (server.state()) {
            double sum = server.state().member(phone).balance;
            for (State.Holding h : server.state().holdings)
                if (h.phone.equals(phone) && "active".equals(h.status)) sum += h.shares;
            return sum;
        }
    }

    /** A call another screen (the product screens) makes as the logged-in member, sent straight to the stand-in. */
    static void send(ApiServer server, String method, String data) throws Exception {
        // Builds the request body as a JSON object with the method name in M, the data in D and
        // the logged-in user's token in T.
        JsonObject envelope = new JsonObject();
        envelope.addProperty("M", method);
        envelope.addProperty("D", data);
        envelope.addProperty("T", FJWApplication.getInstance().getUser().getToken());
        HttpURLConnection c = (HttpURLConnection) new URL(server.apiUrl()).openConnection();
        // setDoOutput makes HttpURLConnection send the body as a POST.
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(envelope.toString().getBytes(StandardCharsets.UTF_8));
        }
        // The call counts as successful only if the answer contains "S":0.
        assertTrue(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"S\":0"));
    }

    private void buy(int share) throws Exception {
        // Buys the given number of shares of product "1" with a trading password.
        send(server, "Buy", "{\"ProductId\":\"1\",\"Share\":" + share + ",\"TradingPassword\":\"123456\"}");
    }

    /** A finger drag down (or up) across a view, and a second for what it starts. */
    static void pull(View view, boolean down) {
        // Idles one second after the gesture so the refresh or load it starts can run.
        drag(view, down);
        idle(1000);
    }

    /** A finger drag down (or up) across a view. */
    private static void drag(View view, boolean down) {
        // Drags down from y 20 to y 800, or up in reverse, at x 20. Eight moves come 10 ms apart;
        // going down, each move adds 97.5 px (117.5, 215, and so on up to 800), and the lift comes
        // at 100 ms.
        float x = 20, from = down ? 20 : 800, to = down ? 800 : 20;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 8; i++)
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 8, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, to, 0));
    }
}
