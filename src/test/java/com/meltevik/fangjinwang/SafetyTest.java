/*
 * Robolectric tests of the security settings: changing the login and trade passwords, setting a
 * trade password from the safety screen and the top-up steps, and the gesture lock at launch, in
 * the settings and on the unlock screen. Tests drive the screens through the AppTest helpers and
 * two local ones. draw turns a point path into touch events on the gesture pad, and clickText
 * finds a button by its exact label through find. Password results are checked on the server state
 * under its monitor. Gesture results are checked in the OpenGesture stored under the "gesture" key
 * of SpUtils.
 */
package com.meltevik.fangjinwang;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.meltevik.fangjinwang.activity.ChangeGesturePassAct;
import com.meltevik.fangjinwang.activity.ChangeLoginPassAct;
import com.meltevik.fangjinwang.activity.ChangePayPassAct;
import com.meltevik.fangjinwang.activity.DeblockGestureActivity;
import com.meltevik.fangjinwang.activity.ForgetPass01Activity;
import com.meltevik.fangjinwang.activity.GestureEditActivity;
import com.meltevik.fangjinwang.activity.LaunchActivity;
import com.meltevik.fangjinwang.activity.LoginActivity;
import com.meltevik.fangjinwang.activity.MainActivity;
import com.meltevik.fangjinwang.activity.SafetyActivity;
import com.meltevik.fangjinwang.activity.SetTradePassActivity;
import com.meltevik.fangjinwang.activity.ToupActivity;
import com.meltevik.fangjinwang.activity.VerfiyGesturePassAct;
import com.meltevik.fangjinwang.application.FJWApplication;
import com.meltevik.fangjinwang.entity.OpenGesture;
import com.meltevik.fangjinwang.gestureunlock.widget.DipUtil;
import com.meltevik.fangjinwang.utils.SpUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SafetyTest extends AppTest {

    @Test
    public void changedLoginPasswordIsTheOnlyOneThatLogsIn() throws Exception {
        login("13800000001", "abc123");
        SafetyActivity safety = start(SafetyActivity.class);
        click(safety, R.id.act_safety_login_pass);
        ChangeLoginPassAct change = (ChangeLoginPassAct) next(safety);
        type(change, R.id.act_change_login_pass_oldpass, "abc123");
        type(change, R.id.act_change_login_pass_newpass, "xyz789");
        type(change, R.id.act_change_login_pass_newpass1, "xyz789");
        clickText(change, "确认修改");
        // The change goes to the server, and the screen finishes only once it is accepted; the
        // refusal test below shows it staying open otherwise.
        waitFor(change::isFinishing);

        // Replacing the app's user with an empty one clears the login before the old password is
        // tried.
        FJWApplication.getInstance().setUser(new com.meltevik.fangjinwang.entity.User());
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_account, "13800000001");
        type(login, R.id.et_password, "abc123");
        click(login, R.id.btn_login);
        // The server now refuses the old password.
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(FJWApplication.getInstance().isLogin());
        // The new password logs in through the shared login helper.
        login("13800000001", "xyz789");
    }

    @Test
    public void loginPasswordChangeRefusesAWrongOldPasswordOrAMismatchedRepeat() throws Exception {
        login("13800000001", "abc123");
        ChangeLoginPassAct change = start(ChangeLoginPassAct.class);
        type(change, R.id.act_change_login_pass_oldpass, "abc123");
        type(change, R.id.act_change_login_pass_newpass, "xyz789");
        type(change, R.id.act_change_login_pass_newpass1, "xyz788");
        clickText(change, "确认修改");
        // The mismatched repeat is caught on the screen, so its toast is there at once without
        // waiting.
        assertEquals("两次密码不一致！", ShadowToast.getTextOfLatestToast());

        type(change, R.id.act_change_login_pass_oldpass, "wrong1");
        // With the repeat fixed, only the wrong old password is left, and the server refuses it.
        type(change, R.id.act_change_login_pass_newpass1, "xyz789");
        clickText(change, "确认修改");
        waitFor(() -> "原登录密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(change.isFinishing());
        synchronized (server.state()) {
            // After both refusals the stored password is unchanged.
            assertEquals("abc123", server.state().member("13800000001").password);
        }
    }

    @Test
    public void tradePasswordIsSetThenChangedAndAWrongOldOneIsRefused() throws Exception {
        login("13800000002", "abc123");
        SafetyActivity safety = start(SafetyActivity.class);
        TextView pay = (TextView) safety.findViewById(R.id.act_safety_pay_pass);
        // This member starts without a trade password, and the label is filled in from the server,
        // so it is polled.
        waitFor(() -> "未设置".equals(pay.getText().toString()));
        pay.performClick();
        SetTradePassActivity set = (SetTradePassActivity) next(safety);
        type(set, R.id.act_set_trade_pass_pass, "112233");
        type(set, R.id.act_set_trade_pass_passs, "112233");
        clickText(set, "确定");
        waitFor(set::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(set).getResultCode());
        // Robolectric does not return the result to the safety screen, so it is delivered by hand,
        // and that makes the screen refresh the label.
        shadowOf(safety).receiveResult(new Intent(safety, SetTradePassActivity.class), Activity.RESULT_OK, null);
        assertEquals("已设置", pay.getText().toString());

        // With a trade password set, the same row now opens the change screen instead of the set
        // screen.
        pay.performClick();
        ChangePayPassAct change = (ChangePayPassAct) next(safety);
        type(change, R.id.act_change_pay_pass_old, "999999");
        type(change, R.id.act_change_pay_pass_new, "445566");
        type(change, R.id.act_change_pay_pass_news, "445566");
        clickText(change, "确认修改");
        // A wrong old trade password is refused by the server, and the screen stays open for a
        // retry.
        waitFor(() -> "原交易密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(change, R.id.act_change_pay_pass_old, "112233");
        clickText(change, "确认修改");
        waitFor(change::isFinishing);
        synchronized (server.state()) {
            // The new trade password is stored on the server.
            assertEquals("445566", server.state().member("13800000002").tradePassword);
        }
    }

    @Test
    public void aNewTradePasswordOfOtherThanSixDigitsIsRefused() {
        login("13800000001", "abc123");
        ChangePayPassAct change = start(ChangePayPassAct.class);
        type(change, R.id.act_change_pay_pass_old, "123456");
        clickText(change, "确认修改");
        // Only the old password is typed, so the empty new ones fail the six-digit check on the
        // screen.
        assertEquals("密码必须为6为纯数字!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTradePasswordOfOtherThanSixDigitsIsNotSet() {
        login("13800000002", "abc123");
        SetTradePassActivity set = start(SetTradePassActivity.class);
        clickText(set, "确定");
        // With nothing typed, the six-digit check refuses before anything is sent.
        assertEquals("密码必须为6为纯数字!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyTradePasswordIsNotSentFromTheTopUpSteps() throws Exception {
        synchronized (server.state()) {
            // Starts from an empty server trade password, so any password the top-up steps sent
            // would show in the check below.
            server.state().member("13800000001").tradePassword = "";
        }
        login("13800000001", "abc123");
        ToupActivity toup = start(ToupActivity.class);
        waitFor(() -> toup.findViewById(R.id.fragment_perfect1_next) != null);
        click(toup, R.id.fragment_perfect1_next);
        waitFor(() -> toup.findViewById(R.id.fragment_perfect2_next) != null);
        // Clearing the toasts leaves only the second step's message for the assertion.
        ShadowToast.reset();
        click(toup, R.id.fragment_perfect2_next);
        assertEquals("密码必须为6为纯数字!", ShadowToast.getTextOfLatestToast());
        // idle(500) gives a request, had one been sent, time to reach the server before the state
        // is checked.
        idle(500);
        synchronized (server.state()) {
            assertEquals("", server.state().member("13800000001").tradePassword);
        }
    }

    @Test
    public void forgottenTradePasswordOpensTheForgetFlowForTrade() throws Exception {
        login("13800000001", "abc123");
        ChangePayPassAct change = start(ChangePayPassAct.class);
        clickText(change, "忘记交易密码?");
        Intent intent = shadowOf(change).getNextStartedActivity();
        assertEquals(ForgetPass01Activity.class.getName(), intent.getComponent().getClassName());
        // The forget flow is told it is for the trade password through the type extra.
        assertEquals(ForgetPass01Activity.TYPE_TRADE, intent.getStringExtra("type"));
    }

    @Test
    public void aGestureIsSetByDrawingTheSamePathTwice() throws Exception {
        GestureEditActivity edit = start(GestureEditActivity.class);
        draw(edit, "1235");
        // A mismatched second draw saves nothing and leaves the screen open. The third draw is
        // compared with the first path again, so matching it saves an open gesture and finishes
        // the screen.
        draw(edit, "14789");
        assertNull(gesture());
        assertFalse(edit.isFinishing());
        draw(edit, "1235");
        assertEquals("1235", gesture().getCode());
        assertTrue(gesture().isOpen());
        assertTrue(edit.isFinishing());
        // After the gesture is set, the screen goes on to login.
        Intent login = shadowOf(edit).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void theRightGestureAtTheStartOpensMain() throws Exception {
        // An open gesture stored before launch makes the launch screen start the unlock screen
        // first.
        SpUtils.getInstance(app).putObject("gesture", new OpenGesture(true, "12369"));
        LaunchActivity launch = start(LaunchActivity.class);
        DeblockGestureActivity deblock = (DeblockGestureActivity) next(launch);
        draw(deblock, "12369");
        assertTrue(deblock.isFinishing());
        // The unlock screen's result is handed back by hand, and idle(2000) lets the launch
        // screen's posted work run before its next activity is taken.
        shadowOf(launch).receiveResult(new Intent(launch, DeblockGestureActivity.class), Activity.RESULT_CANCELED, null);
        idle(2000);
        assertTrue(next(launch) instanceof MainActivity);
    }

    @Test
    public void fiveWrongGesturesFallBackToLogin() throws Exception {
        login("13800000001", "abc123");
        SpUtils.getInstance(app).putObject("gesture", new OpenGesture(true, "12369"));
        DeblockGestureActivity deblock = start(DeblockGestureActivity.class);
        // Each of the first four wrong paths leaves the screen open and shows the attempts left,
        // counting down from 4 to 1.
        for (int i = 4; i >= 1; i--) {
            draw(deblock, "1478");
            assertTrue(((TextView) deblock.findViewById(R.id.text_tip)).getText().toString().contains(String.valueOf(i)));
            assertNull(shadowOf(deblock).getNextStartedActivity());
        }
        // The fifth wrong path starts login with login_timeout set, finishes the unlock screen and
        // logs the user out.
        draw(deblock, "1478");
        Intent login = shadowOf(deblock).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("login_timeout", false));
        assertTrue(deblock.isFinishing());
        assertFalse(FJWApplication.getInstance().isLogin());
    }

    @Test
    public void theSafetySwitchSetsAndTurnsOffTheGestureLock() throws Exception {
        login("13800000001", "abc123");
        SafetyActivity safety = start(SafetyActivity.class);
        SwitchButton sw = (SwitchButton) safety.findViewById(R.id.sb_disable_control);
        // Turning the switch on opens the gesture change screen directly; two equal draws save the
        // gesture, and the safety row then reads as set.
        sw.setChecked(true);
        ChangeGesturePassAct change = (ChangeGesturePassAct) next(safety);
        draw(change, "7531");
        draw(change, "7531");
        assertTrue(change.isFinishing());
        assertEquals("已设置", ((TextView) safety.findViewById(R.id.act_safety_gesture_pass)).getText().toString());

        // Turning the switch off keeps the stored gesture but marks it closed, so a fresh launch
        // starts no unlock screen.
        sw.setChecked(false);
        assertFalse(gesture().isOpen());
        LaunchActivity launch = start(LaunchActivity.class);
        assertNull(shadowOf(launch).getNextStartedActivity());
    }

    @Test
    public void changingTheGestureFirstVerifiesTheOldOne() throws Exception {
        login("13800000001", "abc123");
        SpUtils.getInstance(app).putObject("gesture", new OpenGesture(true, "12369"));
        SafetyActivity safety = start(SafetyActivity.class);
        click(safety, R.id.act_safety_gesture_pass);
        VerfiyGesturePassAct verify = (VerfiyGesturePassAct) next(safety);
        // A wrong old gesture starts nothing; only the stored one leads on to the change screen.
        draw(verify, "3214");
        assertNull(shadowOf(verify).getNextStartedActivity());
        draw(verify, "12369");
        assertTrue(next(verify) instanceof ChangeGesturePassAct);
    }

    @Test
    public void aNewGestureCanBeRestartedAfterItsFirstDraw() throws Exception {
        ChangeGesturePassAct change = start(ChangeGesturePassAct.class);
        draw(change, "7531");
        // The reset link shows after the first draw and discards it, so the next two equal draws
        // set 1235 instead of 7531.
        assertEquals(View.VISIBLE, change.findViewById(R.id.text_reset).getVisibility());
        click(change, R.id.text_reset);
        draw(change, "1235");
        draw(change, "1235");
        assertEquals("1235", gesture().getCode());
    }

    private OpenGesture gesture() {
        // Reads the OpenGesture stored under the "gesture" key; null means no gesture was saved.
        return SpUtils.getInstance(app).getObject("gesture", OpenGesture.class);
    }

    /** Draws a path of points (1-9) on the screen's gesture pad, as a finger would. */
    private static void draw(Activity activity, String path) {
        // The pad is the first child of the gesture container.
        View pad = ((FrameLayout) activity.findViewById(R.id.gesture_container)).getChildAt(0);
        // block is a third of 300dp in pixels, so points 1-9 map row by row onto a 3x3 grid. Where
        // 300dp is 900px, block is 300, and point 6 lands at x = 2*300+150 = 750, y = 1*300+150-47
        // = 403.
        int block = DipUtil.dip2px(activity, 300) / 3;
        // Every event uses this one time stamp as both its down time and its event time.
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < path.length(); i++) {
            // n runs from 0 to 8 for '1' to '9': the column is n % 3 and the row is n / 3.
            int n = path.charAt(i) - '1';
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            float x = n % 3 * block + block / 2f, y = n / 3 * block + block / 2f - 47;
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
            // An ACTION_UP at the last point ends the path so the pad can judge it.
            if (i == path.length() - 1) pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        }
        // idle(1500) lets the screen's reactions to the finished path run before the caller makes
        // its checks.
        idle(1500);
    }

    /** Clicks the view showing the given text (a button the layout wires with android:onClick). */
    static void clickText(Activity activity, String text) {
        // The search starts at the decor view, so it covers the whole window.
        View view = find(activity.getWindow().getDecorView(), text);
        assertTrue("no view with text " + text, view != null);
        view.performClick();
    }

    static View find(View view, String text) {
        // Depth-first in child order, returning the first TextView, buttons included, whose whole
        // text equals the given one; returns null when none does.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }
}
