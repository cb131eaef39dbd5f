/*
 * Drives the account screens end to end under Robolectric against the local ApiServer that AppTest
 * starts for each test, covering login, registration with an SMS code, the code countdown,
 * forgotten login and trade passwords, and an expired token. Each test types into views and
 * clicks. Where the outcome depends on a server answer, it uses waitFor to spin the main looper
 * until that answer has been delivered. It then checks the UI (toasts, finishing, started intents)
 * and the server's State, reading State inside blocks synchronized on that object. Screens are
 * chained by building the next activity from the intent the current one started; code and
 * newPassword hold the forgotten-password steps that two tests share.
 */
package com.meltevik.fangjinwang;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.app.library.widget.TitleBar;
import com.meltevik.fangjinwang.Network.APIBean;
import com.meltevik.fangjinwang.Network.TLHttpRequestData;
import com.meltevik.fangjinwang.activity.ChangePayPassAct;
import com.meltevik.fangjinwang.activity.ForgetPass01Activity;
import com.meltevik.fangjinwang.activity.GestureEditActivity;
import com.meltevik.fangjinwang.activity.LoginActivity;
import com.meltevik.fangjinwang.activity.MainActivity;
import com.meltevik.fangjinwang.activity.Register01Activity;
import com.meltevik.fangjinwang.activity.WebViewActivity;
import com.meltevik.fangjinwang.application.FJWApplication;
import com.meltevik.fangjinwang.entity.User;
import com.meltevik.fangjinwang.home.HomeFragment;
import com.meltevik.fangjinwang.home.WalletFragment;
import com.meltevik.fangjinwang.utils.JsonUtils;
import com.meltevik.fangjinwang.utils.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

