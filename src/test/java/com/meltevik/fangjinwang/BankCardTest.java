/*
 * Covers binding a bank card. The single BindCardActivity form, the three-step flow with bank and
 * branch lists, a branch change and the card and trade-password pages of ToupActivity are each run
 * against the local ApiServer. Each path is checked on screen and in the server's State, which is
 * read under that object's monitor. chooseBank drives the bank wheel dialog, which can open only
 * after its list has loaded. giveBack does by hand what the framework would do with a result: the
 * activities are built separately, so nothing routes a callee's result back to its caller on its
 * own.
 */
package com.meltevik.fangjinwang;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.meltevik.fangjinwang.activity.BindCardActivity;
import com.meltevik.fangjinwang.activity.BindCardStep1Activity;
import com.meltevik.fangjinwang.activity.BindCardStep2Activity;
import com.meltevik.fangjinwang.activity.BindCardStep3Activity;
import com.meltevik.fangjinwang.activity.BranchBanksActivity;
import com.meltevik.fangjinwang.activity.ChangeSubBranchAct;
import com.meltevik.fangjinwang.activity.LimitActivity;
import com.meltevik.fangjinwang.activity.ToupActivity;
import com.meltevik.fangjinwang.activity.WebViewActivity;
import com.meltevik.fangjinwang.application.FJWCache;
import com.meltevik.fangjinwang.entity.BranchBank;
import com.meltevik.fangjinwang.widget.SelectBankDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apistub.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BankCardTest extends AppTest {

    @Test
    public void aMemberWithoutACardBindsOneOnTheBindCardScreen() {
        login("13800000002", "abc123");
        BindCardActivity bind = start(BindCardActivity.class);
        // The limit link only starts WebViewActivity; the test checks the component and does not
        // open it.
        click(bind, R.id.act_bind_card_card_limit);
        assertEquals(WebViewActivity.class.getName(), shadowOf(bind).getNextStartedActivity().getComponent().getClassName());
        type(bind, R.id.act_bind_card_name, "王五");
        type(bind, R.id.act_bind_card_card_id, "110101199003077777");
        // chooseBank confirms whichever bank the wheel shows first; the checks below expect that
        // bank and its limits.
        chooseBank(bind, R.id.act_bind_card_card_bank);
        assertEquals("中国建设银行", text(bind, R.id.act_bind_card_card_bank));
        assertTrue(text(bind, R.id.act_bind_card_card_quota).contains("单笔50000.00元，单日100000.00元"));
        type(bind, R.id.act_bind_card_card_bankNo, "6217001234567890123");
        click(bind, R.id.act_bind_card_card_commit);
        // The screen finishes only after the server accepts the binding.
        waitFor(bind::isFinishing);

        // A second screen loads the saved card from the server, proving the binding was stored and
        // not just kept on the first screen.
        BindCardActivity again = start(BindCardActivity.class);
        waitFor(() -> "中国建设银行".equals(text(again, R.id.act_bind_card_card_bank)));
        assertEquals("6217001234567890123", text(again, R.id.act_bind_card_card_bankNo));
        assertEquals("王五", text(again, R.id.act_bind_card_name));
    }

    @Test
    public void theStepFlowLooksTheBankUpPicksABranchAndBinds() throws Exception {
        login("13800000004", "abc123");
        BindCardStep1Activity step1 = start(BindCardStep1Activity.class);
        // Typing only the first eight digits is enough for the app to look the bank up and show
        // its name and single-transaction limit.
        type(step1, R.id.bankNo, "62220202");
        waitFor(() -> "中国工商银行".equals(text(step1, R.id.bank_name)));
        assertEquals("单笔限额50000.00元", text(step1, R.id.tv_db));
        type(step1, R.id.bankNo, "6222020200001111222");
        click(step1, R.id.next);
        BindCardStep2Activity step2 = (BindCardStep2Activity) next(step1);
        type(step2, R.id.edt_real_name, "赵六");
        type(step2, R.id.edt_card_no, "110101199505051234");
        // The idle lets pending work on the second step settle before moving on.
        idle(100);
        click(step2, R.id.next);
        BindCardStep3Activity step3 = (BindCardStep3Activity) next(step2);
        idle(100);
        click(step3, R.id.tv_select_branch_bank);
        Activity branches = next(step3);
        type(branches, R.id.tv_query, "上海");
        ListView list = branches.findViewById(R.id.listview);
        // The query is sent as the text changes; the answer for this text holds two branches.
        waitFor(() -> list.getCount() == 2);
        // The row's view is taken from the adapter, because performItemClick needs one to select
        // position 0; tv_right then confirms the choice.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        click(branches, R.id.tv_right);
        giveBack(step3, branches);
        assertEquals("中国工商银行上海浦东支行", text(step3, R.id.tv_select_branch_bank));
        type(step3, R.id.edt_reserve_mobile, "13912345678");
        click(step3, R.id.done);
        // Submitting goes to the server, and the next screen starts only after its answer.
        waitFor(() -> shadowOf(step3).peekNextStartedActivity() != null);

        Activity bind = next(step3);
        assertTrue(bind instanceof BindCardActivity);
        waitFor(() -> "中国工商银行".equals(text(bind, R.id.act_bind_card_card_bank)));
        assertEquals("中国工商银行上海浦东支行", text(bind, R.id.act_bind_card_card_subBranch));
        // The server keeps the card number, ID number and reserved mobile from the separate steps.
        synchronized (server.state()) {
            State.Member m = server.state().member("13800000004");
            assertEquals("6222020200001111222", m.bankNo);
            assertEquals("110101199505051234", m.cardId);
            assertEquals("13912345678", m.reserveMobile);
        }
    }

    @Test
    public void aBankPickedFromTheListFillsStepOneWithItsLimits() throws Exception {
        BindCardStep1Activity step1 = start(BindCardStep1Activity.class);
        click(step1, R.id.rl_select_banks);
        Activity banks = next(step1);
        ListView list = banks.findViewById(R.id.listview);
        // The bank list loads from the server, so the test waits for all four rows; the third row,
        // position 2, is then picked.
        waitFor(() -> list.getCount() == 4);
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        giveBack(step1, banks);
        assertEquals("招商银行", text(step1, R.id.bank_name));
        assertEquals("单日限额50000.00元", text(step1, R.id.tv_dr));
        idle(100);
    }

    @Test
    public void aBranchSearchListsOnlyTheRowsOfTheLastText() {
        login("13800000001", "abc123");
        // This cache state switches the screen to changing the branch only; it is static, so the
        // test clears it at the end.
        FJWCache.setCurrSate(FJWCache.BindBankState.CHANGE_BRANCH_BANK_ONLY);
        BranchBanksActivity branches = start(BranchBanksActivity.class);
        ListView list = branches.findViewById(R.id.listview);
        // Both texts are typed while this test holds the monitor of server.state(), so any server
        // code that takes the same monitor waits until both searches have been sent.
        synchronized (server.state()) {
            type(branches, R.id.tv_query, "上海");
            type(branches, R.id.tv_query, "北京");
        }
        waitFor(() -> list.getCount() >= 2);
        // The real sleep and the idle give a late answer to the first search time to arrive; the
        // list must still show the second search's two rows.
        sleep(500);
        idle(500);
        assertEquals(2, list.getCount());
        assertEquals("中国工商银行北京海淀支行", ((BranchBank) list.getItemAtPosition(0)).getBranchName());
        FJWCache.clear();
    }

    @Test
    public void aChangedBranchSticks() throws Exception {
        login("13800000001", "abc123");
        BindCardActivity bind = start(BindCardActivity.class);
        waitFor(() -> "中国工商银行".equals(text(bind, R.id.act_bind_card_card_bank)));
        // The status view opens ChangeSubBranchAct, whose submit button is found by its text.
        click(bind, R.id.act_bind_card_status);
        ChangeSubBranchAct change = (ChangeSubBranchAct) next(bind);
        type(change, R.id.act_chane_subbranch_name, "中国工商银行上海徐汇支行");
        button(change, "提交").performClick();
        waitFor(change::isFinishing);
        // The finished change screen's result is delivered so the bind screen shows the new branch
        // at once.
        giveBack(bind, change);
        assertEquals("中国工商银行上海徐汇支行", text(bind, R.id.act_bind_card_card_subBranch));

        // A new screen reads the branch back from the server, so the change was stored there too.
        BindCardActivity again = start(BindCardActivity.class);
        waitFor(() -> "中国工商银行上海徐汇支行".equals(text(again, R.id.act_bind_card_card_subBranch)));
    }

    @Test
    public void theBankWheelClosesOnCancelWithoutChoosing() {
        login("13800000002", "abc123");
        BindCardActivity bind = start(BindCardActivity.class);
        String before = text(bind, R.id.act_bind_card_card_bank);
        // Clicking is repeated until the dialog shows, because the wheel can open only once the
        // bank list has arrived.
        waitFor(() -> {
            click(bind, R.id.act_bind_card_card_bank);
            return ShadowDialog.getLatestDialog() instanceof SelectBankDialog && ShadowDialog.getLatestDialog().isShowing();
        });
        // Cancel closes the dialog and leaves the chosen bank as it was.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_select_bank_cancle).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(before, text(bind, R.id.act_bind_card_card_bank));
    }

    @Test
    public void anIdNumberOfTheWrongFormOrAnEmptyCardNumberIsRefused() {
        login("13800000002", "abc123");
        BindCardActivity bind = start(BindCardActivity.class);
        type(bind, R.id.act_bind_card_name, "王五");
        // The ID number is too short; it is checked only after the local check for the empty card
        // number below.
        type(bind, R.id.act_bind_card_card_id, "11010119900307");
        chooseBank(bind, R.id.act_bind_card_card_bank);
        click(bind, R.id.act_bind_card_card_commit);
        assertEquals("请填写银行卡号", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.act_bind_card_card_bankNo, "6217001234567890123");
        click(bind, R.id.act_bind_card_card_commit);
        // With a card number typed, the refusal of the ID number arrives asynchronously, hence the
        // waitFor.
        waitFor(() -> "身份证号码格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (server.state()) {
            // Neither refusal changed the member's card or real-name flags on the server.
            assertEquals("0", server.state().member("13800000002").bankCardAuthen);
            assertEquals("0", server.state().member("13800000002").realNameAuthen);
        }

        BindCardStep1Activity step1 = start(BindCardStep1Activity.class);
        click(step1, R.id.next);
        // The first step refuses an empty card number locally and starts nothing.
        assertEquals("请填写您的银行卡号", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(step1).getNextStartedActivity());
        idle(100);
    }

    @Test
    public void toupWalksCardTradePasswordAndRecharge() throws Exception {
        login("13800000002", "abc123");
        ToupActivity toup = start(ToupActivity.class);
        // Each page of the screen appears only after the previous step has finished, so the test
        // waits for its first field to exist.
        waitFor(() -> toup.findViewById(R.id.layout_perfect1_realName) != null);
        click(toup, R.id.fragment_perfect1_limit);
        assertTrue(next(toup) instanceof LimitActivity);
        type(toup, R.id.layout_perfect1_realName, "王五");
        type(toup, R.id.layout_perfect1_CardId, "110101199003077777");
        chooseBank(toup, R.id.layout_perfect1_bank);
        type(toup, R.id.layout_perfect1_bankNumber, "6217001234567890123");
        click(toup, R.id.fragment_perfect1_next);
        // The trade-password page appears only after the server accepts the card.
        waitFor(() -> toup.findViewById(R.id.fragment_perfect2_pass) != null);
        type(toup, R.id.fragment_perfect2_pass, "112233");
        type(toup, R.id.fragment_perfect2_passs, "112233");
        click(toup, R.id.fragment_perfect2_next);
        waitFor(() -> toup.findViewById(R.id.amt) != null);
        // The card number is masked except for its last four digits, here 0123.
        assertEquals("**** **** **** 0123", text(toup, R.id.cardno));
        synchronized (server.state()) {
            State.Member m = server.state().member("13800000002");
            // The server marks the card as verified and stores the trade password.
            assertEquals("1", m.bankCardAuthen);
            assertEquals("112233", m.tradePassword);
        }
    }

    /** Opens the bank wheel once its list has come, and confirms the bank it shows. */
    private static void chooseBank(Activity activity, int bankView) {
        // Until the bank list has loaded, clicking opens no wheel; so the loop clicks again until
        // a SelectBankDialog is showing.
        waitFor(() -> {
            click(activity, bankView);
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog instanceof SelectBankDialog && dialog.isShowing();
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_select_bank_confirm).performClick();
    }

    /** Hands the result the callee finished with back to the activity that started it. */
    private static void giveBack(Activity caller, Activity callee) {
        // The callee's own intent stands for the request, and its result code and data are handed
        // to the caller as the caller's result.
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
    }
}
