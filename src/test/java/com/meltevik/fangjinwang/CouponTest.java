/*
 * Robolectric tests of the coupon screens: choosing a product's coupons in TicketActivity, the
 * used and expired lists in HistoryTicketAct, the coupon pages of IthacaAct and a coupon's
 * products in AvailableProductAct. Tests change coupons or products in server.state() under its
 * monitor, then pull a list down to make the screen reload. Helpers reach the ListView inside a
 * pull-to-refresh view, build a row from the adapter, or fetch a pager page. Before each test,
 * forgetPreferences drops the PreferenceHelper singleton, so preference state is not carried
 * between tests.
 */
package com.meltevik.fangjinwang;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.meltevik.fangjinwang.Adapter.FragmentListPagerAdapter;
import com.meltevik.fangjinwang.activity.AvailableProductAct;
import com.meltevik.fangjinwang.activity.BuyDetailActivity;
import com.meltevik.fangjinwang.activity.HistoryTicketAct;
import com.meltevik.fangjinwang.activity.IthacaAct;
import com.meltevik.fangjinwang.activity.TicketActivity;
import com.meltevik.fangjinwang.activity.WebViewActivity;
import com.meltevik.fangjinwang.entity.AbleCouponList;
import com.meltevik.fangjinwang.entity.ProductCoupon;
import com.meltevik.fangjinwang.fragment.TicketFragment;
import com.meltevik.fangjinwang.utils.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import apistub.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CouponTest extends AppTest {

    @Before
    public void forgetPreferences() throws Exception {
        // The private static field is made accessible by reflection and set to null, dropping any
        // instance an earlier test cached.
        Field instance = PreferenceHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The list inside a PullToRefreshListView (its row 0 is the header). */
    private static ListView list(View pullList) {
        return (ListView) pullList.findViewById(android.R.id.list);
    }

    private static View row(ListView list, int position) {
        // Passing a null convertView makes the adapter build a fresh row, so rows can be read even
        // when the list has not laid them out.
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Index 0 is the cash coupon page and index 1 the rate coupon page, as the tests below use
     * them.
     */
    private static TicketFragment page(IthacaAct ithaca, int index) {
        ViewPager pager = ithaca.findViewById(R.id.act_ithaca_viewpager);
        return (TicketFragment) ((FragmentListPagerAdapter) pager.getAdapter()).getItem(index);
    }

    @Test
    public void aProductsCouponsAreChosenAndHandedBack() {
        login("13800000001", "abc123");
        // The extras are "id" 3, "select" 3 and "jx_id" 302.
        Intent intent = new Intent(app, TicketActivity.class).putExtra("id", "3").putExtra("select", 3).putExtra("jx_id", 302L);
        TicketActivity ticket = start(TicketActivity.class, intent);
        ListView cash = ticket.findViewById(R.id.lv_xianjin);
        ListView plus = ticket.findViewById(R.id.lv_jiaxi);
        // Each list holds exactly one coupon for product 3 before the rows are read.
        waitFor(() -> cash.getAdapter().getCount() == 1 && plus.getAdapter().getCount() == 1);
        // The extra wait lets the lists lay out, since the asserts below read getChildAt(0).
        idle(1500);
        assertEquals("满1000.0元可用", text(cash.getChildAt(0), R.id.tv_name));
        assertEquals("1.0%", text(plus.getChildAt(0), R.id.tv_jiage));
        cash.performItemClick(cash.getChildAt(0), 0, 0);
        // Only the cash coupon is tapped; the rate coupon still comes back as 302, the id passed
        // in as "jx_id".
        click(ticket, R.id.btn_ok);
        assertTrue(ticket.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(ticket).getResultCode());
        Intent result = shadowOf(ticket).getResultIntent();
        // The result carries the chosen coupons as serializable ProductCoupon extras: "XJPI" for
        // cash and "JXPI" for rate.
        assertEquals(301, ((ProductCoupon) result.getSerializableExtra("XJPI")).getId());
        assertEquals(302, ((ProductCoupon) result.getSerializableExtra("JXPI")).getId());
    }

    @Test
    public void pullingReloadsTheCouponsAndConfirmingWithoutOneIsRefused() {
        login("13800000001", "abc123");
        TicketActivity ticket = start(TicketActivity.class, new Intent(app, TicketActivity.class).putExtra("id", "3"));
        ListView cash = ticket.findViewById(R.id.lv_xianjin);
        waitFor(() -> cash.getAdapter().getCount() == 1);
        synchronized (server.state()) {
            // Setting coupon 301's status to "1" on the server drops it from the product's usable
            // cash coupons on the next load.
            for (State.Coupon c : server.state().coupons) if (c.id == 301) c.status = "1";
        }
        ProductTest.pull(ticket.findViewById(R.id.fragment_message_pull), 300);
        waitFor(() -> cash.getAdapter().getCount() == 0);
        // With no coupon selected, confirming only shows a toast and the activity stays open.
        click(ticket, R.id.btn_ok);
        assertEquals("您没有选择任何卡券!", ShadowToast.getTextOfLatestToast());
        assertFalse(ticket.isFinishing());
    }

    @Test
    public void aFailedReloadShowsNoCouponRowsAnyMore() {
        login("13800000001", "abc123");
        TicketActivity ticket = start(TicketActivity.class, new Intent(app, TicketActivity.class).putExtra("id", "4"));
        ListView cash = ticket.findViewById(R.id.lv_xianjin);
        waitFor(() -> cash.getChildCount() == 1);
        synchronized (server.state()) {
            // Removing product 4 makes the next load fail with the server's message.
            server.state().products.removeIf(p -> p.id.equals("4"));
        }
        ProductTest.pull(ticket.findViewById(R.id.fragment_message_pull), 300);
        waitFor(() -> "产品不存在".equals(ShadowToast.getTextOfLatestToast()));
        // The short idle lets the list apply the failed load before its children are counted.
        idle(100);
        assertEquals(0, cash.getChildCount());
    }

    @Test
    public void theCouponsOfAnUnknownProductAreRefusedWithTheServersMessage() {
        login("13800000001", "abc123");
        // Product 99 does not exist, so the first load already shows the server's error toast.
        start(TicketActivity.class, new Intent(app, TicketActivity.class).putExtra("id", "99"));
        waitFor(() -> "产品不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theHistoryListsUsedAndExpiredCouponsByTypeAndPullingReloadsIt() {
        login("13800000001", "abc123");
        HistoryTicketAct history = start(HistoryTicketAct.class, new Intent(app, HistoryTicketAct.class).putExtra("TicketType", 1));
        View pullList = history.findViewById(R.id.act_history_list);
        ListView list = list(pullList);
        // The count includes the header at row 0, so 3 means two history coupons in rows 1 and 2.
        waitFor(() -> list.getAdapter().getCount() == 3);
        assertTrue(text(row(list, 1), R.id.tv_qixian).startsWith("已使用 "));
        assertTrue(text(row(list, 2), R.id.tv_qixian).startsWith("已过期 "));
        // Row 1's price field shows the coupon's amount with the currency sign prefix.
        assertEquals("￥50", text(row(list, 1), R.id.tv_jiage));
        synchronized (server.state()) {
            // Marking coupon 301 as status "1" moves it into the history, so after the pull the
            // count grows from 3 to 4.
            for (State.Coupon c : server.state().coupons) if (c.id == 301) c.status = "1";
        }
        ProductTest.pull(pullList, 300);
        waitFor(() -> list.getAdapter().getCount() == 4);

        HistoryTicketAct rate = start(HistoryTicketAct.class, new Intent(app, HistoryTicketAct.class).putExtra("TicketType", 2));
        ListView rates = list(rate.findViewById(R.id.act_history_list));
        // TicketType 2 lists the rate coupons: the header plus one row, which shows its rate as a
        // percentage.
        waitFor(() -> rates.getAdapter().getCount() == 2);
        assertEquals("0.5%", text(row(rates, 1), R.id.tv_jiage));
    }

    @Test
    public void theHistoryRowsGoWhilePullingReloadsThem() {
        login("13800000001", "abc123");
        HistoryTicketAct history = start(HistoryTicketAct.class, new Intent(app, HistoryTicketAct.class).putExtra("TicketType", 1));
        View pullList = history.findViewById(R.id.act_history_list);
        waitFor(() -> list(pullList).getAdapter().getCount() == 3);
        rowsGoWhilePullingReloadsThem(pullList, 3);
    }

    @Test
    public void aServerCouponKeepsItsProductTypeWhenTyped() {
        login("13800000001", "abc123");
        HistoryTicketAct rate = start(HistoryTicketAct.class, new Intent(app, HistoryTicketAct.class).putExtra("TicketType", 2));
        ListView rates = list(rate.findViewById(R.id.act_history_list));
        waitFor(() -> rates.getAdapter().getCount() == 2);
        AbleCouponList coupon = (AbleCouponList) rates.getAdapter().getItem(1);
        // getProductTypeId returns a string on AbleCouponList and a long on the ProductCoupon
        // built from it; the two must hold the same number.
        assertEquals(Long.parseLong(coupon.getProductTypeId()), coupon.toProductCoupon().getProductTypeId());
    }

    /** Logs the seed member in, taps its second coupon and waits for that coupon's products. */
    private AvailableProductAct couponsProducts() throws Exception {
        login("13800000001", "abc123");
        IthacaAct ithaca = start(IthacaAct.class);
        // The coupon list of page 0 has its header at row 0, so a count of 2 means one coupon, and
        // the tap on row 1 opens that coupon's products.
        ListView coupons = list(page(ithaca, 0).getView().findViewById(R.id.fragment_ticket_list));
        waitFor(() -> coupons.getAdapter().getCount() == 2);
        coupons.performItemClick(row(coupons, 1), 1, 1);
        AvailableProductAct available = (AvailableProductAct) next(ithaca);
        // A count of 3 means the header plus two products.
        waitFor(() -> list(available.findViewById(R.id.act_available_product_list)).getAdapter().getCount() == 3);
        return available;
    }

    /**
     * Pulls down a list showing its rows while the stand-in is held: the rows go before the
     * answer, leaving one child, and come back with it.
     */
    private void rowsGoWhilePullingReloadsThem(View pullList, int rows) {
        ListView list = list(pullList);
        // The first load is given time to settle before the pull, so only the reload is observed.
        idle(500);
        // The pull and the check run while this thread holds server.state()'s monitor, so a reload
        // reading that state cannot finish before the assertion.
        synchronized (server.state()) {
            ProductTest.pull(pullList, 300);
            idle(1000);
            assertEquals(1, list.getChildCount());
        }
        // Once the monitor is released, the reload finishes and the adapter count returns to the
        // given row count, header included.
        waitFor(() -> list.getAdapter().getCount() == rows);
    }

    @Test
    public void aCouponsProductsAreListedAndOneOpensToBuy() throws Exception {
        AvailableProductAct available = couponsProducts();
        ListView products = list(available.findViewById(R.id.act_available_product_list));
        // Row 2 is the second product, since row 0 is the header.
        assertEquals("稳盈90天", text(row(products, 2), R.id.adapter_product_name));
        products.performItemClick(row(products, 2), 2, 2);
        Intent buy = shadowOf(available).getNextStartedActivity();
        assertEquals(BuyDetailActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("3", buy.getStringExtra("id"));
        // The buy screen gets the product id as a string extra and the tapped coupon, id 301, as
        // the serializable "ticket" extra.
        assertEquals(301, ((AbleCouponList) buy.getSerializableExtra("ticket")).getId());
    }

    @Test
    public void aCouponsProductRowsGoWhilePullingReloadsThem() throws Exception {
        AvailableProductAct available = couponsProducts();
        rowsGoWhilePullingReloadsThem(available.findViewById(R.id.act_available_product_list), 3);
    }

    @Test
    public void aCouponNotYetStartedBuysNothing() {
        // The coupon is built straight from JSON with a UseStartTime far in the future, and no
        // member is logged in.
        AbleCouponList coupon = new Gson().fromJson("{\"Id\":302,\"CouponType\":\"2\",\"UseStartTime\":\"2999-01-01T00:00:00\"}",
                AbleCouponList.class);
        AvailableProductAct available = start(AvailableProductAct.class,
                new Intent(app, AvailableProductAct.class).putExtra("ticketType", 2).putExtra("id", coupon));
        ListView products = list(available.findViewById(R.id.act_available_product_list));
        waitFor(() -> products.getAdapter().getCount() == 2);
        // Tapping a product with a coupon whose use has not started only shows a toast; no buy
        // screen starts.
        products.performItemClick(row(products, 1), 1, 1);
        assertEquals("卡券使用时间不符", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(available).getNextStartedActivity());
    }

    @Test
    public void theCouponPagesSwitchOpenTheirHistoryAndHelpAndRememberWhatWasShown() {
        login("13800000001", "abc123");
        // The activity is built through a controller instead of start so the test can pause it at
        // the end.
        ActivityController<IthacaAct> controller = Robolectric.buildActivity(IthacaAct.class).setup();
        IthacaAct ithaca = controller.get();
        ListView rates = list(page(ithaca, 1).getView().findViewById(R.id.fragment_ticket_list));
        waitFor(() -> rates.getAdapter().getCount() == 2);
        // btn_right switches the pager to page 1 and marks itself selected.
        click(ithaca, R.id.btn_right);
        assertEquals(1, ((ViewPager) ithaca.findViewById(R.id.act_ithaca_viewpager)).getCurrentItem());
        assertTrue(ithaca.findViewById(R.id.btn_right).isSelected());
        // The history link on the rate page opens HistoryTicketAct with TicketType 2.
        page(ithaca, 1).getView().findViewById(R.id.history_text_id).performClick();
        Intent history = shadowOf(ithaca).getNextStartedActivity();
        assertEquals(HistoryTicketAct.class.getName(), history.getComponent().getClassName());
        assertEquals(2, history.getIntExtra("TicketType", 0));
        click(ithaca, R.id.more);
        Intent help = shadowOf(ithaca).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), help.getComponent().getClassName());
        assertTrue(help.getStringExtra("URL").endsWith("coupon.html"));
        // Pausing is what writes the shown coupon ids into preferences, under a key ending in the
        // logged-in member's phone; 302 must be among them.
        controller.pause();
        assertTrue(PreferenceHelper.getInstance(app).getStringSet("TICKET_IDS_13800000001").contains("302"));
    }

    @Test
    public void aMemberWithoutCouponsSeesTheEmptyState() {
        // The second seed member has no coupons, so both the cash page and the rate history show
        // their empty views with type-specific texts.
        login("13800000002", "abc123");
        IthacaAct ithaca = start(IthacaAct.class);
        View empty = page(ithaca, 0).getView().findViewById(R.id.fragment_ticket_nodata);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("暂无现金券\n请多多留意示例理财活动哟~", text(empty, R.id.fragment_ticket_nodata_text));
        HistoryTicketAct history = start(HistoryTicketAct.class, new Intent(app, HistoryTicketAct.class).putExtra("TicketType", 2));
        View none = history.findViewById(R.id.act_ithaca_nodata);
        waitFor(() -> none.getVisibility() == View.VISIBLE);
        assertEquals("暂无加息券\n请多多留意示例理财活动哟~", text(none, R.id.act_ithaca_nodata_text));
    }
}
