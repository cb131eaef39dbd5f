/*
 * Takes a new opening sub-branch name and sends it as BankSubBranch, with the user's token, to
 * ChangeBank through ChangeSubBranchRequest. commit refuses an empty field with a shake and a
 * toast. BindCardActivity opens this screen with request code 23 and reads a "name" extra from the
 * result, but only when the result is RESULT_OK.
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
import com.meltevik.fangjinwang.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class ChangeSubBranchAct extends BaseActivity {
    EditText branchNameEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_change_subbranch);
        TitleBar bar = (TitleBar) findViewById(R.id.app_title);
        bar.setTitle("修改开户支行");
        bar.setLeftIconButton(R.mipmap.icon_back_gray, new ChangeSubBranchFinishListener(this));
        setRootView(true);
        initViews();
    }

    private void initViews() {
        branchNameEdit = (EditText) findViewById(R.id.act_chane_subbranch_name);
    }

    public void commit(View view) {
        // Only an exact empty string is rejected; a name made of spaces is sent as typed.
        if (branchNameEdit.getText().toString().equals("")) {
            branchNameEdit.startAnimation(AnimationUtils.loadAnimation(this,
                    R.anim.shake));
            ToastUtils.show("请输入开户支行");
        } else {
            Map<String, String> params = new HashMap<String, String>();
            params.put("BankSubBranch", branchNameEdit.getText().toString());
            new ChangeSubBranchRequest(this, "ChangeBank",
                    JsonUtils.toJson(params), this, false, FJWApplication
                    .getInstance().getUser().getToken());
        }
    }

}
