/*
 * Runs a gesture-unlock screen that the back key, back press and swipe-back cannot close. The only
 * exits in this class are the button that opens login and the login result. onCreate builds the
 * layout, turns off swipe-back and places a GestureContentView, built with a
 * DeblockGestureCallback holding this activity, inside its container. jumpToLogin either logs out
 * and restarts login, or waits for a login result. onActivityResult turns that result into
 * finishing this screen or opening MainActivity. Fields and methods without a modifier, such as
 * tipText, failedAttempts and isValidGesture, are package-private, so other classes in this
 * package can reach them.
 */
package com.meltevik.fangjinwang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.app.library.SwipeBack.SwipeBackLayout;
import com.app.library.widget.TitleBar;
import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.application.BaseActivity;
import com.meltevik.fangjinwang.gestureunlock.widget.GestureContentView;
import com.meltevik.fangjinwang.gestureunlock.widget.LockIndicator;

/**
 * 解锁手势密码页面
 */
public class DeblockGestureActivity extends BaseActivity implements View.OnClickListener {

    TextView tipText;
    GestureContentView gestureContentView;
    private TextView resetText;
    private LockIndicator lockIndicator;
    private boolean isReset = true;

    /**
     * Starts at 0, and maxAttempts starts at 5. Nothing in this class changes either value.
     */
    int failedAttempts;
    private TitleBar titleBar;
    private FrameLayout gestureContainer;
    private Button skipButton;
    private SwipeBackLayout swipeBackLayout;
    int maxAttempts = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture_edit);
        onTintStatusBar(0);
        swipeBackLayout = getSwipeBackLayout();
        // Swipe-back is disabled so the lock screen cannot be dismissed by swiping. The empty
        // onBackPressed and onKeyDown close the other ways out.
        swipeBackLayout.setEnableGesture(false);
        initViews();
    }

    /**
     * 初始化视图
     */
    public void initViews() {
        titleBar = (TitleBar) findViewById(R.id.titlebar);
        titleBar.setTitle("\u624b\u52bf\u5bc6\u7801");
        titleBar.setTitleTextColor(R.color.text_white);
        titleBar.setLeftText("",null);
        skipButton = (Button) findViewById(R.id.btn_tiaoguo);
        skipButton.setText("\u4f7f\u7528\u5bc6\u7801\u767b\u5f55");
        skipButton.setOnClickListener(this);
        initGestureView();
        setListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onReResum() {
    }

    private void initGestureView() {
        resetText = (TextView) findViewById(R.id.text_reset);
        resetText.setVisibility(View.GONE);
        // setListeners later calls setOnClickListener, which on Android makes the view clickable
        // again. The view is still hidden with GONE, though.
        resetText.setClickable(false);
        lockIndicator = (LockIndicator) findViewById(R.id.lock_indicator);
        tipText = (TextView) findViewById(R.id.text_tip);
        gestureContainer = (FrameLayout) findViewById(R.id.gesture_container);
        gestureContentView = new GestureContentView(this, false, "",
                new DeblockGestureCallback(this));
        // The view is built first and attached to gestureContainer afterwards, so the container
        // must already be looked up at this point.
        gestureContentView.setParentView(gestureContainer);
        // This must run after lockIndicator is assigned above, or setPath would dereference null.
        setPath("");
    }

    private void setListeners() {
        resetText.setOnClickListener(this);
    }

    private void setPath(String path) {
        lockIndicator.setPath(path);
    }

    /**
     * Left empty so a system back press does nothing and the user stays on the lock screen.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_tiaoguo:
                jumpToLogin(1);
                break;
            case R.id.text_reset:
                // Clears the indicator and puts the prompt text back so a new pattern can be drawn
                // from scratch.
                isReset = true;
                setPath("");
                tipText.setText("\u7ed8\u5236\u89e3\u9501\u56fe\u6848");
                break;

            default:
                break;
        }
    }

    // 0: 登录超时, 退出后重新登录; 其他: 打开登录页并等待结果
    void jumpToLogin(int mode) {
        if(mode == 0){
            loginOut();
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("login_timeout", true);
            startActivity(intent);
            finish();
        }else {
            // The skip button passes 1, so it always lands here. The result comes back through
            // onActivityResult with REQUEST_LOGIN as the request code.
            startActivityForResult(new Intent(this,LoginActivity.class),LoginActivity.REQUEST_LOGIN);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code equal to REQUEST_LOGIN (1) finishes this screen. Otherwise a result code
        // or request code of 256 starts MainActivity, and this screen stays open.
        if(resultCode == LoginActivity.REQUEST_LOGIN){
            finish();
        }else if(resultCode == 256 || requestCode == 256){
            startActivity(new Intent(this,MainActivity.class));
        }
    }

    final boolean isValidGesture(String path) {
        // Passes a path only if it is non-null and at least four characters long. For example,
        // "0124" passes, while "012", "" and null all fail.
        return !TextUtils.isEmpty(path) && path.length() >= 4;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of the back key is consumed. Returning true blocks the default
        // back handling. Repeats and all other keys fall through to super.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
