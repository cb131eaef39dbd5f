/*
 * Changes the login password. confirm, a public method that takes a View, checks that the old
 * password is non-empty and that the new entry equals its confirmation. It then sends NewPswd and
 * OldPswd with the user's token to ModifyLoginPswd through ChangeLoginPassRequest.
 */
package com.meltevik.fangjinwang.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.app.library.widget.TitleBar;
import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.application.BaseActivity;
import com.meltevik.fangjinwang.application.FJWApplication;
import com.meltevik.fangjinwang.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

public class ChangeLoginPassAct extends BaseActivity {
    private TitleBar titleBar;
    private EditText oldPassEdit, newPassEdit, confirmPassEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_change_login_pass);
        setRootView(true);
        titleBar = (TitleBar) findViewById(R.id.act_chang_login_pass_title);
        titleBar.setTitle("修改登录密码");
        titleBar.setLeftIconButton(R.mipmap.icon_back_gray, new ChangeLoginPassFinishListener(this));
        initViews();
    }

    private void initViews() {
        oldPassEdit = (EditText) findViewById(R.id.act_change_login_pass_oldpass);
        newPassEdit = (EditText) findViewById(R.id.act_change_login_pass_newpass);
        confirmPassEdit = (EditText) findViewById(R.id.act_change_login_pass_newpass1);
    }

    public void confirm(View view) {
        // Only the old field is tested for emptiness; the new pair is only compared, so two
        // identical entries pass whatever their content.
        if (oldPassEdit.getText().toString().equals("")) {
            toast("密码为空!");
        } else if (!newPassEdit.getText().toString()
                .equals(confirmPassEdit.getText().toString())) {
            toast("两次密码不一致！");
        } else {
            Map<String, String> params = new HashMap<String, String>();
            // The confirmation field is used only for the comparison and is not sent.
            params.put("NewPswd", newPassEdit.getText().toString());
            params.put("OldPswd", oldPassEdit.getText().toString());
            new ChangeLoginPassRequest(this, "ModifyLoginPswd",
                    JsonUtils.toJson(params), this, true, FJWApplication
                    .getInstance().getUser().getToken());
        }
    }
}
