/*
 * Changes the trade password. confirm checks the three fields in a fixed order, shakes whichever
 * check fails first, and on success sends OldPswd and NewPswd with the user's token to
 * ResetTradePswd through ChangePayPassRequest. ForgetPass opens ForgetPass01Activity with
 * TYPE_TRADE as a route for users who cannot give the old password.
 */
package com.meltevik.fangjinwang.activity;

import android.content.Intent;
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

import org.greenrobot.eventbus.EventBus;

public class ChangePayPassAct extends BaseActivity {
    private EditText oldPassEdit, newPassEdit, confirmNewEdit;
    EventBus eventBus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_change_pay_pass);
        setRootView(true);
        eventBus = EventBus.getDefault();

        TitleBar bar = (TitleBar) findViewById(R.id.act_chang_pay_pass_title);
        bar.setTitle("修改交易密码");
        bar.setLeftIconButton(R.mipmap.icon_back_gray, new ChangePayPassFinishListener(this));
        initViews();
    }

    private void initViews() {
        oldPassEdit = (EditText) findViewById(R.id.act_change_pay_pass_old);
        newPassEdit = (EditText) findViewById(R.id.act_change_pay_pass_new);
        confirmNewEdit = (EditText) findViewById(R.id.act_change_pay_pass_news);
    }

    /**
     * Public and taking a View, so it can be bound as a layout click handler.
     */
    public void ForgetPass(View view) {
        Intent intent = new Intent(this, ForgetPass01Activity.class);
        intent.putExtra("type", ForgetPass01Activity.TYPE_TRADE);
        startActivity(intent);
    }

    public void confirm(View view) {
        // The old password only goes through isDigitsOnly; the new one must be six digits and
        // equal the confirmation.
        if (!StringUtils.isDigitsOnly(oldPassEdit.getText().toString())) {
            toast("密码必须为6为纯数字!");
            oldPassEdit.startAnimation(AnimationUtils.loadAnimation(this,
                    R.anim.shake));
        } else if (!StringUtils.isTradePassword(newPassEdit.getText().toString())) {
            toast("密码必须为6为纯数字!");
            newPassEdit.startAnimation(AnimationUtils.loadAnimation(this,
                    R.anim.shake));
        } else if (!newPassEdit.getText().toString()
                .equals(confirmNewEdit.getText().toString())) {
            // On a mismatch both new-password fields shake, because either one may hold the wrong
            // value.
            toast("俩次密码不一致");
            newPassEdit.startAnimation(AnimationUtils.loadAnimation(this,
                    R.anim.shake));
            confirmNewEdit.startAnimation(AnimationUtils.loadAnimation(this,
                    R.anim.shake));
        } else {
            // Only the old and new values are sent; the confirmation is used only for the
            // comparison.
            Map<String, String> params = new HashMap<String, String>();
            params.put("OldPswd", oldPassEdit.getText().toString());
            params.put("NewPswd", newPassEdit.getText().toString());
            new ChangePayPassRequest(this, "ResetTradePswd",
                    JsonUtils.toJson(params), this, true, FJWApplication
                    .getInstance().getUser().getToken());
        }
    }
}
