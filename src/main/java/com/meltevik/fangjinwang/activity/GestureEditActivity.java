/*
 * Screen for setting up a gesture password. It draws a GestureContentView in the container with a
 * GestureEditCallback holding this activity, and shows the drawn path on the lock indicator
 * through setPath. The reset text returns the screen to its first-drawing state. isReset and
 * firstGesture are package-private state for the drawing steps, starting as true and null. The
 * skip button opens LoginActivity with the gesture flag and the user_pass extra passed along.
 * LoginActivity.onNewIntent uses these to fill in the fields and log in.
 */
package com.meltevik.fangjinwang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.app.library.widget.TitleBar;
import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.application.BaseActivity;
import com.meltevik.fangjinwang.gestureunlock.widget.GestureContentView;
import com.meltevik.fangjinwang.gestureunlock.widget.LockIndicator;

/**
 * 添加手势密码页面
 */
public class GestureEditActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 提示文本框
     */
    TextView tipText;
    GestureContentView gestureContentView;
    private FrameLayout gestureContainer;
    boolean isReset = true;
    /**
     * Null until a first pattern is stored. The reset click sets isReset but does not clear this
     * field.
     */
    String firstGesture = null;
    TextView resetText;
    /**
     * LoginActivity.onNewIntent reads the same key as the literal "gesture", so the two must stay
     * equal.
     */
    public static final String KEY_GESTURE = "gesture";
    private TitleBar titleBar;
    private Button skipButton;
    private LockIndicator lockIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture_edit);
        setRootView(true);
        initViews();
    }

    /**
     * 初始化基本信息
     */
    public void initViews() {
        titleBar = (TitleBar) findViewById(R.id.titlebar);
        titleBar.setTitle("\u8bbe\u7f6e\u624b\u52bf\u5bc6\u7801");
        titleBar.setTitleBarTextColor(R.color.text_white);
        titleBar.setLeftImage(R.mipmap.icon_back,new GestureEditSaveListener(this));
        skipButton = (Button) findViewById(R.id.btn_tiaoguo);
        skipButton.setOnClickListener(this);
        initGestureView();
        setListeners();
    }

    private void initGestureView() {
        resetText = (TextView) findViewById(R.id.text_reset);
        // setListeners later calls setOnClickListener, which on Android makes the view clickable
        // again, so this false does not last.
        resetText.setClickable(false);
        lockIndicator = (LockIndicator) findViewById(R.id.lock_indicator);
        tipText = (TextView) findViewById(R.id.text_tip);
        gestureContainer = (FrameLayout) findViewById(R.id.gesture_container);
        gestureContentView = new GestureContentView(this, false, "",
                new GestureEditCallback(this));
        gestureContentView.setParentView(gestureContainer);
        setPath("");
    }

    private void setListeners() {
        resetText.setOnClickListener(this);
    }

    final void setPath(String path) {
        lockIndicator.setPath(path);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.btn_tiaoguo:
                jumpToLogin();
                break;
            case R.id.text_reset:
                isReset = true;
                setPath("");
                tipText.setText("\u7ed8\u5236\u89e3\u9501\u56fe\u6848");
                break;

            default:
                break;
        }
    }

    final boolean isValidGesture(String path) {
        // Accepts non-null paths of four or more characters. For example, "0124" passes and "012"
        // fails.
        return !TextUtils.isEmpty(path) && path.length() >= 4;
    }


    final void jumpToLogin(){
        // This screen is not finished, so it stays under the login screen. user_pass is copied
        // from this activity's intent and is null if absent.
        Intent i = new Intent(this, LoginActivity.class);
        i.putExtra(KEY_GESTURE,true);
        // LoginActivity reads these extras only in onNewIntent. Its onCreate reads only
        // login_timeout.
        i.putExtra("user_pass", getIntent().getStringExtra("user_pass"));
        startActivity(i);
    }


}
