/*
 * Shows the failed-recharge screen. Its back and 关闭 title buttons each use their own listener, and
 * tapping the call row dials a fixed support number. The call is placed straight away with
 * ACTION_CALL, but only when CALL_PHONE is already granted; otherwise the tap has no visible
 * effect.
 */
package com.meltevik.fangjinwang.activity;

import butterknife.ButterKnife;
import android.widget.TextView;
import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.RelativeLayout;

import com.app.library.widget.TitleBar;
import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.application.BaseActivity;

public class RechargeFailureActivity extends BaseActivity implements View.OnClickListener {

    TextView tv_msg;

    private RelativeLayout callLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_bill_failure);
        ButterKnife.bind(this);
        setRootView(true);
        TitleBar titleBar = (TitleBar) findViewById(R.id.act_safety_titlebar);
        titleBar.setTitle("充值");
        titleBar.setLeftButton(R.mipmap.icon_back_gray, new RechargeFailureBackListener(this));
        titleBar.setRightButton("关闭", new RechargeFailureCloseListener(this));
        initViews();
    }

    private void initViews() {
        callLayout = (RelativeLayout) findViewById(R.id.rl_call);
        callLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_call:
                callPhone("4000000000");
                break;
        }
    }

    private void callPhone(String s) {
        // ACTION_CALL places the call without stopping at the dialer, so it depends on the
        // CALL_PHONE permission checked below.
        Intent intent =  new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + s));
        //检查权限(6.0以上做权限判断)
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            startActivity(intent);
        }
    }

}
