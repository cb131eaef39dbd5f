/*
 * Login screen. It checks that account and password are non-empty and sends a Login request with
 * Phone and Pswd. A login_timeout extra in the starting intent causes an immediate loginOut. In
 * that case back press also opens MainActivity carrying the flag. The forgot and register buttons
 * open ForgetPass01Activity, with isLoginAct true, and Register01Activity. onNewIntent handles
 * auto-login after gesture setup: for an intent with gesture true and no isLoginAct, it fills in
 * the saved phone and the passed password and calls login.
 */
package com.meltevik.fangjinwang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.app.library.SwipeBack.SwipeBackLayout;
import com.app.library.widget.TitleBar;
import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.application.BaseActivity;
import com.meltevik.fangjinwang.application.FJWApplication;
import com.meltevik.fangjinwang.entity.Member;
import com.meltevik.fangjinwang.entity.User;
import com.meltevik.fangjinwang.utils.JsonUtils;
import com.meltevik.fangjinwang.utils.SpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录界面
 *
 */

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Public and not final. DeblockGestureActivity uses REQUEST_LOGIN (1) both as its request code
     * and as the result code it checks.
     */
    public static int REQUEST_LOGIN = 1;
    public static int RESULT_LOGOUT = 2;


    private EditText accountEdit, passwordEdit;
    private Button loginButton, forgotButton, registerButton;
    private TitleBar titleBar;
    private SwipeBackLayout swipeBackLayout;
    private boolean isLoginTimeout = false;
    private String headPhoto = "";
    private Member currentMember;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);
        onTintStatusBar(0);
        swipeBackLayout = getSwipeBackLayout();
        swipeBackLayout.setEnableGesture(false);
        User user = FJWApplication.getInstance().getUser();
        // Only the member is checked for null. The user returned by getUser() is dereferenced
        // directly.
        if(user.getMember()!=null){
            currentMember = user.getMember();
            headPhoto = currentMember.getHeadPhoto();
        }
        initViews();
        // Runs after initViews, so the views already exist when loginOut is called.
        checkLoginTimeout();
    }

    private void checkLoginTimeout(){
        isLoginTimeout = getIntent().getBooleanExtra("login_timeout",false);
        if(isLoginTimeout){
            loginOut();
        }
    }
    /**
     * 初始化视图
     */
    public void initViews() {
        titleBar = (TitleBar) findViewById(R.id.titlebar);
        titleBar.setTitle("  ");
        titleBar.setLeftImage(R.mipmap.icon_back_gray, new LoginBackListener(this));

        accountEdit = (EditText) findViewById(R.id.et_account);
        passwordEdit = (EditText) findViewById(R.id.et_password);
        loginButton = (Button) findViewById(R.id.btn_login);
        forgotButton = (Button) findViewById(R.id.btn_forgot_password);

        ImageView ivLogoView = (ImageView) findViewById(R.id.iv_logo);

        registerButton = (Button) findViewById(R.id.btn_register);
        registerButton.setOnClickListener(this);
        forgotButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);

        // The password field is cleared each time the screen is built.
        passwordEdit.setText(null);


    }

    @Override
    public void onBackPressed() {
        // After a timeout, back opens MainActivity with the flag. The screen finishes in both
        // cases.
        if(isLoginTimeout){
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("login_timeout",isLoginTimeout);
            startActivity(intent);
        }
        finish();
    }


    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.btn_login:
                this.login();
                break;
            case R.id.btn_forgot_password:
                intent.setClass(this, ForgetPass01Activity.class);
                intent.putExtra("isLoginAct", true);
                startActivity(intent);
                break;
            case R.id.btn_register:
                intent.setClass(this, Register01Activity.class);
                startActivity(intent);
                break;
            default:
                break;
        }

    }

    public void loginOut(View view) {
        super.loginOut();
        toast("\u9000\u51fa\u6210\u529f\uff01");
        // Result code 258 is set before finish so the caller receives it in onActivityResult.
        this.setResult(258);
        finish();
    }

    private void login() {
        // Account is checked first, so when both fields are empty only the account shake and toast
        // appear. Only exactly empty text is rejected.
        if (accountEdit.getText().toString().equals("")) {
            accountEdit.startAnimation(AnimationUtils.loadAnimation(this,
                    R.anim.shake));
            toast("\u7528\u6237\u540d\u4e3a\u7a7a\uff01");
        } else if (passwordEdit.getText().toString().equals("")) {
            passwordEdit.startAnimation(AnimationUtils.loadAnimation(this,
                    R.anim.shake));
            toast("\u5bc6\u7801\u4e3a\u7a7a\uff01");
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("Phone", accountEdit.getText().toString());
            map.put("Pswd", passwordEdit.getText().toString());
            new LoginRequest(this, "Login",
                    JsonUtils.toJson(map), this, true);
        }

    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        boolean isLoginAct = intent.getBooleanExtra("isLoginAct", false);
        // Intents marked isLoginAct are ignored entirely and do not replace getIntent().
        if (!isLoginAct) {
            // Replacing the stored intent makes the getIntent() calls below see the new extras.
            this.setIntent(intent);
            if(getIntent().getBooleanExtra("gesture",false)){
                String phone = SpUtils.getInstance(this).getString("user_phone","");
                // If user_pass is absent, this is null. setText(null) leaves the field empty, so
                // login stops at the empty-password check. The phone defaults to "" when nothing
                // is saved.
                String pwd = getIntent().getStringExtra("user_pass");
                accountEdit.setText(phone);
                passwordEdit.setText(pwd);
                login();
            }

        }
    }

}
