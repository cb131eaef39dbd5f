/*
 * First step of password recovery. It keeps the type and isLoginAct extras from its intent. When
 * the next button is pressed, it checks the phone field and sends a GetVCode request carrying that
 * phone and Type "2". The next button is disabled just before the request is built, and nothing in
 * this class enables it again.
 */
package com.meltevik.fangjinwang.activity;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;

import com.app.library.widget.TitleBar;
import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.application.BaseActivity;
import com.meltevik.fangjinwang.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

public class ForgetPass01Activity extends BaseActivity implements View.OnClickListener{

    EditText phoneEdit;
    boolean isLoginAct;
    String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_forget_pass1);
        setRootView(true);
        // Null when the caller sets no "type" extra, as LoginActivity's forgot-password button
        // does.
        type = getIntent().getStringExtra("type");
        isLoginAct = getIntent().getBooleanExtra("isLoginAct", false);
        TitleBar mTitleBar = (TitleBar) findViewById(R.id.app_title);
        mTitleBar.setTitle("\u5fd8\u8bb0\u5bc6\u7801");
        mTitleBar.setLeftImage(R.mipmap.icon_back_gray,
                new ForgetPass01FinishListener(this));
        initViews();
    }

    private void initViews() {
        findViewById(R.id.act_forget_pass1_next).setOnClickListener(this);
        phoneEdit = (EditText) findViewById(R.id.act_forget_pass1_phone);
    }

    /**
     * Public and not final, so it can be reassigned. ForgetPass3Activity compares its own type
     * extra against this value to choose the trade-password branch.
     */
    public static String TYPE_TRADE = "trade";

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_forget_pass1_next:

                // Only an exactly empty field is rejected. A phone made of spaces passes and is
                // sent unchanged.
                if (phoneEdit.getText().toString().equals("")) {
                    toast("\u8bf7\u8f93\u5165\u624b\u673a\u53f7\u7801");
                    phoneEdit.startAnimation(AnimationUtils.loadAnimation(this,
                            R.anim.shake));
                } else {
                    Map<String, String> map = new HashMap<>();
                    map.put("Phone", phoneEdit.getText().toString());
                    map.put("Type", "2");
                    // Disabled before the request so repeated taps cannot send several code
                    // requests.
                    findViewById(R.id.act_forget_pass1_next).setEnabled(false);
                    new ForgetPass01Request(this, "GetVCode", JsonUtils.toJson(map), this, false);
                }
                break;

            default:
                break;
        }
    }

}