import apistub.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTest {

    @Test
    public void loginKeepsTheUserSendsTheBroadcastAndCloses() {
        // The login screen opens with both fields empty, so the typed values are the only
        // credentials sent.
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_account, "13800000001");
        type(login, R.id.et_password, "abc123");
        click(login, R.id.btn_login);
        // The screen finishes only after the server's answer has come back through the looper, so
        // every check below sees the logged-in state.
        waitFor(login::isFinishing);
        // The user is read back from SpUtils, which shows it was persisted rather than only held
        // in memory.
        User user = SpUtils.getInstance(app).getObject(SpUtils.KEY_USER, User.class);
        assertEquals("13800000001", user.getMember().getPhone());
        // The saved token must resolve on the server to the same member, so it is the token the
        // server actually issued.
        synchronized (server.state()) {
            assertEquals("13800000001", server.state().memberOf(user.getToken()).phone);
        }
        assertEquals(LoginActivity.REQUEST_LOGIN, shadowOf(login).getResultCode());
        // The login broadcast is looked for among all intents the application sent, not only the
        // latest one.
        assertTrue(shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> WalletFragment.LOGIN_SUCCEED_ACTION.equals(i.getAction())));
    }

    @Test
    public void aDateFormatForOneConversionLeavesTheRequestsConverterAsItWas() {
        // The plain output is captured before any formatted call, so it can serve as the baseline
        // for the final comparison.
        String plain = JsonUtils.toJson(new Date(0));
        JsonUtils.toJsonWithFormat(new Date(0), "yyyy");
        // Parsing "{}" gives a user with no fields set; the call is made only for its effect on
        // the shared converter.
        JsonUtils.fromJsonWithDate("{}", User.class, "yyyy");
        // If either formatted call had left its date format on the shared converter, the plain
        // output of the same Date would differ from the baseline.
        assertEquals(plain, JsonUtils.toJson(new Date(0)));
    }

    @Test
    public void emptyFieldsAreCheckedByTheAppAndAWrongPasswordIsRefusedWithTheStandInsMessage() {
        LoginActivity login = start(LoginActivity.class);
        // With both fields empty, the app refuses locally and shows the toast at once, so no
        // waitFor is needed.
        click(login, R.id.btn_login);
        assertEquals("用户名为空！", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_account, "13800000001");
        click(login, R.id.btn_login);
        assertEquals("密码为空！", ShadowToast.getTextOfLatestToast());
        // Only a wrong password that passes the local checks reaches the server; its refusal toast
        // arrives asynchronously, hence the waitFor below.
        type(login, R.id.et_password, "wrong1");
        click(login, R.id.btn_login);
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the screen stays open and no user is logged in.
        assertFalse(login.isFinishing());
        assertFalse(FJWApplication.getInstance().isLogin());
    }

    @Test
    public void aNewPhoneRegistersWithTheStandInsCodeLogsInAndTheWalletShowsTheMember() throws Exception {
        MainActivity main = start(MainActivity.class);
        // Tab 2 shows the wallet; the short idle lets the fragment attach before its login button
        // is clicked.
        main.selectTab(2);
        idle(100);
        click(main, R.id.fragment_wallet_login_button);
        // A controller is kept, rather than just an activity, because the intent from the gesture
        // screen is later delivered to this same login screen through newIntent.
        ActivityController<LoginActivity> login = controller(main, LoginActivity.class);
        click(login.get(), R.id.btn_register);
        Register01Activity reg = (Register01Activity) next(login.get());
        type(reg, R.id.et_phone_num, "13900000009");
        click(reg, R.id.btn_get_code);
        // The code is taken from the server's records once it exists, just as a user would read it
        // from the SMS.
        waitFor(() -> server.state().lastSmsCode("13900000009") != null);
        type(reg, R.id.et_code, server.state().lastSmsCode("13900000009"));
        type(reg, R.id.et_password, "pass123");
        // The inviter field holds the phone of an existing member, which the server then records
        // as the new member's inviter.
        type(reg, R.id.et_inviter, "13800000001");
        ((CheckBox) reg.findViewById(R.id.cb_tongyi)).setChecked(true);
        click(reg, R.id.btn_register_next);
        waitFor(reg::isFinishing);
        synchronized (server.state()) {
            State.Member member = server.state().member("13900000009");
            assertEquals("13800000001", member.inviter);
            assertEquals("official", member.channel);
        }
        // Registration logs the new member in without writing the password under the user_pass
        // key.
        assertEquals("", SpUtils.getInstance(app).getString("user_pass", "")); // the password is not stored
        GestureEditActivity gesture = (GestureEditActivity) next(reg);
        click(gesture, R.id.btn_tiaoguo);
        Intent back = shadowOf(gesture).getNextStartedActivity();
        // LoginActivity is singleTask: the login screen under the register screens gets the intent
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK,
                app.getPackageManager().getActivityInfo(back.getComponent(), 0).launchMode);
        // newIntent reproduces the singleTask delivery to the existing login screen, which then
        // completes the login and finishes.
        login.newIntent(back);
        waitFor(login.get()::isFinishing);
        assertEquals("13900000009", FJWApplication.getInstance().getUser().getMember().getPhone());
        // A new member's balance shows as 0.00 once the wallet has reloaded with the logged-in
        // data, and the login panel is hidden.
        waitFor(() -> "0.00".equals(text(main, R.id.fragment_wallet_AccountBalance)));
        assertEquals(View.GONE, main.findViewById(R.id.fragment_wallet_login).getVisibility());
    }

    @Test
    public void registerRefusesAWrongCodeWithTheStandInsMessageAfterTheAppsOwnChecks() throws Exception {
        Register01Activity reg = start(Register01Activity.class);
        // The terms link opens WebViewActivity, and the test checks the page its WebView last
        // loaded.
        click(reg, R.id.tv_xieyi);
        WebViewActivity web = (WebViewActivity) next(reg);
        assertEquals("http://www.p2p-platform.example/wx/more/regprotocol",
                shadowOf((WebView) web.findViewById(R.id.act_web_webView)).getLastLoadedUrl());
        type(reg, R.id.et_phone_num, "13900000009");
        type(reg, R.id.et_password, "pass1");
        type(reg, R.id.et_code, "000000");
        ((CheckBox) reg.findViewById(R.id.cb_tongyi)).setChecked(false);
        click(reg, R.id.btn_register_next);
        assertEquals("请先阅读《示例网有关服务条款》", ShadowToast.getTextOfLatestToast());
        ((CheckBox) reg.findViewById(R.id.cb_tongyi)).setChecked(true);
        click(reg, R.id.btn_register_next);
        // The five-character password fails the 6-to-13 length check even though the box is now
        // ticked.
        assertEquals("请输入正确的密码, 密码长度6位-13位！", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.et_password, "pass123");
        click(reg, R.id.btn_register_next);
        // Only with a valid password does the made-up code reach the server, whose refusal arrives
        // asynchronously.
        waitFor(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(reg.isFinishing());
        synchronized (server.state()) {
            // The refused registration leaves no member on the server.
            assertNull(server.state().member("13900000009"));
        }
    }

    @Test
    public void theCodeButtonCountsDownAndARefusedCodeRequestFreesIt() {
        Register01Activity reg = start(Register01Activity.class);
        TextView button = (TextView) reg.findViewById(R.id.btn_get_code);
        type(reg, R.id.et_phone_num, "13800000001");
        click(reg, R.id.btn_get_code);
        // The button is disabled as soon as it is clicked, before any answer has arrived.
        assertFalse(button.isEnabled());
        // This phone already belongs to a member, so the server refuses to send a code, and the
        // refusal must enable the button again.
        waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(button.isEnabled());
        type(reg, R.id.et_phone_num, "13900000009");
        click(reg, R.id.btn_get_code);
        // A phone the server accepts starts the countdown, which shows in the button text.
        waitFor(() -> button.getText().toString().startsWith("重新发送"));
        assertFalse(button.isEnabled());
        // 61 s of looper time lets the countdown run out; the button then shows its initial label
        // and is enabled again.
        idle(61000);
        assertEquals("验证码", button.getText().toString());
        assertTrue(button.isEnabled());
    }

    @Test
    public void theForgottenPasswordFlowSetsALoginPasswordThatLogsIn() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.btn_forgot_password);
        Activity f1 = next(login);
        // code sends the SMS and types the received code, returning the second screen.
        Activity f2 = code(f1, "13800000002");
        TextView resend = ((TitleBar) f2.findViewById(R.id.app_title)).getTv_right();
        assertFalse(resend.isEnabled());
        // The first code is kept so it can be entered after a resend has replaced it.
        String first = server.state().lastSmsCode("13800000002");
        idle(61000);
        assertTrue(resend.isEnabled());
        // Clearing toasts lets the waitFor below match only this resend's toast and not an earlier
        // one with the same text.
        ShadowToast.reset();
        resend.performClick();
        waitFor(() -> "发送成功，请注意查收!".equals(ShadowToast.getTextOfLatestToast()));
        idle(100);
        // The resend restarted the countdown, so the right-hand title text is disabled again.
        assertFalse(resend.isEnabled());
        type(f2, R.id.act_forget_pass2_code, first);
        click(f2, R.id.act_forget_pass2_next);
        // The code sent before the resend is refused as wrong or expired.
        waitFor(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        // newPassword types the newest code over the stale one before going on.
        Intent back = newPassword(f2, "xyz789");
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
        // Logging in with the new password proves the server stored it.
        login("13800000002", "xyz789");
    }

    @Test
    public void theForgottenTradePasswordIsSetByItsType() throws Exception {
        // The type extra selects the trade password, so the same screens change the trade password
        // instead of the login one.
        Intent intent = new Intent(app, ForgetPass01Activity.class).putExtra("type", ForgetPass01Activity.TYPE_TRADE);
        Activity f2 = code(start(ForgetPass01Activity.class, intent), "13800000003");
        Intent next = newPassword(f2, "112233");
        assertEquals(ChangePayPassAct.class.getName(), next.getComponent().getClassName());
        synchronized (server.state()) {
            // Only tradePassword changes; the login password keeps its earlier value.
            assertEquals("112233", server.state().member("13800000003").tradePassword);
            assertEquals("abc123", server.state().member("13800000003").password);
        }
    }

    @Test
    public void aStaleTokenLandsOnTheLoginScreenWhichLogsOutAndBackReturnsHome() throws Exception {
        login("13800000001", "abc123");
        String token = FJWApplication.getInstance().getUser().getToken();
        // The controller is kept so the intent from the login screen can later be delivered to
        // this MainActivity through newIntent.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().selectTab(2);
        idle(100);
        // The sum shows digits only after the wallet has loaded with a valid login.
        waitFor(() -> text(main.get(), R.id.fragment_wallet_sum).matches("[\\d.]+"));
        synchronized (server.state()) {
            // Clearing every token on the server makes the token the app holds unknown to it.
            server.state().tokens.clear();
        }
        // This test does nothing beyond constructing the request. The empty callbacks leave the
        // reaction to the unknown token to the app itself.
        new TLHttpRequestData("GetMemberInfo", null, main.get(), false, token) {
            @Override
            public void showResult(Object model) {
            }

            @Override
            public void showError(APIBean errorRsp) {
            }
        };
        // peekNextStartedActivity leaves the intent in place, so next can still take it.
        waitFor(() -> shadowOf(main.get()).peekNextStartedActivity() != null);
        LoginActivity login = (LoginActivity) next(main.get());
        // The app opens login with the login_timeout flag and has already logged the user out.
        assertTrue(login.getIntent().getBooleanExtra("login_timeout", false));
        assertFalse(FJWApplication.getInstance().isLogin());
        login.onBackPressed();
        assertTrue(login.isFinishing());
        // Pressing back starts an intent, which is delivered to the existing MainActivity; it then
        // shows the home tab, and the wallet sum is masked again.
        main.newIntent(shadowOf(login).getNextStartedActivity());
        idle(100);
        assertTrue(main.get().getVisibleFragment() instanceof HomeFragment);
        assertEquals("****", text(main.get(), R.id.fragment_wallet_sum));
    }

    /** Sends the forgotten-password code to the phone and enters it: the second screen. */
    private Activity code(Activity f1, String phone) throws Exception {
        type(f1, R.id.act_forget_pass1_phone, phone);
        click(f1, R.id.act_forget_pass1_next);
        // The second screen opens only after the server has answered, so the test waits without
        // taking the intent.
        waitFor(() -> shadowOf(f1).peekNextStartedActivity() != null);
        Activity f2 = next(f1);
        type(f2, R.id.act_forget_pass2_code, server.state().lastSmsCode(phone));
        return f2;
    }

    /** Validates the code on the second screen, sets the password on the third; the screen it opens. */
    private Intent newPassword(Activity f2, String password) throws Exception {
        // The phone is read back from the second screen's intent extra, so the code typed is
        // always the newest one for that phone.
        type(f2, R.id.act_forget_pass2_code, server.state().lastSmsCode(f2.getIntent().getStringExtra("phone")));
        click(f2, R.id.act_forget_pass2_next);
        waitFor(() -> shadowOf(f2).peekNextStartedActivity() != null);
        Activity f3 = next(f2);
        type(f3, R.id.act_forget_pass3_edit, password);
        type(f3, R.id.act_forget_pass3_edit1, password);
        click(f3, R.id.act_forget_pass3_button);
        // The third screen finishes after the server accepts the password; the intent it started
        // tells the caller where the flow continues.
        waitFor(f3::isFinishing);
        return shadowOf(f3).getNextStartedActivity();
    }

    /**
     * Fails if the last started activity is not of the expected type, then builds and shows it
     * from that same intent and returns the controller.
     */
    private <T extends Activity> ActivityController<T> controller(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }
}
