/*
 * Redeems shares of one product. The product id and the redeemable amount arrive as intent extras;
 * the amount is shown as text and also parsed as the upper limit. On OK the typed amount is
 * checked against that limit, and the password dialog (mode 1) opens showing the amount.
 * Confirming the password sends a "Redeem" request with the amount, the password and the dialog.
 */
package com.meltevik.fangjinwang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.library.widget.PasswordInputView;
import com.app.library.widget.TitleBar;
import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.application.BaseActivity;
import com.meltevik.fangjinwang.application.FJWApplication;
import com.meltevik.fangjinwang.utils.JsonUtils;
import com.meltevik.fangjinwang.utils.StringUtils;
import com.meltevik.fangjinwang.utils.ToastUtils;
import com.meltevik.fangjinwang.widget.MyDialog;

import java.util.HashMap;
import java.util.Map;

public class RansomActivity extends BaseActivity implements View.OnClickListener{

    private EditText ransomInput;

    private TextView canRansomView;

    private LinearLayout ransomLayout;


    private Button confirmButton;
    /**
     * Inclusive upper bound for a redemption, parsed from the "ransom" extra.
     */
    private float ransomLimit = 0;
    private String productId; //产品id
    private String ransomText;
    /**
     * Set on each OK tap and read again in PWDCommit, so the amount sent is the one validated at
     * the last tap.
     */
    private String ransomAmount;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_ransom);
        setRootView(true);
        TitleBar titleBar = (TitleBar) findViewById(R.id.act_ransom_titlebar);
        titleBar.setTitle("赎回份额");
        titleBar.setLeftButton(R.mipmap.icon_back_gray,new RansomBackClickListener(this));

        Intent intent = getIntent();
        productId = intent.getStringExtra("ProductId");
        ransomText = intent.getStringExtra("ransom");
        // Float.valueOf throws if the extra is missing or not numeric, so the caller must pass a
        // number as text.
        ransomLimit = Float.valueOf(ransomText);
        initViews();
    }

    private void initViews() {
        confirmButton = (Button)findViewById(R.id.btn_ok);
        ransomInput = (EditText)findViewById(R.id.tv_ransom);
        canRansomView = (TextView)findViewById(R.id.tv_cansan);
        ransomLayout = (LinearLayout)findViewById(R.id.ll_ransom);
        canRansomView.setText(ransomText);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_ok:{
                ransomAmount =ransomInput.getText().toString();
                if(StringUtils.isAnyEmpty(new CharSequence[]{productId})){
                   ToastUtils.show("系统无法获取产品id");
                }else if(!StringUtils.isAnyEmpty(new CharSequence[]{ransomAmount})&& !(Float.valueOf(ransomAmount)>ransomLimit)){
                    showPwdDialog(1);
                    // The builder comes from showPwdDialog, so this line has to come after that
                    // call.
                    builder.setAmount("赎回金额(元)",ransomAmount);

                }else {
                    // Empty input lands here too and gets the same shake and the "insufficient
                    // balance" toast.
                    ransomLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
                    ToastUtils.show("可赎余额不足");
                }
            }
        }
    }


    @Override
    protected void PWDCommit(MyDialog dialog, PasswordInputView inputView) {
        Map<String, String> map = new HashMap<>();
        map.put("ProductId",productId);
        // Sent exactly as typed, not parsed, under the key "Shares".
        map.put("Shares",ransomAmount);
        map.put("TradingPassword", inputView.getText().toString());
        new RansomRedeemRequest(this,"Redeem",
                JsonUtils.toJson(map),this,true,
                FJWApplication.getInstance().getLoginUser().getToken(),dialog);
    }
}
