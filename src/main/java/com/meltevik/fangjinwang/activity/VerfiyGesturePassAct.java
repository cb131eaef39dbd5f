/*
 * Shows a gesture pad for verifying the stored gesture password, reusing the change-gesture
 * layout. A GestureContentView is built with false, an empty code and a VerifyGestureCallback
 * holding this activity, then attached to the container, so finished gestures go to that callback
 * rather than to this class. The stored OpenGesture is read from SpUtils under "gesture" only
 * after the views are built. The LockIndicator shows a path string through updateIndicator, and a
 * back press reports result code 262.
 */
package com.meltevik.fangjinwang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.library.widget.TitleBar;
import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.application.BaseActivity;
import com.meltevik.fangjinwang.entity.OpenGesture;
import com.meltevik.fangjinwang.gestureunlock.widget.GestureContentView;
import com.meltevik.fangjinwang.gestureunlock.widget.LockIndicator;
import com.meltevik.fangjinwang.utils.SpUtils;

public class VerfiyGesturePassAct extends BaseActivity
        implements View.OnClickListener {
    private TitleBar titleBar;
    private LockIndicator lockIndicator;
    TextView tipText;// 文字提醒
    TextView resetText;
    private Button confirmButton;// 确定按钮
    /**
     * 手势密码容器
     */
    private FrameLayout gestureContainer;
    GestureContentView gestureView;// 手势内容
    private String confirmedGesture = null;
    private String tempGesture;
    /**
     * Starts true; onClick sets it back to true when the reset text is tapped.
     */
    private boolean resetPending = true;// 是否重置
    private String drawnGesture = null;
    String pendingGesture = null;
    private int errorCount;
    private RelativeLayout editBgLayout;
    OpenGesture savedGesture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_change_gesture_pass);
        setRootView(true);

        TitleBar titleBar = (TitleBar) findViewById(
                R.id.act_change_gesture_pass_title);
        titleBar.setTitle("验证手势密码");
        titleBar.setLeftImage(R.mipmap.icon_back_gray,
                new VerifyGestureBackClickListener(this));

        initAll();

        // Read after initAll, so anything that runs during view setup sees savedGesture as null.
        savedGesture = SpUtils.getInstance(this).getObject("gesture",
                OpenGesture.class);
    }

    private void initAll() {
        bindViews();
        bindListeners();
    }

    @Override
    public void onBackPressed() {// 按返回键时会回调该方法
        // Set before super, which finishes the activity, so the caller receives 262.
        setResult(262);
        super.onBackPressed();
    }

    private void bindViews() {
        resetText = (TextView) findViewById(R.id.text_reset);
        // The reset text starts hidden and unclickable, so its click handler cannot fire until
        // something shows it.
        resetText.setVisibility(View.GONE);// 清除的作用
        resetText.setClickable(false);
        lockIndicator = (LockIndicator) findViewById(R.id.lock_indicator);
        tipText = (TextView) findViewById(R.id.text_tip);
        editBgLayout = (RelativeLayout) findViewById(
                R.id.layout_gesture_edit_bg);

        editBgLayout.setBackgroundColor(
                getResources().getColor(R.color.bg_fen_ge));
        gestureContainer = (FrameLayout) findViewById(R.id.gesture_container);
        gestureView = new GestureContentView(this, false, "",
                new VerifyGestureCallback(this));
        gestureView.setParentView(gestureContainer);

        // An empty path clears the indicator.
        updateIndicator("");
    }

    private void bindListeners() {
        resetText.setOnClickListener(this);
    }

    final void updateIndicator(String gesture) {
        lockIndicator.setPath(gesture);
    }

    @Override
    public void onClick(View v) {
        Intent resultIntent = new Intent();
        switch (v.getId()) {
            case R.id.text_reset:
                // A reset only sets the flag, clears the indicator and restores the prompt; the
                // stored gesture is not touched.
                resetPending = true;
                updateIndicator("");
                tipText.setText("绘制验证图案");
                break;
            default:
                break;
        }
    }

    /**
     * Accepts codes of four or more characters: "1234" passes, while "123", "" and null fail.
     */
    final boolean isValidGesture(String gestureCode) {
        return !TextUtils.isEmpty(gestureCode) && gestureCode.length() >= 4;
    }
}
