/*
 * Lets the user set a six-digit trade password. confirm(View) has the signature used by layout
 * click attributes. It checks the format with StringUtils.isTradePassword, then checks that both
 * fields match, and only then sends ResetTradePswd with the current user's token. The title bar's
 * back image uses this activity as its listener, and onClick finishes the activity for iv_back.
 */
package com.meltevik.fangjinwang.activity;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;

import com.app.library.widget.TitleBar;
import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.application.BaseActivity;
import com.meltevik.fangjinwang.application.FJWApplication;
import com.meltevik.fangjinwang.utils.JsonUtils;
import com.meltevik.fangjinwang.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class SetTradePassActivity extends BaseActivity
        implements View.OnClickListener {
    private TitleBar titleBar;
    private EditText newPassInput, confirmPassInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_set_trade_pass);
        setRootView(true);

        titleBar = (TitleBar) findViewById(R.id.app_title);
        titleBar.setTitle("设置交易密码");
        titleBar.setLeftImage(R.mipmap.icon_back_gray, this);
        initViews();
    }
    private void initViews() {
        newPassInput = (EditText) findViewById(R.id.act_set_trade_pass_pass);
        confirmPassInput = (EditText) findViewById(R.id.act_set_trade_pass_passs);
    }
    /**
     * The password must be six digits and equal the confirmation before it is sent.
     */
    public void confirm(View view) {
        // The format check runs first, so a mismatch is reported only when the first entry is well
        // formed.
        if (!StringUtils.isTradePassword(newPassInput.getText().toString())) {
            toast("密码必须为6为纯数字!");
            newPassInput.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
        } else if (newPassInput.getText().toString().equals(confirmPassInput.getText().toString())) {
            Map<String, String> params = new HashMap<>();
            params.put("OldPswd", newPassInput.getText().toString());
            params.put("NewPswd", newPassInput.getText().toString());

            // The JSON body and the current user's token are passed to the request object
            // together.
            new SetTradePassRequest(this, "ResetTradePswd", JsonUtils.toJson(params), this, true, FJWApplication.getInstance().getCurrentUser().getToken());
        } else {
            toast("两次密码不一致！");
            newPassInput.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only iv_back finishes the screen; any other id is ignored.
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }
}
