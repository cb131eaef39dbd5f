/*
 * Robolectric tests of the bill list, its month picker and type filter, the bill detail screen and
 * leaving a redemption bill, each checked against the bills held in server.state(). openBills logs
 * in and waits for the first data. pickMonth then drives the year/month dialog, and rows reads
 * what the list adapter holds. stateBills, titles and money rebuild the same rows and sums from
 * the server's state, so both sides compare as plain strings. Every read of server.state() holds
 * that object's monitor.
 */
package com.meltevik.fangjinwang;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.library.widget.LoopView.LoopView;
import com.meltevik.fangjinwang.activity.BillDetailAct;
import com.meltevik.fangjinwang.activity.MyBillAct;
import com.meltevik.fangjinwang.activity.MyMoneyAct;
import com.meltevik.fangjinwang.entity.BillData;
import com.meltevik.fangjinwang.event.RansomEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import apistub.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BillTest extends AppTest {

    /**
     * The member whose bills are compared: openBills logs in with it and stateBills filters the
     * server's bills on it, so the two must stay the same value.
     */
    private static final String PHONE = "13800000001";

    @Test
    public void aMonthPickedInTheDialogListsItsBillsWithItsTotals() {
        MyBillAct bills = openBills();
        // billDate looks up bill 405's date in the server state, and substring(0, 7) keeps its
        // "yyyy-MM" prefix, e.g. "2017-03-15" gives "2017-03"; the test assumes dates start in
        // that form.
        String month = billDate(405).substring(0, 7);
        pickMonth(bills, month);
        // The month's bills arrive asynchronously after the dialog closes, so the test polls until
        // the adapter has rows before comparing.
        waitFor(() -> rows(bills).size() > 0);
        // Type 0 means every type; stateBills sorts newest first, the order the list is expected
        // to show.
        List<State.Bill> expected = stateBills(month, 0);
        assertEquals(titles(expected), titles(rows(bills)));
        // The code pairs sums with fields: type 1 with act_my_bill_toup, type 2 with
        // act_my_bill_withdraw, type 3 with act_my_bill_TotalIncomeSt.
        assertEquals(money(expected, 1), text(bills, R.id.act_my_bill_toup));
        assertEquals(money(expected, 2), text(bills, R.id.act_my_bill_withdraw));
        assertEquals(money(expected, 3), text(bills, R.id.act_my_bill_TotalIncomeSt));
        // The month label drops the leading zero: "2017-03" gives substring "03", parseInt 3, then
        // "3月".
        assertEquals(Integer.parseInt(month.substring(5)) + "月", text(bills, R.id.act_my_bill_month));
    }

    @Test
    public void aMonthWithoutBillsShowsTheEmptyList() {
        MyBillAct bills = openBills();
        // A month with bills is shown first, so switching to an empty month proves the list is
        // hidden and the totals reset, not merely never filled.
        pickMonth(bills, billDate(405).substring(0, 7));
        waitFor(() -> rows(bills).size() > 0);
        pickMonth(bills, "2016-01");
        waitFor(() -> bills.findViewById(R.id.act_bill_nodata).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, bills.findViewById(R.id.act_my_bill_list).getVisibility());
        // The top-up total falls back to "0.00" instead of keeping the previous month's value.
        assertEquals("0.00", text(bills, R.id.act_my_bill_toup));
    }

    @Test
    public void aTypePickedInTheFilterListsThatTypeOfEveryMonth() {
        MyBillAct bills = openBills();
        waitFor(() -> { // the filter opens once the bill types are in
            click(bills, R.id.tv_right);
            return shadowOf(app).getLatestPopupWindow() != null;
        });
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        GridView grid = popup.getContentView().findViewById(R.id.popu_filtrate_grid);
        // Grid position 1 is passed as both position and id; the assertions below expect bills of
        // type 1.
        grid.performItemClick(null, 1, 1); // 充值
        waitFor(() -> rows(bills).size() > 0);
        // An empty month prefix matches every date, so this is type 1 across all months.
        assertEquals(titles(stateBills("", 1)), titles(rows(bills)));
        // While a type filter is active, the month selector row is hidden.
        assertEquals(View.GONE, bills.findViewById(R.id.act_my_bill_time_parent).getVisibility());
        assertTrue(!popup.isShowing());
        int shown = rows(bills).size();
        // Dragging the refresh view upward from y 300 to 100 asks for more rows; every type-1 bill
        // is already shown, so a toast appears and the count stays the same.
        drag(bills.findViewById(R.id.act_my_bill_refresh), 300, 100); // load more
        waitFor(() -> "没有更多账单了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(shown, rows(bills).size());
    }

    @Test
    public void aBillOpensItsDetailAndTheBuyItsProtocol() throws Exception {
        MyBillAct bills = openBills();
        pickMonth(bills, billDate(402).substring(0, 7));
        waitFor(() -> rows(bills).size() > 0);
        // Bill 402's position depends on the date order of the month's rows, so it is looked up
        // rather than fixed.
        int position = indexOf(rows(bills), "402");
        ListView list = bills.findViewById(R.id.act_my_bill_list);
        list.performItemClick(null, position, position);
        BillDetailAct detail = (BillDetailAct) next(bills);
        // The detail has loaded once the order number text ends with "B201".
        waitFor(() -> text(detail, R.id.act_bill_detail_order).endsWith("B201"));
        assertEquals("8000.00", text(detail, R.id.act_bill_detail_money));
        assertEquals("活期宝", text(detail, R.id.act_bill_detail_title));
        // Tapping the bank field starts a page whose "URL" extra must carry both the product id
        // and the trade id.
        click(detail, R.id.act_bill_detail_bank);
        String url = shadowOf(detail).getNextStartedActivity().getStringExtra("URL");
        assertTrue(url, url.contains("proId=1") && url.endsWith("TradeId=201"));
    }

    @Test
    public void backFromARedemptionsBillTellsTheWalletAndOpensMyMoney() {
        login(PHONE, "abc123");
        // The subscriber is registered before the detail opens, so it counts the RansomEvent
        // posted when the screen is left.
        RansomSubscriber wallet = new RansomSubscriber();
        EventBus.getDefault().register(wallet);
        // The detail is opened directly with the intent extras "ObjectID", "OperationType" and
        // "isRansom"; it loads bill 203, whose money field reads "2000.00".
        BillDetailAct detail = start(BillDetailAct.class, new Intent(app, BillDetailAct.class)
                .putExtra("ObjectID", "203").putExtra("OperationType", "6").putExtra("isRansom", "false"));
        waitFor(() -> text(detail, R.id.act_bill_detail_money).equals("2000.00"));
        detail.onBackPressed();
        // Unregistering before the asserts keeps later tests from delivering events to this
        // counter.
        EventBus.getDefault().unregister(wallet);
        assertEquals(1, wallet.events);
        assertEquals(MyMoneyAct.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    public static class RansomSubscriber {
        int events;

        @Subscribe
        public void onEvent(RansomEvent event) {
            events++;
        }
    }

    private MyBillAct openBills() {
        login(PHONE, "abc123");
        // The activity either shows its empty view or has rows once the current month is in;
        // idle(300) then gives the answers that arrive later time to land.
        MyBillAct bills = start(MyBillAct.class);
        // the current month's totals and list, and the bill types, have come in
        waitFor(() -> bills.findViewById(R.id.act_bill_nodata).getVisibility() == View.VISIBLE || rows(bills).size() > 0);
        idle(300);
        return bills;
    }

    /**
     * yearMonth must be "yyyy-MM" with a year of 2016 or later.
     */
    private static void pickMonth(Activity bills, String yearMonth) {
        click(bills, R.id.act_my_bill_time);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The LoopView positions are indexes: the year counts from 2016 and the month from zero,
        // so "2017-03" sets year 1 and month 2; tv_right then confirms the dialog.
        assertTrue(dialog.isShowing());
        ((LoopView) dialog.findViewById(R.id.dialog_year_year)).setInitPosition(Integer.parseInt(yearMonth.substring(0, 4)) - 2016);
        ((LoopView) dialog.findViewById(R.id.dialog_year_momth)).setInitPosition(Integer.parseInt(yearMonth.substring(5)) - 1);
        dialog.findViewById(R.id.tv_right).performClick();
    }

    private static void drag(View view, float fromY, float toY) {
        // All events share the down time t and x = 100.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        // Five moves reach evenly spaced points 10 ms apart: from 300 to 100 they reach 260, 220,
        // 180, 140 and 100, and the up comes at t + 60.
        for (int i = 1; i <= 5; i++)
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    /**
     * Rows are read from the adapter rather than from child views, so rows scrolled off screen
     * count too.
     */
    private static List<BillData> rows(Activity bills) {
        ListView list = bills.findViewById(R.id.act_my_bill_list);
        List<BillData> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) rows.add((BillData) list.getAdapter().getItem(i));
        return rows;
    }

    private static int indexOf(List<BillData> rows, String billId) {
        // A missing id throws AssertionError, failing the test with that id in the message.
        for (int i = 0; i < rows.size(); i++) if (rows.get(i).getBillID().equals(billId)) return i;
        throw new AssertionError("no bill " + billId);
    }

    private String billDate(long id) {
        // Bills are matched on their numeric id under the state's monitor; an unknown id fails the
        // test.
        synchronized (server.state()) {
            for (State.Bill b : server.state().bills) if (b.id == id) return b.date;
        }
        throw new AssertionError("no bill " + id);
    }

    /** The member's bills of the month ("yyyy-MM", "" for all) and type (0 for all), newest first. */
    private List<State.Bill> stateBills(String month, int type) {
        List<State.Bill> list = new ArrayList<>();
        synchronized (server.state()) {
            // Matching by phone, date prefix and type; type 0 skips the type test.
            for (State.Bill b : server.state().bills)
                if (b.phone.equals(PHONE) && b.date.startsWith(month) && (type == 0 || b.type == type)) list.add(b);
        }
        // Sorting the date strings in descending order gives newest first, as long as all dates
        // share one format.
        list.sort((a, b) -> b.date.compareTo(a.date));
        return list;
    }

    /**
     * Both row kinds become "title amount" strings so the adapter's rows and the server's bills
     * compare as equal lists.
     */
    private static List<String> titles(List<?> bills) {
        List<String> titles = new ArrayList<>();
        // For a server bill the sign comes from in and the amount gets two decimals, e.g. in false
        // with amount 8000 gives "title -8000.00", which must match getBillAmountStr.
        for (Object o : bills)
            titles.add(o instanceof BillData ? ((BillData) o).getTitle() + " " + ((BillData) o).getBillAmountStr()
                    : ((State.Bill) o).title + " " + (((State.Bill) o).in ? "+" : "-") + String.format("%.2f", ((State.Bill) o).amount));
        return titles;
    }

    /**
     * Sums only the bills of the given type and formats to two decimals; an empty list or no match
     * gives "0.00".
     */
    private static String money(List<State.Bill> bills, int type) {
        double sum = 0;
        for (State.Bill b : bills) if (b.type == type) sum += b.amount;
        return String.format("%.2f", sum);
    }
}
