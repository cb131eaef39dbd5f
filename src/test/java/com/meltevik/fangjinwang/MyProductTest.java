/*
 * Covers the member's holdings: the holdings and redeemed lists, per-type bill lists, redemption
 * records and the redeem flow, checked against balances and holdings in the server's state.
 * Purchases and redemptions are made directly on the server with WalletTest.send, and
 * WalletTest.pull then reloads the screen, so each refresh test expects one more row. Some tests
 * hold the state's lock around a pull to look at the list before its reload completes. Row clicks
 * are checked through opened(), which reads the next started intent; bills() takes the ListView
 * out of the pull-to-refresh wrapper.
 */
package com.meltevik.fangjinwang;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.meltevik.fangjinwang.activity.BillDetailAct;
import com.meltevik.fangjinwang.activity.MainActivity;
import com.meltevik.fangjinwang.activity.MyProductAct;
import com.meltevik.fangjinwang.activity.MyTerminalProduceAct;
import com.meltevik.fangjinwang.activity.ProductDetailAct;
import com.meltevik.fangjinwang.activity.RansomActivity;
import com.meltevik.fangjinwang.activity.RansomSuccessActivity;
import com.meltevik.fangjinwang.activity.RedeemProductDetailAct;
import com.meltevik.fangjinwang.entity.GetMyRedeemProduct;
import com.meltevik.fangjinwang.home.WalletFragment;
import com.meltevik.fangjinwang.refreash.PullToRefreshListView;
import com.meltevik.fangjinwang.widget.MyDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyProductTest extends AppTest {

    @Test
    public void myProductsListsBothHoldingsWithTheWalletTotalsAndOpensThem() throws Exception {
        login("13800000001", "abc123");
        MyProductAct act = start(MyProductAct.class);
        ListView list = act.findViewById(R.id.act_me_product_list);
        waitFor(() -> list.getAdapter().getCount() == 2);
        // The total gets a wait of its own; the two amounts below are then asserted without one.
        waitFor(() -> text(act, R.id.act_my_money_TotalProductPriceStr).equals("15000.00"));
        assertEquals("10000.00元", text(act, R.id.fragment_wallet_sum));
        assertEquals("5000.00元", text(act, R.id.fragment_wallet_earnings));
        // newest first: the fixed-term holdings summed per type ("稳盈系列"), then the current one
        assertEquals(MyTerminalProduceAct.class, opened(act, list, 0));
        assertEquals(ProductDetailAct.class, opened(act, list, 1));
        // Buys 100 shares of product 2 on the server; after the pull the list has a third row.
        WalletTest.send(server, "Buy", "{\"ProductId\":\"2\",\"Share\":100,\"TradingPassword\":\"123456\"}");
        WalletTest.pull(act.findViewById(R.id.act_me_product_scroll), true);
        waitFor(() -> list.getAdapter().getCount() == 3);

        TabLayout tabs = act.findViewById(R.id.act_me_product_tab);
        tabs.getTabAt(1).select();
        // Both tabs hold two rows, so the item type tells the redeemed list apart from the
        // holdings that were shown before it.
        waitFor(() -> list.getAdapter().getCount() == 2 && list.getAdapter().getItem(0) instanceof GetMyRedeemProduct);
        assertEquals(RedeemProductDetailAct.class, opened(act, list, 1));
        // Row 0 of the redeemed tab opens that type's bill list.
        list.performItemClick(null, 0, 0);
        MyTerminalProduceAct bills = (MyTerminalProduceAct) next(act);
        waitFor(() -> bills(bills).getAdapter().getCount() == 2); // the list's header and holding 103
        // Position 1 skips the header row.
        bills(bills).performItemClick(null, 1, 0);
        Activity detail = next(bills);
        assertTrue(detail instanceof RedeemProductDetailAct);
        assertEquals("8.0%", text(detail, R.id.act_product_detail_IncomeRate)); // as the row shows it
    }

    /** Logs the seed member in and opens its first product type's bill list, loaded. */
    private MyTerminalProduceAct openBills() throws Exception {
        login("13800000001", "abc123");
        MyProductAct act = start(MyProductAct.class);
        ListView list = act.findViewById(R.id.act_me_product_list);
        waitFor(() -> list.getAdapter().getCount() == 2);
        // Row 0 is the fixed-term group, which opens its bill list.
        list.performItemClick(null, 0, 0);
        MyTerminalProduceAct bills = (MyTerminalProduceAct) next(act);
        waitFor(() -> bills(bills).getAdapter().getCount() == 2); // the list's header and holding 102
        return bills;
    }

    @Test
    public void aProductTypesBillListRefreshesAndOpensAHolding() throws Exception {
        MyTerminalProduceAct bills = openBills();
        ListView billList = bills(bills);
        // Buys 2000 shares of product 3 on the server; after the pull the list holds the header
        // and two holdings.
        WalletTest.send(server, "Buy", "{\"ProductId\":\"3\",\"Share\":2000,\"TradingPassword\":\"123456\"}");
        WalletTest.pull(bills.findViewById(R.id.act_my_terminal_list), true);
        waitFor(() -> billList.getAdapter().getCount() == 3);
        // The new holding is the first row below the header, as its 2000.00 shares show.
        billList.performItemClick(null, 1, 0);
        Activity detail = next(bills);
        assertTrue(detail instanceof ProductDetailAct);
        assertEquals("2000.00元", text(detail, R.id.act_product_detail_ProductShares));
    }

    @Test
    public void theHoldingRowsGoWhilePullingReloadsThem() {
        login("13800000001", "abc123");
        MyProductAct act = start(MyProductAct.class);
        ListView list = act.findViewById(R.id.act_me_product_list);
        waitFor(() -> list.getAdapter().getCount() == 2);
        // Lets the first load settle before the pull.
        idle(500);
        // While the lock is held, any server code that also locks the state has to wait, so the
        // check below runs before the reload can complete.
        synchronized (server.state()) {
            WalletTest.pull(act.findViewById(R.id.act_me_product_scroll), true);
            // The pull empties the rows at once, ahead of the reload.
            assertEquals(0, list.getChildCount());
        }
        waitFor(() -> list.getAdapter().getCount() == 2);
    }

    @Test
    public void theBillRowsGoWhilePullingReloadsThem() throws Exception {
        MyTerminalProduceAct bills = openBills();
        ListView billList = bills(bills);
        idle(500);
        synchronized (server.state()) {
            WalletTest.pull(bills.findViewById(R.id.act_my_terminal_list), true);
            // Only the header row stays during the reload.
            assertEquals(1, billList.getChildCount());
        }
        waitFor(() -> billList.getAdapter().getCount() == 2);
    }

    @Test
    public void aBillPageAskedAgainWhileItLoadsIsListedOnce() throws Exception {
        MyTerminalProduceAct bills = openBills();
        ListView billList = bills(bills);
        synchronized (server.state()) {
            WalletTest.pull(bills.findViewById(R.id.act_my_terminal_list), true);
            // The load-more request is made while the refresh is still pending.
            bills.onLastItemVisible();
        }
        waitFor(() -> billList.getAdapter().getCount() >= 2);
        // Time for any second answer to arrive and be applied; the count must stay at the header
        // plus one holding.
        sleep(500);
        idle(500);
        assertEquals(2, billList.getAdapter().getCount());
    }

    @Test
    public void aRedeemedProductsDetailListsItsRedemptionsAndRefreshes() throws Exception {
        login("13800000001", "abc123");
        MyProductAct act = start(MyProductAct.class);
        ListView list = act.findViewById(R.id.act_me_product_list);
        ((TabLayout) act.findViewById(R.id.act_me_product_tab)).getTabAt(1).select();
        waitFor(() -> list.getAdapter().getCount() == 2 && list.getAdapter().getItem(0) instanceof GetMyRedeemProduct);
        list.performItemClick(null, 1, 0);
        RedeemProductDetailAct detail = (RedeemProductDetailAct) next(act);
        ListView records = detail.findViewById(R.id.act_product_detail_record);
        waitFor(() -> records.getAdapter().getCount() == 1);
        // The income shown on the detail screen of the redeemed product.
        assertEquals("2000.00元", text(detail, R.id.act_product_detail_ProductIncome));
        // Redeems 500 shares of product 1 on the server; after the pull a second record appears.
        WalletTest.send(server, "Redeem", "{\"ProductId\":\"1\",\"Shares\":500,\"TradingPassword\":\"123456\"}");
        WalletTest.pull(detail.findViewById(R.id.act_redeem_product_pull), true);
        waitFor(() -> records.getAdapter().getCount() == 2);
    }

    @Test
    public void redeemingPartRaisesTheBalanceShowsInTheRedeemedTabAndTellsTheWallet() throws Exception {
        login("13800000001", "abc123");
        MainActivity main = start(MainActivity.class);
        main.selectTab(2);
        // The wallet fragment needs time to load before its balance is read.
        idle(500);
        View wallet = ((WalletFragment) main.fragments.get(2)).getView();
        waitFor(() -> ((TextView) wallet.findViewById(R.id.fragment_wallet_AccountBalance)).getText().toString().equals("16206.33"));
        MyProductAct act = start(MyProductAct.class);
        ListView list = act.findViewById(R.id.act_me_product_list);
        waitFor(() -> list.getAdapter().getCount() == 2);
        list.performItemClick(null, 1, 0);
        ProductDetailAct detail = (ProductDetailAct) next(act);
        click(detail, R.id.act_product_detail_ransom);
        RansomActivity ransom = (RansomActivity) next(detail);
        // tv_cansan shows the redeemable holding, 10000.00.
        assertEquals("10000.00", text(ransom, R.id.tv_cansan));
        type(ransom, R.id.tv_ransom, "1000");
        click(ransom, R.id.btn_ok);
        confirm(ransom.builder, "123456");
        waitFor(ransom::isFinishing);
        synchronized (server.state()) {
            // 16206.33 + 1000 redeemed = 17206.33 on the server.
            assertEquals(17206.33, server.state().member("13800000001").balance, 0.001);
        }
        Activity bill = next(ransom);
        assertTrue(bill instanceof BillDetailAct);
        // Back on the main screen, the wallet must show the new balance.
        bill.onBackPressed();
        waitFor(() -> ((TextView) wallet.findViewById(R.id.fragment_wallet_AccountBalance)).getText().toString().equals("17206.33"));

        MyProductAct again = start(MyProductAct.class);
        ListView redeemed = again.findViewById(R.id.act_me_product_list);
        ((TabLayout) again.findViewById(R.id.act_me_product_tab)).getTabAt(1).select();
        waitFor(() -> redeemed.getAdapter().getCount() == 2 && redeemed.getAdapter().getItem(0) instanceof GetMyRedeemProduct);
        // After the redemption, row 1 shows 3000.00 shares.
        assertEquals("3000.00", ((GetMyRedeemProduct) redeemed.getAdapter().getItem(1)).getProductSharesStr());
    }

    @Test
    public void aRedeemAboveTheHoldingOrWithAWrongPasswordIsRefused() throws Exception {
        login("13800000001", "abc123");
        RansomActivity ransom = start(RansomActivity.class, new Intent(app, RansomActivity.class)
                .putExtra("ProductId", "1").putExtra("ransom", "20000"));
        type(ransom, R.id.tv_ransom, "20001");
        click(ransom, R.id.btn_ok);
        // 20001 is above the local limit of 20000, so a toast appears and no password dialog is
        // built.
        assertEquals("可赎余额不足", ShadowToast.getTextOfLatestToast());
        assertNull(ransom.builder);

        // 15000 passes the local check, but the server holds only 10000, so its refusal shows in
        // the dialog hint.
        type(ransom, R.id.tv_ransom, "15000");
        click(ransom, R.id.btn_ok);
        confirm(ransom.builder, "123456");
        waitFor(() -> hint(ransom.builder).equals("可赎余额不足，最多可赎10000.00元"));
        confirm(ransom.builder, "111111");
        // A wrong password keeps the dialog open, and the hint counts the tries left.
        waitFor(() -> hint(ransom.builder).equals("密码错误：您还有4次机会"));
        assertFalse(ransom.isFinishing());
        synchronized (server.state()) {
            // Neither refusal changes the balance.
            assertEquals(16206.33, server.state().member("13800000001").balance, 0.001);
        }
    }

    @Test
    public void theRedeemSuccessScreensButtonsCloseIt() {
        RansomSuccessActivity back = start(RansomSuccessActivity.class);
        click(back, R.id.iv_back);
        assertTrue(back.isFinishing());
        RansomSuccessActivity done = start(RansomSuccessActivity.class);
        click(done, R.id.tv_right);
        assertTrue(done.isFinishing());
    }

    private static void confirm(MyDialog dialog, String password) {
        ((TextView) dialog.findViewById(R.id.passwordInputView)).setText(password);
        // Types the password first, then presses the confirm button.
        dialog.findViewById(R.id.btn_queding).performClick();
    }

    private static String hint(MyDialog dialog) {
        return ((TextView) dialog.findViewById(R.id.tv_hint)).getText().toString();
    }

    /** The screen a click on a row opens. */
    private Class<?> opened(Activity act, ListView list, int position) throws Exception {
        list.performItemClick(null, position, 0);
        // Class.forName turns the intent's class name into a class, so it can be compared with
        // class literals.
        return Class.forName(shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    private static ListView bills(MyTerminalProduceAct bills) {
        // The wrapper's child at index 1 is taken as the ListView.
        return (ListView) ((PullToRefreshListView) bills.findViewById(R.id.act_my_terminal_list)).getChildAt(1);
    }
}
