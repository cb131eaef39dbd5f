/*
 * Withdrawal screen. On start it requests the user's withdrawal info, and it validates the typed
 * amount, shows the fee and sends the withdrawal with the trading password. initViews binds the
 * views and sends GetWithdrawInfo, whose reply goes to WithdrawInfoCallback. withdraw(View) checks
 * the amount, opens the password dialog with showPwdDialog and fills in its builder. PWDCommit
 * then sends TradingPassword and Amount in a Withdraw request with the encryption flag set.
 */
package com.meltevik.fangjinwang.activity;

import butterknife.ButterKnife;
import android.widget.LinearLayout;
import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.library.widget.PasswordInputView;
import com.app.library.widget.TitleBar;
import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.application.BaseActivity;
import com.meltevik.fangjinwang.application.FJWApplication;
import com.meltevik.fangjinwang.entity.WithdrawInfo;
import com.meltevik.fangjinwang.utils.JsonUtils;
import com.meltevik.fangjinwang.utils.StringUtils;
import com.meltevik.fangjinwang.utils.ToastUtils;
import com.meltevik.fangjinwang.widget.MyDialog;

import java.util.HashMap;

public class WithdrawActivity extends BaseActivity implements TextWatcher,View.OnClickListener{

    LinearLayout l_notice;
    EditText amountInput;
    TextView bankCardText;
    TextView bankText;
    ImageView iconImage;
    TextView balanceText;
    private TextView poundageText,ruleText;
    /**
     * This field is package-private and never assigned in this class. withdraw treats null as an
     * unknown balance and skips the balance check.
     */
    WithdrawInfo withdrawInfo;
    private TitleBar titleBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_withdraw);
        ButterKnife.bind(this);
        setRootView(true);
        titleBar = (TitleBar) findViewById(R.id.app_title);
        titleBar.setTitle("提现");
        // The activity handles the back click itself, and onClick finishes only for the iv_back
        // id.
        titleBar.setLeftButton(R.mipmap.icon_back_gray, this);
        initViews();
    }
    private void initViews(){
        amountInput= (EditText) findViewById(R.id.act_withdraw_money);
        poundageText= (TextView) findViewById(R.id.act_withdraw_Poundage);
        iconImage= (ImageView) findViewById(R.id.act_withdraw_icon);
        bankText= (TextView) findViewById(R.id.act_withdraw_bank);
        bankCardText= (TextView) findViewById(R.id.act_withdraw_bankCard);
        balanceText= (TextView) findViewById(R.id.act_withdraw_balance);
        ruleText= (TextView) findViewById(R.id.act_withdraw_rule);
        ruleText.setText(Html.fromHtml("提现收取的手续费以及到账时间详见《<font color=#0086e5>提现规则</font>》"));
        ruleText.setOnClickListener(new WithdrawRuleClickListener(this));
        loadWithdrawInfo();
    }

    private void showConfirmDialog(String message, String positiveText, String negativeText) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setPositiveButton(positiveText, new WithdrawOkDismissListener(this));
        builder.setNegativeButton(negativeText, new WithdrawCancelDismissListener(this));
        builder.show();
    }

    public void withdraw(View v){
        // An empty field and a lone decimal point are both caught before any Double.valueOf call.
        if (amountInput.getText().toString().equals("")||amountInput.getText().toString().equals(".")){
            ToastUtils.show("输入金额为空！");
            amountInput.startAnimation(AnimationUtils.loadAnimation(this,R.anim.shake));
        }else if (Double.valueOf(amountInput.getText().toString())<10){
            ToastUtils.show("提现最低额度为10元！");
            amountInput.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
        }else if (withdrawInfo != null && Double.valueOf(amountInput.getText().toString()) > withdrawInfo.getBalance()) {
            showConfirmDialog("提现金额超出您的余额", "确定", "取消");
        } else {
            //调到输入交易密码
            showPwdDialog(2);
            // After showPwdDialog(2), the typed amount and the fee text currently shown are copied
            // into the password dialog's builder.
            builder.setAmount("提现金额（元）", amountInput.getText().toString());
            builder.setPoundage("手续费（元）", poundageText.getText().toString());
            builder.setHint(Html.fromHtml("<font color=#333333>预计</font><font color=#0086e5>3个工作日内</font><font color=#333333>到账</font>"));
        }
    }
    @Override
    protected void PWDCommit(MyDialog dialog,PasswordInputView view){
        HashMap<String, String> param = new HashMap<>();
        param.put("TradingPassword", view.getText().toString());
        param.put("Amount",amountInput.getText().toString());
        new WithdrawBuyRequest(this, "Withdraw", JsonUtils.toJson(param),
                this, true, FJWApplication.getInstance().getUser().getToken(),dialog);
    }

    /**
     * No request data and no encryption are used, only the user's token.
     */
    private void loadWithdrawInfo(){
        new WithdrawInfoCallback(this, "GetWithdrawInfo", null,
                this, false, FJWApplication.getInstance().getUser().getToken());
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
    @Override
    public void afterTextChanged(Editable s) {
        // Recomputes the fee on every edit. An empty field or a lone "." shows 0.00.
        double myPoundage = 0;
        if (amountInput.getText().toString().equals("")||amountInput.getText().toString().equals(".")){
            myPoundage=0;
        }else {
            double money=Double.valueOf(amountInput.getText().toString());
            // An amount above the balance shows the over-limit text and returns early, so no fee
            // number is shown.
            if (money > withdrawInfo.getBalance()){
                poundageText.setText("提现金额超限");
                return;
            }
            else {
                //当提现金额大于（资金余额 - 免费提现金额）,根据超过多少的部分乘以每笔可免费提现多少钱的费用计算出一共需要扣掉的手续费
                if (money >= withdrawInfo.getBalance() - withdrawInfo.getOutStandAmount()) {
                    // With balance 1000, OutStandAmount 200, rate 0.002 and minPoundage 2, the
                    // threshold is 800. Typing 900 gives (900 - 800) * 0.002 = 0.2, which is
                    // raised to the minimum of 2, while 500 stays below the threshold and costs 0.
                    myPoundage = (money - (withdrawInfo.getBalance() - withdrawInfo.getOutStandAmount())) * withdrawInfo.getOutStandRate();
                    if (myPoundage < withdrawInfo.getMinPoundage()) {
                        myPoundage = withdrawInfo.getMinPoundage();
                    }
                } else {
                    myPoundage = 0;
                }
            }
        }
        // The fee is formatted to two decimals, so a fee of 2 shows as "2.00".
        poundageText.setText(StringUtils.formatDecimal(myPoundage + "", 2, ""));
    }
}
