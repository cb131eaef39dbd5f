/*
 * Shows the bill-success screen titled 账单详情, with a back button and a 完成 button, each wired to its
 * own listener. initViews is empty, so the screen shows only what the layout itself contains.
 */
package com.meltevik.fangjinwang.activity;

import android.os.Bundle;

import com.app.library.widget.TitleBar;
import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.application.BaseActivity;

public class RechargeSuccessActivity extends BaseActivity {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_bill_success);
        setRootView(true);
        TitleBar titleBar = (TitleBar) findViewById(R.id.act_safety_titlebar);
        titleBar.setTitle("账单详情");
        titleBar.setLeftButton(R.mipmap.icon_back_gray, new RechargeSuccessBackListener(this));
        titleBar.setRightButton("完成", new RechargeSuccessCloseListener(this));
        initViews();
    }

    private void initViews() {

    }

}
