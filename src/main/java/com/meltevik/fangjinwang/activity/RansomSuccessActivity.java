/*
 * Shows a fixed "bill details" confirmation after a redemption, with back and "完成" buttons in the
 * title bar.
 */
package com.meltevik.fangjinwang.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.app.library.widget.TitleBar;
import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.application.BaseActivity;

public class RansomSuccessActivity extends BaseActivity{

    private LinearLayout markLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the bill-success layout; its title bar has the id act_safety_titlebar.
        setContentView(R.layout.act_bill_success);
        setRootView(true);

        TitleBar titleBar = (TitleBar) findViewById(R.id.act_safety_titlebar);
        titleBar.setTitle("账单详情");
        titleBar.setLeftButton(R.mipmap.icon_back_gray,new RansomSuccessBackClickListener(this));
        titleBar.setRightButton("完成", new RansomSuccessCompleteClickListener(this));
        initViews();
    }

    private void initViews() {
        markLayout = (LinearLayout)findViewById(R.id.mark);
        // Hides the layout's mark block, so only the remaining content shows.
        markLayout.setVisibility(View.GONE);
    }
}
