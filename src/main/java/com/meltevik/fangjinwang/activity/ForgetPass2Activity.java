/*
 * Second step of password recovery. It takes the phone from the intent, starts a 60-second
 * countdown at once, and sends the typed code with that phone as ValidateCode. The title bar's
 * right text is wired to ForgetPass2ResendListener, which holds this activity. resendVCode repeats
 * the GetVCode request with the same Type "2" as the first step. The countdown is kept in a field,
 * so code holding this activity can reach it.
 */
package com.meltevik.fangjinwang.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;

import com.app.library.widget.TitleBar;
import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.application.BaseActivity;
import com.meltevik.fangjinwang.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

public class ForgetPass2Activity extends BaseActivity implements View.OnClickListener{

    private EditText codeEdit;
    String phone;
    TitleBar titleBar;
    CountDownTimer countDownTimer;
    boolean isLoginAct;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_forget_pass2);
        setRootView(true);
        // May be null if the caller set no "phone" extra. It is sent unchanged in both
        // ValidateCode and GetVCode.
        phone = getIntent().getStringExtra("phone");
        isLoginAct = getIntent().getBooleanExtra("isLoginAct", false);
        titleBar = (TitleBar) findViewById(R.id.app_title);
        titleBar.setTitle("\u5fd8\u8bb0\u5bc6\u7801");
        titleBar.setLeftImage(R.mipmap.icon_back_gray,
                new ForgetPass2FinishListener(this));
        titleBar.setRightTextColor(R.color.text_blue);
        titleBar.setRightText("\u91cd\u65b0\u83b7\u53d6",
                new ForgetPass2ResendListener(this));
        // 60000 ms in steps of 1000 ms gives 60 ticks. The timer starts before initViews, so the
        // countdown runs from the moment the screen is created.
        countDownTimer = new ResendCountDownTimer(this,60000L,1000L);
        countDownTimer.start();
        initViews();
    }

    private void initViews() {
        codeEdit = (EditText) findViewById(R.id.act_forget_pass2_code);
        findViewById(R.id.act_forget_pass2_next).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_forget_pass2_next:
                // Only an exactly empty code is rejected. Any other text goes to the server as
                // typed.
                if (codeEdit.getText().toString().equals("")) {
                    toast("\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801\uff01");
                    codeEdit.startAnimation(AnimationUtils.loadAnimation(this,
                            R.anim.shake));
                } else {
                    Map<String, String> map = new HashMap<>();
                    map.put("Phone", phone);
                    map.put("VCode", codeEdit.getText().toString());
                    new ForgetPass2Request(
                            this, "ValidateCode", JsonUtils.toJson(map), this,
                            true);
                }
                break;

            default:
                break;
        }
    }

    final void resendVCode(){
        // Uses the same Phone and Type pair as ForgetPass01Activity, so a resent code is requested
        // in the same way as the first one.
        Map<String, String> map = new HashMap<>();
        map.put("Phone", phone);
        map.put("Type", "2");
        new SendVerifyCodeTask(this, "GetVCode", JsonUtils.toJson(map), this, false);
    }




}
