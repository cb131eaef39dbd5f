/*
 * Lets the user draw a new gesture pattern. initGestureViews places a GestureContentView in the
 * container, with a ChangeGesturePassCallback that holds this activity, and the LockIndicator
 * mirrors a path through updateIndicator. The reset link sets drawFirst back to true, blanks the
 * indicator and restores the prompt. A back press sets result code 262 before leaving, and
 * isPathValid accepts only paths of four or more characters.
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
import com.meltevik.fangjinwang.gestureunlock.widget.GestureContentView;
import com.meltevik.fangjinwang.gestureunlock.widget.LockIndicator;

import org.greenrobot.eventbus.EventBus;

public class ChangeGesturePassAct extends BaseActivity implements
        View.OnClickListener {
    private FrameLayout gestureContainer;
    GestureContentView gestureView;
    TextView tipText, resetText;
    private LockIndicator lockIndicator;
    private Button actionButton;
    private int errorCount;
    private RelativeLayout bgLayout;
    private TitleBar titleBar;
    EventBus eventBus;
    private String firstPath = null;
    boolean drawFirst = true;
    String lastPath = null;
    private String confirmPath = null, tempPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_change_gesture_pass);
        setRootView(true);
        eventBus = EventBus.getDefault();
        TitleBar bar = (TitleBar) findViewById(R.id.act_change_gesture_pass_title);
        bar.setTitle("设置手势密码");
        bar.setLeftIconButton(R.mipmap.icon_back_gray, new ChangeGesturePassFinishListener(this));
        initViews();
    }

    private void initViews() {
        initGestureViews();
        bindListeners();
    }

    @Override
    public void onBackPressed() {
        // Set before super.onBackPressed so the caller receives 262; any check in the caller's
        // onActivityResult must use that number.
        setResult(262);
        super.onBackPressed();
    }

    private void initGestureViews() {
        resetText = (TextView) findViewById(R.id.text_reset);
        // The reset link starts hidden and not clickable, so onClick cannot fire until something
        // makes it visible and clickable again.
        resetText.setVisibility(View.GONE);
        resetText.setClickable(false);
        lockIndicator = (LockIndicator) findViewById(R.id.lock_indicator);
        tipText = (TextView) findViewById(R.id.text_tip);
        bgLayout = (RelativeLayout) findViewById(R.id.layout_gesture_edit_bg);
        bgLayout.setBackgroundColor(getResources()
                .getColor(R.color.bg_fen_ge));
        gestureContainer = (FrameLayout) findViewById(R.id.gesture_container);
        gestureView = new GestureContentView(this, false, "",
                new ChangeGesturePassCallback(this));
        // The view is attached to the container only through setParentView after construction.
        gestureView.setParentView(gestureContainer);
        // An empty path leaves the indicator blank at start.
        updateIndicator("");
    }

    private void bindListeners() {
        resetText.setOnClickListener(this);
    }

    final void updateIndicator(String pin) {
        lockIndicator.setPath(pin);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.text_reset:
                // drawFirst true means the next drawing is treated as the first one again.
                drawFirst = true;
                updateIndicator("");
                tipText.setText("绘制解锁图案");
                break;
        }
    }

    final boolean isPathValid(String path) {
        // Null or empty fails, and a non-empty path needs at least four characters: "123" fails,
        // "1234" passes.
        return !TextUtils.isEmpty(path) && path.length() >= 4;
    }
}
