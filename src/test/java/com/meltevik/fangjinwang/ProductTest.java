/*
 * Robolectric tests buy a product through its detail screen and check the other product screens:
 * buy records, a held product and the interest calculator. `buy` and `confirmPassword` reproduce
 * the two steps of a purchase: the member check after the buy tap, then the trade password in the
 * activity's `builder` dialog. Between the steps, tests edit the `server` state under its lock to
 * steer the next answer. They then check dialogs, toasts, started intents and the server balance,
 * which starts at 16206.33 for the first member.
 */
package com.meltevik.fangjinwang;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.meltevik.fangjinwang.activity.BillDetailAct;
import com.meltevik.fangjinwang.activity.BindCardActivity;
import com.meltevik.fangjinwang.activity.BuyMActivity;
import com.meltevik.fangjinwang.activity.CalculatorActivity;
import com.meltevik.fangjinwang.activity.MainActivity;
import com.meltevik.fangjinwang.activity.ProductDetailAct;
import com.meltevik.fangjinwang.activity.ProductDetailHuoActivity;
import com.meltevik.fangjinwang.activity.RechargeActivity;
import com.meltevik.fangjinwang.activity.SetTradePassActivity;
import com.meltevik.fangjinwang.activity.WebViewActivity;
import com.meltevik.fangjinwang.entity.GetMyProduct;
import com.meltevik.fangjinwang.widget.LoadingDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProductTest extends AppTest {

    /**
     * Opening counts as done once the income rate text is filled, which happens when the detail
     * answer has been shown.
     */
    private ProductDetailHuoActivity openProduct(String id, String type) {
        Intent intent = new Intent(app, ProductDetailHuoActivity.class).putExtra("id", id).putExtra("type", type);
        ProductDetailHuoActivity product = start(ProductDetailHuoActivity.class, intent);
        waitFor(() -> text(product, R.id.fragmnet_product_detail_IncomeRate).length() > 0);
        return product;
    }

    /** Enters the amount, taps buy and waits for the member check's answer. */
    private static void buy(ProductDetailHuoActivity product, String amount) {
        type(product, R.id.act_product_detail_edit, amount);
        // The dialog and the toast count are taken before the tap, so only a new dialog or a new
        // toast ends the wait.
        Dialog dialog = ShadowDialog.getLatestDialog();
        int toasts = ShadowToast.shownToastCount();
        click(product, R.id.act_product_detail_button);
        // `&&` binds before `||`: the wait ends on a new dialog that is not the loading one, or on
        // any new toast. Without the `LoadingDialog` test, the progress dialog shown during the
        // check would end the wait early.
        waitFor(() -> ShadowDialog.getLatestDialog() != dialog && !(ShadowDialog.getLatestDialog() instanceof LoadingDialog)
                || ShadowToast.shownToastCount() > toasts);
    }

    private static void confirmPassword(ProductDetailHuoActivity product, String password) {
        ((EditText) product.builder.findViewById(R.id.passwordInputView)).setText(password);
        product.builder.findViewById(R.id.btn_queding).performClick();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static String started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Returns null when nothing was started, so tests can assert that no screen opened.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** A finger pulling the view down from its top (dy > 0) or up from its bottom (dy < 0). */
    static void pull(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        // A pull down starts near the top (y 10) and a pull up near the bottom (y 400). For dy 300
        // the finger goes 10, 110, 310; for dy -300 it goes 400, 300, 100.
        float y = dy > 0 ? 10 : 400;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, y + dy / 3, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 50, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 50, y + dy, 0));
    }

    @Test
    public void aMemberBuysTheHomeProductAndItsRecordShows() throws Exception {
        login("13800000001", "abc123");
        MainActivity main = start(MainActivity.class);
        waitFor(() -> {
            // Taps again on each poll until a start is recorded, because the button starts nothing
            // before the home data arrives. `peek` leaves the intent for `next`.
            main.findViewById(R.id.btn_qianggou).performClick();
            return shadowOf(main).peekNextStartedActivity() != null;
        });
        ProductDetailHuoActivity product = (ProductDetailHuoActivity) next(main);
        waitFor(() -> text(product, R.id.fragmnet_product_detail_IncomeRate).length() > 0);
        assertEquals("30天", text(product, R.id.fragmnet_product_detail_TimeLimit));
        buy(product, "1000");
        assertTrue(product.builder.isShowing());
        // The password dialog repeats the amount with its unit.
        assertEquals("1000元", text(product.builder, R.id.tv_dr));
        confirmPassword(product, "123456");
        waitFor(() -> shadowOf(product).peekNextStartedActivity() != null);
        Intent bill = shadowOf(product).getNextStartedActivity();
        assertEquals(BillDetailAct.class.getName(), bill.getComponent().getClassName());
        // The bill detail is opened with operation type "5".
        assertEquals("5", bill.getStringExtra("OperationType"));
        synchronized (server.state()) {
            // 16206.33 less the 1000 bought gives 15206.33.
            assertEquals(15206.33, server.state().member("13800000001").balance, 0.001);
        }
        // Calls the click handler directly with a null view.
        product.BuyM(null);
        BuyMActivity records = (BuyMActivity) next(product);
        ListView list = records.findViewById(R.id.act_buy_m_list);
        waitFor(() -> list.getAdapter().getCount() == 2);
        View row = list.getAdapter().getView(0, null, list);
        // The first record shows the buyer's phone masked in the middle and the amount with two
        // decimals.
        assertEquals("138****0001", ((TextView) row.findViewById(R.id.adapter_recommend_name)).getText().toString());
        assertEquals("1000.00", ((TextView) row.findViewById(R.id.adapter_recommend_status)).getText().toString());
    }

    @Test
    public void aWrongTradePasswordIsRefusedWithTheTriesLeft() {
        login("13800000001", "abc123");
        ProductDetailHuoActivity product = openProduct("1", "1");
        buy(product, "1000");
        confirmPassword(product, "111111");
        waitFor(() -> text(product.builder, R.id.tv_hint).length() > 0);
        // The first wrong password leaves four tries.
        assertEquals("密码错误：您还有4次机会", text(product.builder, R.id.tv_hint));
        synchronized (server.state()) {
            // Setting the error count to 4 on the server makes the next wrong password reach the
            // limit.
            server.state().member("13800000001").pwdErrors = 4;
        }
        confirmPassword(product, "222222");
        waitFor(() -> text(product.builder, R.id.tv_hint).startsWith("密码错误次数已达到最大次数"));
        // No bill is opened, and the balance stays at 16206.33.
        assertNull(shadowOf(product).getNextStartedActivity());
        synchronized (server.state()) {
            assertEquals(16206.33, server.state().member("13800000001").balance, 0.001);
        }
    }

    @Test
    public void anAmountAboveTheBalanceIsRefused() {
        login("13800000001", "abc123");
        ProductDetailHuoActivity product = openProduct("1", "1");
        buy(product, "20000");
        // 20000 is above the balance of 16206.33, so the member check offers a recharge instead of
        // the password dialog.
        assertEquals("输入金额大于账户余额,是否立即充值", text(ShadowDialog.getLatestDialog(), R.id.message));
        // the balance drops after the member check: the stand-in refuses the buy itself
        buy(product, "1000");
        synchronized (server.state()) {
            // The 1000 buy passed the check at a balance of 16206.33; lowering it now makes the
            // server refuse the purchase at the password step.
            server.state().member("13800000001").balance = 500;
        }
        confirmPassword(product, "123456");
        waitFor(() -> text(product.builder, R.id.tv_hint).length() > 0);
        assertEquals("账户余额不足，请先充值", text(product.builder, R.id.tv_hint));
    }

    @Test
    public void theAmountIsCheckedAsItIsTyped() {
        login("13800000001", "abc123");
        ProductDetailHuoActivity product = openProduct("1", "1");
        type(product, R.id.act_product_detail_edit, "10000");
        // The expected interest for 10000 is shown as soon as it is typed.
        assertEquals("1.23元", text(product, R.id.act_product_detail_huo_accrual));
        type(product, R.id.act_product_detail_edit, "200000");
        assertEquals("已超过最大允许值", ShadowToast.getTextOfLatestToast());
        // 200000 is over the limit, so a toast is shown and the field is set back to 100000.
        assertEquals("100000", text(product, R.id.act_product_detail_edit));
        buy(product, "");
        assertEquals("购买金额输入为空！", ShadowToast.getTextOfLatestToast());
        // 150 is not a whole multiple of the start amount of 100, so it is refused.
        buy(product, "150");
        assertEquals("输入最小购买金额的整数倍", ShadowToast.getTextOfLatestToast());
        // "全部买入" fills the balance cut to whole start amounts
        click(product, R.id.act_product_detail_MaxBuyPrice);
        // 16206.33 / 100 holds 162 whole start amounts, so the field is filled with 16200.0.
        waitFor(() -> text(product, R.id.act_product_detail_edit).equals("16200.0"));
    }

    @Test
    public void anAmountWithAFractionOfTheStartPriceIsRefused() {
        login("13800000001", "abc123");
        ProductDetailHuoActivity product = openProduct("1", "1");
        buy(product, "100.7"); // 100.7 / 100 gives 1.0070000000000001
        // The amount is refused even though the quotient differs from a whole number only in a
        // late decimal place.
        assertEquals("输入最小购买金额的整数倍", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLonePointIsTakenAsNoAmount() {
        login("13800000001", "abc123");
        ProductDetailHuoActivity product = openProduct("1", "1");
        // A lone "." would fail to parse as a number; it gets the same toast as an empty field.
        buy(product, ".");
        assertEquals("购买金额输入为空！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aBuyerWhoLogsInFromTheDetailCanRecharge() {
        ProductDetailHuoActivity product = openProduct("1", "1");
        // The login happens after the screen has opened, so the recharge button must read the
        // login state at tap time.
        login("13800000001", "abc123");
        click(product, R.id.btn_getmore);
        assertEquals(RechargeActivity.class.getName(), started(product));
    }

    @Test
    public void theDescriptionLinksDoNothingWithoutTheDetail() {
        Intent intent = new Intent(app, ProductDetailHuoActivity.class).putExtra("id", "99").putExtra("type", "1");
        ProductDetailHuoActivity product = start(ProductDetailHuoActivity.class, intent);
        // Id 99 gets a not-found toast, so no detail is loaded and the two links below start
        // nothing.
        waitFor(() -> "产品不存在".equals(ShadowToast.getTextOfLatestToast()));
        click(product, R.id.ll_project_desc);
        click(product, R.id.ll_money_safety);
        assertNull(started(product));
    }

    @Test
    public void aMemberWithoutACardOrTradePasswordIsAskedToSetThemUp() {
        login("13800000002", "abc123");
        ProductDetailHuoActivity product = openProduct("1", "1");
        buy(product, "100");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The second member has no bound card, so the check asks for binding first.
        assertEquals("您还没有绑卡，是否现在去绑卡？", text(dialog, R.id.message));
        dialog.findViewById(R.id.open).performClick();
        // Confirming closes the dialog and opens the bind-card screen.
        assertFalse(dialog.isShowing());
        assertEquals(BindCardActivity.class.getName(), started(product));
        synchronized (server.state()) {
            // With card status "1" and a bank id, the next check passes the card step and stops at
            // the missing trade password.
            server.state().member("13800000002").bankCardAuthen = "1";
            server.state().member("13800000002").bankId = "1";
        }
        buy(product, "100");
        assertEquals("您还没有设置交易密码，是否现在去设置？", text(ShadowDialog.getLatestDialog(), R.id.message));
        ShadowDialog.getLatestDialog().findViewById(R.id.open).performClick();
        assertEquals(SetTradePassActivity.class.getName(), started(product));
    }

    @Test
    public void aMemberWithoutACardStatusGoesOnToTheTradePasswordCheck() {
        login("13800000002", "abc123");
        synchronized (server.state()) {
            // With no card status in the answer, the card step is passed over rather than blocking
            // the buy.
            server.state().member("13800000002").bankCardAuthen = null; // left out of the member's answer
        }
        ProductDetailHuoActivity product = openProduct("1", "1");
        buy(product, "100");
        assertEquals("您还没有设置交易密码，是否现在去设置？", text(ShadowDialog.getLatestDialog(), R.id.message));
    }

    @Test
    public void theDetailShowsTheProductOpensItsPagesAndRefreshes() throws Exception {
        ProductDetailHuoActivity product = openProduct("1", "1");
        // The progress, the buy count and the term text come from the detail answer for product 1,
        // type 1.
        assertEquals("20%", text(product, R.id.tv_progress_value));
        assertEquals("3", text(product, R.id.fragmnet_product_detail_BuyCount));
        assertEquals("随存随取", text(product, R.id.fragmnet_product_detail_TimeLimit));
        click(product, R.id.ll_project_desc);
        Intent page = shadowOf(product).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The description page URL carries the product id and type.
        assertTrue(page.getStringExtra("URL").contains("projectdesc/?proId=1&proType=1"));
        click(product, R.id.ll_money_safety);
        assertTrue(shadowOf(product).getNextStartedActivity().getStringExtra("URL").contains("capitalGuarantee"));
        TextView links = product.findViewById(R.id.tv_xieyi);
        // The agreement text holds two clickable spans: the first opens the buying rules page, the
        // second the buy protocol.
        ClickableSpan[] spans = ((Spanned) links.getText()).getSpans(0, links.length(), ClickableSpan.class);
        spans[0].onClick(links);
        assertEquals("购买规则", shadowOf(product).getNextStartedActivity().getStringExtra("title"));
        spans[1].onClick(links);
        assertTrue(shadowOf(product).getNextStartedActivity().getStringExtra("URL").contains("buyprotocol"));
        // a logged-out buyer is sent to log in
        click(product, R.id.act_product_detail_button);
        assertTrue(started(product).endsWith("LoginActivity"));
        synchronized (server.state()) {
            // Appending a copy of the first trade raises the buy count from 3 to 4, and a refresh
            // must show it.
            server.state().trades.add(server.state().trades.get(0));
        }
        // Pulling the detail down 300 pixels refreshes it.
        pull(product.findViewById(R.id.act_product_detail_huo_pull), 300);
        waitFor(() -> text(product, R.id.fragmnet_product_detail_BuyCount).equals("4"));
        ProductDetailHuoActivity soldOut = openProduct("4", "2");
        // Product 4 of type 2 is sold out: its progress shows the sold-out text and its buy button
        // is disabled.
        assertEquals("已售罄", text(soldOut, R.id.tv_progress_value));
        assertFalse(soldOut.findViewById(R.id.act_product_detail_button).isEnabled());
    }

    @Test
    public void buyRecordsPageOnAndRefresh() throws Exception {
        synchronized (server.state()) {
            // 25 trades for product 2, one minute apart, on top of those already on the server.
            for (int i = 0; i < 25; i++) {
                apistub.State.Trade t = new apistub.State.Trade();
                t.id = 9000 + i;
                t.phone = "13800000003";
                t.productId = "2";
                t.kind = "buy";
                t.time = "2020-01-01 10:" + (10 + i) + ":00";
                t.amount = 100;
                server.state().trades.add(t);
            }
        }
        Intent intent = new Intent(app, BuyMActivity.class).putExtra("id", "2");
        BuyMActivity records = start(BuyMActivity.class, intent);
        ListView list = records.findViewById(R.id.act_buy_m_list);
        // The first page holds 20 rows.
        waitFor(() -> list.getAdapter().getCount() == 20);
        // The last row is selected, so the list is at its bottom and a pull up loads the next
        // page.
        list.setSelection(19);
        idle(100);
        pull(records.findViewById(R.id.act_buy_m_pull), -300);
        // 20 plus the remaining 6 gives 26, so one trade for product 2 was already on the server.
        waitFor(() -> list.getAdapter().getCount() == 26);
        // The list is back at its top, so a pull down refreshes and reloads only the first 20
        // rows.
        list.setSelection(0);
        idle(100);
        pull(records.findViewById(R.id.act_buy_m_pull), 300);
        waitFor(() -> list.getAdapter().getCount() == 20);
    }

    @Test
    public void aHeldProductShowsItsBuyRecords() {
        login("13800000001", "abc123");
        // The held product is built from JSON with Gson and passed to the detail screen as the
        // `data` extra.
        GetMyProduct held = new Gson().fromJson("{\"Id\":\"101\",\"ProductID\":\"1\",\"ProductTypeParentID\":\"1\","
                + "\"Title\":\"活期宝\",\"IncomeRateStr\":4.5,\"ProductSharesStr\":\"10000.00\"}", GetMyProduct.class);
        ProductDetailAct detail = start(ProductDetailAct.class, new Intent(app, ProductDetailAct.class).putExtra("data", held));
        ListView list = detail.findViewById(R.id.act_product_detail_record);
        waitFor(() -> list.getAdapter().getCount() == 2);
        View row = list.getAdapter().getView(0, null, list);
        // The held product's first buy record is 4000.00, and its shares are shown with a unit.
        assertEquals("4000.00", ((TextView) row.findViewById(R.id.adapter_record_money)).getText().toString());
        assertEquals("10000.00元", text(detail, R.id.act_product_detail_ProductShares));
    }

    @Test
    public void theCalculatorGivesTheInterestAndNothingForAnEmptyAmount() {
        Bundle data = new Bundle();
        data.putString("type", "2");
        data.putString("title", "新手专享30天");
        data.putDouble("incomerate", 8.0);
        data.putInt("days", 30);
        data.putString("min", "100");
        data.putString("max", "10000");
        CalculatorActivity calc = start(CalculatorActivity.class, new Intent(app, CalculatorActivity.class).putExtra("data", data));
        type(calc, R.id.edt_amt, "10000");
        // 10000 × 8% × 30 / 365 = 65.753…, shown as 65.75.
        assertEquals("65.75", text(calc, R.id.income));
        type(calc, R.id.edt_amt, "5000");
        // 5000 × 8% × 30 / 365 = 32.876…, shown as 32.87, so the third decimal is cut off rather
        // than rounded.
        assertEquals("32.87", text(calc, R.id.income));
        type(calc, R.id.edt_amt, "");
        assertEquals("0.00", text(calc, R.id.income));
        // A lone "." gives 0.00, the same as an empty amount.
        type(calc, R.id.edt_amt, ".");
        assertEquals("0.00", text(calc, R.id.income));
        assertEquals("30天", text(calc, R.id.investTime));
    }
}
