/*
 * Shows the account-security screen, with entries for the login password, the gesture password
 * (with an on/off switch) and the trade (pay) password, each opening its own activity. Gesture
 * state is read from SpUtils under the key "gesture". A null object means no gesture is set, and
 * the switch follows its isOpen flag. Member info is requested at start-up with the current user's
 * token. Results come back through onActivityResult for request codes 259 and 11, and an EventBus
 * SafetyEvent also marks the gesture as set. The bus registration made in onCreate is undone in
 * onDestroy.
 */
package com.meltevik.fangjinwang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.app.library.widget.TitleBar;
import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.application.BaseActivity;
import com.meltevik.fangjinwang.application.FJWApplication;
import com.meltevik.fangjinwang.entity.OpenGesture;
import com.meltevik.fangjinwang.entity.User;
import com.meltevik.fangjinwang.event.SafetyEvent;
import com.meltevik.fangjinwang.utils.SpUtils;
import com.kyleduo.switchbutton.SwitchButton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SafetyActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 登录密码
     */
    private TextView loginPassText;
    /**
     * 手势密码
     */
    private TextView gesturePassText;
    /**
     * 是否开启手势密码
     */
    private SwitchButton gestureSwitch;
    /**
     * Read for the trade-password flag when the pay-password screen is opened and when its result
     * is recorded.
     */
    User user;
    /**
     * Cached copy of the stored gesture; loadGesture reassigns it each time it runs.
     */
    OpenGesture gesture;
    private EventBus eventBus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_safety);
        setRootView(true);

        eventBus = EventBus.getDefault();
        // Paired with unregister in onDestroy; without that the bus would keep a reference to the
        // finished activity.
        eventBus.register(this);
        TitleBar titleBar = (TitleBar) findViewById(R.id.act_safety_titlebar);
        titleBar.setTitle("账户安全");
        titleBar.setLeftImage(R.mipmap.icon_back_gray,
                new SafetyBackClickListener(this));
        // Loaded before initViews, which branches on it.
        gesture = loadGesture();
        initViews();
        loadMemberInfo();
    }


    private void loadMemberInfo() {
        new SafetyUserInfoRequest(this, "GetMemberInfo", null, this, false,
                FJWApplication.getInstance().getCurrentUser().getToken());
    }

    private void initViews() {
        loginPassText = (TextView) findViewById(R.id.act_safety_login_pass);
        gesturePassText = (TextView) findViewById(R.id.act_safety_gesture_pass);
        payPassText = (TextView) findViewById(R.id.act_safety_pay_pass);
        gestureSwitch = (SwitchButton) findViewById(R.id.sb_disable_control);

        // A null stored object means no gesture exists: the label shows "unset" in blue, otherwise
        // "set" in gray.
        if (gesture == null) {
            gestureSwitch.setChecked(false);
            gesturePassText.setText("未设置");
            gesturePassText.setTextColor(
                    getResources().getColor(R.color.text_blue));
        } else {
            gesturePassText.setText("已设置");
            gestureSwitch.setChecked(true);
            gesturePassText.setTextColor(
                    getResources().getColor(R.color.text_gray));
        }
        gestureSwitch.setOnCheckedChangeListener(
                new SafetyGestureSwitchListener(this));
        // Runs after the branch above and overrides the switch with the stored isOpen flag. So a
        // saved but closed gesture shows the switch off while the label still says set.
        refreshGestureSwitch();

        loginPassText.setOnClickListener(this);
        gesturePassText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_safety_login_pass:// 登录密码
                startActivity(new Intent(this, ChangeLoginPassAct.class));
                break;
            case R.id.act_safety_gesture_pass:// 手势密码
                // When a gesture is stored, the user must verify it first; otherwise they go
                // straight to setting one.
                if (gesture != null) {
                    Intent intent = new Intent(this, VerfiyGesturePassAct.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, ChangeGesturePassAct.class);
                    startActivity(intent);
                }
                break;
            case R.id.act_safety_pay_pass:
                // The flag is a string: exactly "false" opens the set-up screen, and any other
                // value opens the change screen. Both use request code 11 so onActivityResult can
                // update the label.
                startActivityForResult(user.getMember().getExistsTradePswd()
                                               .equals("false") ?
                                               new Intent(this,
                                                       SetTradePassActivity.class) :
                                               new Intent(this,
                                                       ChangePayPassAct.class),
                        11);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For code 259, RESULT_OK marks the gesture set and reloads it. Any other result marks it
        // unset but leaves the cached gesture field as it was.
        if (requestCode == 259) {
            if (resultCode == RESULT_OK) {
                gestureSwitch.setChecked(true);
                gesturePassText.setText("已设置");
                gesturePassText.setTextColor(
                        getResources().getColor(R.color.text_gray));
                gesture = loadGesture();
            } else {
                gestureSwitch.setChecked(false);
                gesturePassText.setText("未设置");
                gesturePassText.setTextColor(
                        getResources().getColor(R.color.text_blue));
            }
        }
        if (requestCode == 11) {
            if (resultCode == RESULT_OK) {
                // Updates the in-memory flag, then writes the whole user object back under the
                // "user" key.
                user.getMember().setExistsTradePswd("true");
                SpUtils.getInstance(getApplicationContext())
                       .putObject("user", user);
                payPassText.setText("已设置");
                payPassText.setTextColor(
                        getResources().getColor(R.color.text_gray));
            }
        }
    }

    /**
     * Reloads from storage; a missing gesture leaves the switch off.
     */
    private void refreshGestureSwitch() {
        gesture = loadGesture();
        gestureSwitch.setChecked(gesture != null ? gesture.isOpen() : false);
    }

    /**
     * Reads the stored OpenGesture (null if absent), assigns it to the field and also returns it.
     */
    final OpenGesture loadGesture() {
        gesture = SpUtils.getInstance(this).getObject("gesture",
                OpenGesture.class);
        return gesture;
    }

    TextView payPassText;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        eventBus.unregister(this);
    }

    // 手势密码设置后更新界面
    @Subscribe
    public void onEventMainThread(SafetyEvent event) {
        // Only the views change here; the cached gesture field is not reloaded.
        gestureSwitch.setChecked(true);
        gesturePassText.setText("已设置");
        gesturePassText.setTextColor(
                getResources().getColor(R.color.text_gray));
    }
}
