/*
 * Robolectric tests of the recharge, top-up and withdrawal screens, run against the AppTest
 * server, whose shared state they read and change. Each test logs in, starts a screen, types and
 * clicks through the AppTest helpers, then checks toasts, started activities and the server state.
 * The private helpers are called in order: recharge fills in the amount and the trade-password
 * dialog, and pay waits for the payment activity, launches it and hands its result back. order
 * then looks up the order that was created. The tests check server.state() inside a synchronized
 * block on that object.
 */
package com.meltevik.fangjinwang;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.baofoo.sdk.vip.BaofooPayActivity;
import com.meltevik.fangjinwang.activity.BillDetailAct;
import com.meltevik.fangjinwang.activity.RechargeActivity;
import com.meltevik.fangjinwang.activity.RechargeFailureActivity;
import com.meltevik.fangjinwang.activity.ToupActivity;
import com.meltevik.fangjinwang.activity.WebViewActivity;
import com.meltevik.fangjinwang.activity.WithdrawActivity;
import com.meltevik.fangjinwang.widget.MyDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apistub.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RechargeTest extends AppTest {

    @Test
    public void anUnpaidRechargeCreatesAnOrderAndShowsTheFailurePage() throws Exception {
        login("13800000001", "abc123");
        RechargeActivity recharge = start(RechargeActivity.class);
        assertEquals("6222020200001234567", text(recharge, R.id.cardno));
        assertEquals("单笔50000.00元,单日50000.00元", text(recharge, R.id.fragment_perfect3_quota));
        click(recharge, R.id.tv_view_banks);
        // getNextStartedActivity consumes the web page intent, so the later peek in pay sees the
        // payment activity first.
        assertEquals(WebViewActivity.class.getName(), shadowOf(recharge).getNextStartedActivity().getComponent().getClassName());
        recharge(recharge, "100", "123456");
        // pay with false hands back an unpaid answer, so the order exists on the server but stays
        // unpaid and the balance does not move.
        String orderNo = pay(recharge, false);

        Activity failure = next(recharge);
        assertTrue(failure instanceof RechargeFailureActivity);
        click(failure, R.id.tv_right);
        assertTrue(failure.isFinishing());
        // Holding the state's monitor keeps these reads apart from other code synchronized on the
        // same object.
        synchronized (server.state()) {
            State.RechargeOrder order = order(orderNo);
            assertEquals(100, order.amount, 0.001);
            assertFalse(order.paid);
            assertEquals(16206.33, server.state().member("13800000001").balance, 0.001);
        }
    }

    @Test
    public void aPaidRechargeReachesItsBillDetail() throws Exception {
        login("13800000001", "abc123");
        RechargeActivity recharge = start(RechargeActivity.class);
        recharge(recharge, "100", "123456");
        pay(recharge, true);

        Activity detail = next(recharge);
        assertTrue(detail instanceof BillDetailAct);
        // The status is filled in after the detail screen loads, so it is polled rather than read
        // once.
        waitFor(() -> "当前状态：充值成功".equals(text(detail, R.id.act_bill_detail_status)));
        assertEquals("100.00", text(detail, R.id.act_bill_detail_money));
        synchronized (server.state()) {
            // 16306.33 is the 16206.33 the unpaid case leaves untouched plus the 100 recharged,
            // which only a paid order adds.
            assertEquals(16306.33, server.state().member("13800000001").balance, 0.001);
        }
    }

    @Test
    public void aRechargeIsRefusedForAMissingOrOutOfRangeAmountOrAWrongTradePassword() {
        login("13800000001", "abc123");
        RechargeActivity recharge = start(RechargeActivity.class);
        click(recharge, R.id.fragment_perfect3_next);
        // An empty amount is refused on the screen before any dialog opens.
        assertEquals("金额输入为空！", ShadowToast.getTextOfLatestToast());
        type(recharge, R.id.amt, "9.99");
        sleep(20);
        click(recharge, R.id.fragment_perfect3_next);
        // With 9.99 typed, the toast changes from the empty-amount message to the wrong-amount
        // one.
        assertEquals("金额输入错误！", ShadowToast.getTextOfLatestToast());
        // Neither refused amount opened the trade-password dialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof MyDialog);

        recharge(recharge, "100", "111111");
        // The wrong trade password is refused by the server, so its toast arrives later and is
        // polled.
        waitFor(() -> "交易密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // No payment activity was started for the refused password.
        assertNull(shadowOf(recharge).getNextStartedActivity());
        synchronized (server.state()) {
            // No order of 100 exists, so the refused password created none.
            assertTrue(server.state().rechargeOrders.stream().noneMatch(o -> o.amount == 100));
        }
    }

    @Test
    public void aLoneDecimalPointIsAWrongAmount() {
        login("13800000001", "abc123");
        RechargeActivity recharge = start(RechargeActivity.class);
        type(recharge, R.id.amt, ".");
        click(recharge, R.id.fragment_perfect3_next);
        assertEquals("金额输入错误！", ShadowToast.getTextOfLatestToast());
        ToupActivity toup = toupAmountStep();
        type(toup, R.id.amt, ".");
        // Clearing the toasts keeps the first screen's identical message from passing the second
        // check.
        ShadowToast.reset();
        click(toup, R.id.fragment_perfect3_next);
        assertEquals("金额输入错误！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void toupsRechargeStepPaysThroughTheSameStandIn() throws Exception {
        login("13800000001", "abc123");
        ToupActivity toup = toupAmountStep();
        recharge(toup, "200", "123456");
        String orderNo = pay(toup, false);

        // The top-up flow pays along the same path, so an unpaid answer leads to the same failure
        // page.
        assertTrue(next(toup) instanceof RechargeFailureActivity);
        synchronized (server.state()) {
            assertEquals(200, order(orderNo).amount, 0.001);
        }
    }

    @Test
    public void withdrawingTheWholeBalanceSucceedsWithTheFeeTheScreenShows() throws Exception {
        login("13800000003", "abc123");
        synchronized (server.state()) {
            server.state().member("13800000003").locked = 793.67; // recharged, not invested: withdrawing it costs 0.5%
        }
        WithdrawActivity withdraw = start(WithdrawActivity.class);
        // The balance comes from the server after the screen starts, so it is polled before
        // anything is typed.
        waitFor(() -> "可提余额1000.00元".equals(text(withdraw, R.id.act_withdraw_balance)));
        type(withdraw, R.id.act_withdraw_money, "1000");
        assertEquals("3.96", text(withdraw, R.id.act_withdraw_Poundage)); // 3.96835, cut to cents
        button(withdraw, "提现").performClick();
        // builder is the trade-password dialog that the submit click created; it stays null until
        // then, as the refused case below checks.
        type(withdraw.builder, R.id.passwordInputView, "654321");
        withdraw.builder.findViewById(R.id.btn_queding).performClick();
        // The withdrawal request runs asynchronously, and the next activity is started only once
        // it succeeds.
        waitFor(() -> shadowOf(withdraw).peekNextStartedActivity() != null);

        Activity detail = next(withdraw);
        assertTrue(detail instanceof BillDetailAct);
        // 996.04 is 1000 minus the 3.96 fee shown, the amount paid out.
        waitFor(() -> "996.04".equals(text(detail, R.id.act_bill_detail_money)));
        synchronized (server.state()) {
            // The whole balance is gone, fee included.
            assertEquals(0, server.state().member("13800000003").balance, 0.001);
        }
    }

    @Test
    public void anAmountTypedBeforeTheBalanceCameShowsItsFee() {
        login("13800000003", "abc123");
        WithdrawActivity withdraw;
        synchronized (server.state()) { // the balance comes only after the amount is typed
            withdraw = start(WithdrawActivity.class);
            type(withdraw, R.id.act_withdraw_money, "1000");
        }
        waitFor(() -> "可提余额1000.00元".equals(text(withdraw, R.id.act_withdraw_balance)));
        // No locked funds are set here, so the fee is the 2.00 shown for the whole balance; it is
        // worked out once the balance arrives, even though the amount was typed first.
        assertEquals("2.00", text(withdraw, R.id.act_withdraw_Poundage));
    }

    @Test
    public void aWithdrawalAboveTheBalanceEmptyOrWithAWrongPasswordIsRefused() {
        login("13800000003", "abc123");
        WithdrawActivity withdraw = start(WithdrawActivity.class);
        waitFor(() -> "可提余额1000.00元".equals(text(withdraw, R.id.act_withdraw_balance)));
        click(withdraw, R.id.act_withdraw_rule);
        // The rule link opens a web page.
        assertEquals(WebViewActivity.class.getName(), shadowOf(withdraw).getNextStartedActivity().getComponent().getClassName());
        button(withdraw, "提现").performClick();
        assertEquals("输入金额为空！", ShadowToast.getTextOfLatestToast());
        type(withdraw, R.id.act_withdraw_money, "1000.01");
        // 1000.01 is 0.01 above the 1000.00 balance, and the typing alone replaces the fee with
        // the over-limit text.
        assertEquals("提现金额超限", text(withdraw, R.id.act_withdraw_Poundage));
        button(withdraw, "提现").performClick();
        assertEquals("提现金额超出您的余额", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Above the balance, submitting shows an alert instead, so the password dialog was never
        // built.
        assertNull(withdraw.builder);
        type(withdraw, R.id.act_withdraw_money, "1000");
        assertEquals("2.00", text(withdraw, R.id.act_withdraw_Poundage)); // the whole balance: the least fee

        type(withdraw, R.id.act_withdraw_money, "100");
        button(withdraw, "提现").performClick();
        type(withdraw.builder, R.id.passwordInputView, "111111");
        withdraw.builder.findViewById(R.id.btn_queding).performClick();
        // The hint sits in the same dialog, which stays open after a wrong password.
        TextView hint = withdraw.builder.findViewById(R.id.tv_hint);
        // The first wrong password leaves four attempts.
        waitFor(() -> "密码错误：您还有4次机会".equals(hint.getText().toString()));
        synchronized (server.state()) {
            // The refused withdrawal left the balance untouched.
            assertEquals(1000, server.state().member("13800000003").balance, 0.001);
        }
    }

    /** Enters an amount and confirms the trade-password dialog the screen opens for it. */
    /** The top-up screen walked through its first two steps to the amount step. */
    private ToupActivity toupAmountStep() {
        ToupActivity toup = start(ToupActivity.class);
        // Each step's views appear only after the previous click takes effect, so every click
        // first waits for its button or field to exist.
        waitFor(() -> toup.findViewById(R.id.fragment_perfect1_next) != null);
        click(toup, R.id.fragment_perfect1_next);
        waitFor(() -> toup.findViewById(R.id.fragment_perfect2_next) != null);
        click(toup, R.id.fragment_perfect2_next);
        waitFor(() -> toup.findViewById(R.id.amt) != null);
        return toup;
    }

    /**
     * Works on any screen with the amount field and the next button. It relies on the click making
     * the password dialog the latest dialog, and it fails unless confirming closes that dialog.
     */
    private static void recharge(Activity screen, String amount, String password) {
        type(screen, R.id.amt, amount);
        sleep(20);
        click(screen, R.id.fragment_perfect3_next);
        Dialog dialog = ShadowDialog.getLatestDialog();
        type(dialog, R.id.passwordInputView, password);
        dialog.findViewById(R.id.btn_queding).performClick();
        assertFalse(dialog.isShowing());
    }

    /**
     * Waits for the payment stand-in the screen opens, runs it and hands its answer back; returns
     * the order number paid for. A paid answer is the test's own call: the stand-in is told to
     * answer paid, and the server that the order was paid.
     */
    private String pay(Activity screen, boolean paid) throws Exception {
        // Both conditions are needed: the peek must be non-null and must name the payment
        // activity, which the screen starts only after the password is confirmed.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null && BaofooPayActivity.class.getName()
                .equals(shadowOf(screen).peekNextStartedActivity().getComponent().getClassName()));
        // The order number travels as the PAY_TOKEN extra of that intent.
        String orderNo = shadowOf(screen).peekNextStartedActivity().getStringExtra("PAY_TOKEN");
        if (paid) {
            // The static answer is set before next(screen) builds the payment activity, so that
            // activity answers paid; the server order is marked paid separately through
            // payRecharge.
            BaofooPayActivity.nextResult = "1";
            assertTrue(server.state().payRecharge(orderNo));
        }
        Activity payment = next(screen);
        // Robolectric does not deliver the result by itself, so the payment activity's code and
        // data are handed back to the screen as its activity result.
        shadowOf(screen).receiveResult(payment.getIntent(), shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
        return orderNo;
    }

    private State.RechargeOrder order(String orderNo) {
        // Linear search over the recharge orders; callers hold the state's monitor while they use
        // it.
        for (State.RechargeOrder o : server.state().rechargeOrders) if (o.orderNo.equals(orderNo)) return o;
        // A missing order fails the test with its number.
        throw new AssertionError("no order " + orderNo);
    }

    /**
     * Dialog counterpart of the activity typing helper: sets the text of the EditText with the
     * given id inside the dialog.
     */
    private static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }
}
