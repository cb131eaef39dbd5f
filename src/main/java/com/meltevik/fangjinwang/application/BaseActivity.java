/*
 * Base class for the app's screens. Each screen gets a swipe-back layout, which is created in
 * onCreate and attached in onPostCreate, plus an optional status-bar tint and helpers for toasts,
 * the web screen and the stored user. A count of started screens, shared by all instances, drives
 * FJWApplication.isActive together with onResume. showPwdDialog builds a six-digit password dialog
 * whose confirm button calls PWDCommit, which subclasses override to act on the input.
 */
package com.meltevik.fangjinwang.application;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.app.library.SwipeBack.SwipeBackLayout;
import com.app.library.StatusBar.StatusBarHelper;
import com.app.library.widget.PasswordInputView;
import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.activity.WebViewActivity;
import com.meltevik.fangjinwang.entity.Member;
import com.meltevik.fangjinwang.entity.User;
import com.meltevik.fangjinwang.widget.MyDialog;

/**
 * 界面基类: swipe-back, status bar tint, the logged-in user and the trade-password dialog.
 */
public abstract class BaseActivity extends FragmentActivity {

    /**
     * Shared by every BaseActivity. Going from screen A to B runs B.onStart before A.onStop, so
     * the count goes 1, 2, 1 and never reaches 0 between screens.
     */
    private static int startedCount = 0;

    private SwipeBackLayout swipeBackLayout;
    protected StatusBarHelper mStatusBarHelper;
    /**
     * The trade-password dialog opened by showPwdDialog.
     */
    public MyDialog builder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaching waits for onPostCreate, which runs after the subclass's onCreate, and so after
        // its setContentView, has finished.
        swipeBackLayout = new SwipeBackLayout(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        swipeBackLayout.attachToActivity(this);
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }

    /**
     * Sub class can override this method to change default transparent status bar.
     */
    protected void onTintStatusBar(int color) {
        if (mStatusBarHelper == null) {
            // Built on the first tint request; later calls reuse the same helper.
            mStatusBarHelper = new StatusBarHelper(this, 1, 2);
        }
        mStatusBarHelper.setTint(color);
    }

    /**
     * Marks the screen as the content root: it fits the system windows.
     */
    protected void setRootView(boolean fits) {
        View content = findViewById(android.R.id.content);
        // Skipped quietly when no content frame is found.
        if (content != null) {
            content.setFitsSystemWindows(fits);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        startedCount++;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume goes through onReResum, so a subclass overriding it must call super to keep
        // isActive set.
        onReResum();
    }

    /**
     * Runs on every resume; the app counts as active from here on.
     */
    protected void onReResum() {
        FJWApplication.isActive = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pre-decrement: only the stop that takes the count from 1 to 0 clears isActive.
        if (--startedCount == 0) {
            FJWApplication.isActive = false;
        }
    }

    public void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void callWebActivity(String url, String title) {
        callWebActivity(url, title, false);
    }

    public void callWebActivity(String url, String title, boolean isShare) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("URL", url);
        intent.putExtra("title", title);
        intent.putExtra("isShare", isShare);
        startActivity(intent);
    }

    public User getSPUser() {
        // Reads the stored user afresh on each call rather than caching it.
        return FJWApplication.getInstance().getUser();
    }

    public void setSPUser(User user) {
        FJWApplication.getInstance().setUser(user);
    }

    /**
     * Forgets the logged-in user.
     */
    public void loginOut() {
        // An empty User has a null token, so FJWApplication.isLogin is false afterwards.
        FJWApplication.getInstance().setUser(new User());
    }

    public void logout() {
        loginOut();
    }

    /**
     * Whether the logged-in member's bank card is bound ("1").
     */
    public static boolean getBankCardAuthen() {
        // getUser never returns null, but a logged-out user has no member, hence the null check.
        Member member = FJWApplication.getInstance().getUser().getMember();
        // A card under change review ("2") counts as not bound here.
        return member != null && "1".equals(member.getBankCardAuthen());
    }

    /**
     * Whether the logged-in member has filled in an address.
     */
    public static boolean getFillAddress() {
        Member member = FJWApplication.getInstance().getUser().getMember();
        // A null address and an empty one both count as not filled in.
        return member != null && member.getAddress() != null && member.getAddress().length() > 0;
    }

    /**
     * Opens the trade-password dialog; its confirm button hands the input to PWDCommit.
     *
     * @param type 0 buy, 1 redeem, 2 withdraw
     */
    public void showPwdDialog(int type) {
        View view = getLayoutInflater().inflate(R.layout.dialog_pwd, null);
        // Kept in the public field, which the button listeners read when they are clicked.
        builder = new MyDialog(this, view, R.style.mydialog);
        builder.setType(type);
        builder.setCanceledOnTouchOutside(false);
        final PasswordInputView inputView = (PasswordInputView) view.findViewById(R.id.passwordInputView);
        inputView.setPasswordLength(6);
        ((Button) view.findViewById(R.id.btn_quxiao)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
        ((Button) view.findViewById(R.id.btn_queding)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open here; closing it after the input is handled is left to the
                // PWDCommit override.
                PWDCommit(builder, inputView);
            }
        });
        builder.show();
    }

    /**
     * Called with the dialog and its input when the trade password is confirmed.
     */
    protected void PWDCommit(MyDialog dialog, PasswordInputView inputView) {
    }
}
