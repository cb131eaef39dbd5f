/*
 * Runs the first registration screen: the user enters a phone number, asks for an SMS verification
 * code, and then submits phone, code, password and an optional inviter's phone. Both request
 * methods check input locally first. On a bad field they show a toast, shake that field and return
 * early. They share one requestParams map, which each clears before filling, then serialize it to
 * JSON and pass it to a request object built with this activity. The code button and the agreement
 * checkbox use separate listener objects, and a 60-second countdown timer is created for the code
 * button.
 */
package com.meltevik.fangjinwang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.app.library.widget.TitleBar;
import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.application.BaseActivity;
import com.meltevik.fangjinwang.utils.DensityUtils;
import com.meltevik.fangjinwang.utils.JsonUtils;
import com.meltevik.fangjinwang.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class Register01Activity extends BaseActivity implements View.OnClickListener {
    private TitleBar titleBar;
    private EditText phoneInput, codeInput, passwordInput, inviterInput;
    Button getCodeButton;
    private Button registerButton;
    private TextView agreementText;
    private CheckBox agreementCheckBox;

    /**
     * Shared by both requests. It is cleared before each fill, so keys from a verify-code request
     * never carry into a registration request, or the other way round.
     */
    private Map<String, String> requestParams = new HashMap<>();
    CountDownTimer countDownTimer;

    public String phonePattern = "[1][358]\\d{9}";// reg

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register01);
        onTintStatusBar(0);
        initViews();
    }

    public void initViews() {
        titleBar = (TitleBar) findViewById(R.id.titlebar);
        titleBar.setTitle("注册");
        titleBar.setTitleBarTextColor(R.color.text_white);
        titleBar.setLeftImage(R.mipmap.icon_back,
                new Register01BackClickListener(this));
        phoneInput = (EditText) findViewById(R.id.et_phone_num);
        codeInput = (EditText) findViewById(R.id.et_code);
        passwordInput = (EditText) findViewById(R.id.et_password);
        inviterInput = (EditText) findViewById(R.id.et_inviter);

        getCodeButton = (Button) findViewById(R.id.btn_get_code);
        registerButton = (Button) findViewById(R.id.btn_register_next);
        agreementText = (TextView) findViewById(R.id.tv_xieyi);
        agreementCheckBox = (CheckBox) findViewById(R.id.cb_tongyi);
        registerButton.setOnClickListener(this);
        getCodeButton.setOnClickListener(
                new Register01SubmitClickListener(this));
        agreementText.setOnClickListener(this);
        agreementCheckBox.setOnCheckedChangeListener(
                new Register01CheckedListener(this));
        // 60000 ms in total with a 1000 ms tick, so about 60 ticks.
        countDownTimer = new Register01CountDownTimer(this, 60000, 1000);
    }

    @Override
    public void onClick(View v) {
        // Handles only the agreement text and the register button; the code button and the
        // checkbox have their own listener objects.
        switch (v.getId()) {
            case R.id.tv_xieyi:
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("URL", "http://www.p2p-platform.example/wx/more/regprotocol");
                intent.putExtra("title", "服务条款");
                startActivity(intent);
                break;
            case R.id.btn_register_next:
                // Registration is blocked until the agreement box is ticked; otherwise only a
                // toast appears.
                if (agreementCheckBox.isChecked())
                    submitRegister();
                else
                    toast("请先阅读《示例网有关服务条款》");
                break;
        }
    }

    /**
     * Only checks that the phone field is non-empty and exactly 11 characters long, then sends
     * GetVCode with Type "1".
     */
    final void requestVerifyCode() { // 请求验证码
        requestParams.clear();
        String phone = phoneInput.getText().toString();
        if (StringUtils.isAnyEmpty(phone) || phone.length() != 11) {
            toast("请输入正确的手机号码！");
            phoneInput.startAnimation(
                    AnimationUtils.loadAnimation(this, R.anim.shake));
            return;
        }
        requestParams.put("Phone", phoneInput.getText().toString());
        requestParams.put("Type", "1");
        // Disabled before sending, so repeated taps cannot send more code requests while the
        // button stays off.
        getCodeButton.setEnabled(false);

        new Register01SmsCodeRequest(this, "GetVCode",
                JsonUtils.toJson(requestParams), this, true);
    }

    private void submitRegister() { // 注册
        String phone = phoneInput.getText().toString();
        if (StringUtils.isAnyEmpty(phone) || phone.length() != 11) {
            toast("请输入正确的手机号码！");
            phoneInput.startAnimation(
                    AnimationUtils.loadAnimation(this, R.anim.shake));
            return;
        }
        String pass = passwordInput.getText().toString();
        // Both bounds are inclusive: lengths 6 through 13 pass, while 5 or 14 are rejected.
        if (StringUtils.isAnyEmpty(pass) || pass.length() < 6
                || pass.length() > 13) {
            toast("请输入正确的密码, 密码长度6位-13位！");
            passwordInput.startAnimation(
                    AnimationUtils.loadAnimation(this, R.anim.shake));
            return;
        }
        String code = codeInput.getText().toString();
        if (StringUtils.isAnyEmpty(code)) {
            toast("请输入验证码！");
            codeInput.startAnimation(
                    AnimationUtils.loadAnimation(this, R.anim.shake));
            return;
        }

        // Cleared only after every check passes, so a failed validation leaves the map as it was.
        requestParams.clear();
        requestParams.put("Phone", phone);
        requestParams.put("VCode", code);
        requestParams.put("Pswd", pass);
        // The channel value is read from the app's meta-data under the key UMENG_CHANNEL.
        requestParams.put("Channel", DensityUtils.getMetaData(this, "UMENG_CHANNEL"));
        // Sent even when empty, because the inviter field is optional.
        requestParams.put("FriendPhone", inviterInput.getText().toString());

        // The phone and password are also passed to the request object as separate arguments,
        // besides the JSON body.
        new Register01RegisterRequest(this, "Regist",
                JsonUtils.toJson(requestParams), this, false, phone, pass);
    }
}
