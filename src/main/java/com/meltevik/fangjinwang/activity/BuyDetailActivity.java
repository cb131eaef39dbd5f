/*
 * Shows a purchase detail title bar whose close button goes to BuyDetailBackListener and whose
 * agreement button goes to BuyDetailNoOpListener. It extends AppCompatActivity directly, so
 * BaseActivity's setup such as setRootView is not applied.
 */
package com.meltevik.fangjinwang.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.app.library.widget.TitleBar;
import com.meltevik.fangjinwang.R;

public class BuyDetailActivity extends AppCompatActivity {

    TitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_detail);
        initViews();
    }

    public void initViews(){
        titleBar = (TitleBar)findViewById(R.id.app_title);
        titleBar.setTitle("购买详情");
        titleBar.setLeftTextButton("关闭", new BuyDetailBackListener(this));
        titleBar.setRightTextButton("查看协议", new BuyDetailNoOpListener(this));
    }
}
