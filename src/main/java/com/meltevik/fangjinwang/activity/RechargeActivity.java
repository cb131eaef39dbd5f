/*
 * Collects a recharge amount, checks it against an inclusive range of 10 to 50000, asks for a
 * six-digit trading password in a dialog, and builds a "Recharge" request that carries the amount,
 * the password and the login token. On creation it fills in the logged-in member's bank icon, card
 * number and limits. Results that arrive under PAY_REQUEST_CODE are routed by their PAY_RESULT
 * extra. "1" opens the bill detail for the stored recharge, "-1" opens the failure screen, and any
 * other value shows PAY_MESSAGE as a toast.
 */
package com.meltevik.fangjinwang.activity;

import butterknife.ButterKnife;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.library.widget.PasswordInputView;
import com.app.library.widget.TitleBar;
import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.application.BaseActivity;
import com.meltevik.fangjinwang.application.FJWApplication;
import com.meltevik.fangjinwang.entity.Member;
import com.meltevik.fangjinwang.entity.Recharge;
import com.meltevik.fangjinwang.entity.WithdrawInfo;
import com.meltevik.fangjinwang.utils.ImageLoaderUtils;
import com.meltevik.fangjinwang.utils.JsonUtils;
import com.meltevik.fangjinwang.utils.StringUtils;
import com.meltevik.fangjinwang.utils.ToastUtils;
import com.meltevik.fangjinwang.widget.MyDialog;

import java.util.HashMap;
import java.util.Map;

public class RechargeActivity extends BaseActivity implements View.OnClickListener {

    TextView tv_dr, tv_db;
    LinearLayout l_notice;
    /**
     * Read in onActivityResult for its id; while it is null, a "1" result opens no detail screen.
     */
    Recharge recharge;
    /**
     * Only results that carry this request code are handled in onActivityResult.
     */
    public static final int PAY_REQUEST_CODE = 100;
    /**
     * Trimmed text of the amount field, stored by submitRecharge so that showPasswordDialog can
     * show it beside its label.
     */
    String amount;

    private EditText amountInput;
    private TextView cardNumberText;
    private Button nextButton;
    private TextView viewBanksText;
    private LinearLayout amountLayout;
    private TextView quotaText;
    private WithdrawInfo withdrawInfo;
    /**
     * Sent unchanged as "TradingPassword"; PayPasswordConfirmListener sets it from the dialog.
     */
    String tradingPassword;
    private ImageView bankIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_perfect3);
        ButterKnife.bind(this);
        setRootView(true);
        TitleBar titleBar = (TitleBar) findViewById(R.id.act_safety_titlebar);
        titleBar.setTitle("充值");
        titleBar.setLeftButton(R.mipmap.icon_back_gray, new RechargeBackClickListener(this));
        initViews();
        loadMemberInfo();
    }

    private void initViews() {
        amountInput = (EditText) findViewById(R.id.amt);
        cardNumberText = (TextView) findViewById(R.id.cardno);
        bankIcon = (ImageView) findViewById(R.id.cardicon);
        nextButton = (Button) findViewById(R.id.fragment_perfect3_next);
        amountLayout = (LinearLayout) findViewById(R.id.ll_amt);
        quotaText = (TextView) findViewById(R.id.fragment_perfect3_quota);
        viewBanksText = (TextView) findViewById(R.id.tv_view_banks);
        // Underlines the bank-limit link, and turns on anti-aliasing so the underlined text draws
        // smoothly.
        viewBanksText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        viewBanksText.getPaint().setAntiAlias(true);

        // The next button goes through RechargeSubmitClickListener rather than this activity's
        // onClick; only the bank-limit link is wired to onClick.
        nextButton.setOnClickListener(new RechargeSubmitClickListener(this));
        viewBanksText.setOnClickListener(this);
    }

    final void submitRecharge() {
        amount = amountInput.getText().toString().trim();
        // The empty check comes first, so an empty amount gets its own toast.
        if (!StringUtils.isAnyEmpty(amount)) {
            double value = StringUtils.parseAmount(amount); // unparsable text is refused below as out of range
            // Both bounds pass. For example 10 and 50000 open the dialog, while 9.99 and 50000.01
            // get the error toast and a shake of the amount row.
            if (value > 50000 || value < 10) {
                ToastUtils.show("金额输入错误！");
                amountLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
            } else {
                showPasswordDialog();
            }
        } else {
            ToastUtils.show("金额输入为空！");
            amountLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
        }
    }

    private void loadMemberInfo() {
        // Card icon, card number and limits all come from the member of the current login user.
        Member member = FJWApplication.getInstance().getLoginUser().getMember();
        ImageLoaderUtils.load(this, member.getBankIcon(), bankIcon);
        cardNumberText.setText(StringUtils.blankIfEmpty(member.getBankCardId()));
        // Example: a single price of 5000 and a day price of 20000 give 单笔5000元,单日20000元.
        quotaText.setText("单笔" + member.getSinglePrice() + "元,单日" + member.getDayPrice() + "元");
    }

    /**
     * Takes the amount and password as arguments instead of reading fields, and puts them as
     * string values under the server's key names.
     */
    final void requestRecharge(String amount, String tradingPassword) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("TradingPassword", tradingPassword);
        params.put("RechargeAmount", amount);
        // The request instance is not stored.
        new RechargeOrderRequest(this, "Recharge", JsonUtils.toJson(params), this, false, FJWApplication.getInstance().getLoginUser().getToken());
    }

    private void showPasswordDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_pwd, null);
        //定义Dialog布局和参数
        MyDialog dialog = new MyDialog(this, view, R.style.mydialog);
        dialog.setCanceledOnTouchOutside(false);
        // The dialog shows the trimmed amount under the label 充值金额(元).
        dialog.setAmount("充值金额(元)", amount);
        dialog.setType(3);
        PasswordInputView passwordInput = (PasswordInputView) view.findViewById(R.id.passwordInputView);
        //设置密码长度
        passwordInput.setPasswordLength(6);
        Button cancelButton = (Button) view.findViewById(R.id.btn_quxiao);
        Button confirmButton = (Button) view.findViewById(R.id.btn_queding);
        // 取消按钮
        cancelButton.setOnClickListener(new RechargeDialogDismissListener(this, dialog));
        // 确定按钮
        confirmButton.setOnClickListener(new PayPasswordConfirmListener(this, passwordInput, dialog));
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PAY_REQUEST_CODE) {
            // 处理支付结果
            if (data != null && data.getExtras() != null) {
                String result = data.getExtras().getString("PAY_RESULT");
                String msg = data.getExtras().getString("PAY_MESSAGE");
                // Routing by string: "1" leads to the detail screen, "-1" to the failure screen,
                // and anything else to a toast of PAY_MESSAGE.
                if (result.equals("1")) {
                    if (recharge != null) {
                        //跳转详情
                        Intent intent = new Intent(this, BillDetailAct.class);
                        // The id becomes a string through concatenation. OperationType and isBill
                        // are also sent as strings.
                        intent.putExtra("ObjectID", recharge.getId() + "");
                        intent.putExtra("OperationType", "1");
                        intent.putExtra("isBill", "false");
                        startActivity(intent);
                    }
                } else if (result.equals("-1")) {
                    Intent intent = new Intent(this, RechargeFailureActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtils.show(msg);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_view_banks:
                openBankLimitPage();
                break;
            case R.id.fragment_perfect3_next:
                submitRecharge();
                break;
        }
    }

    private void openBankLimitPage() {
        Intent intent = new Intent(this, WebViewActivity.class);
        // Opens the bank-limit help page in WebViewActivity, titled 各大银行卡限额.
        intent.putExtra("URL", "http://www.p2p-platform.example/wx/more/helplist#bank");
        intent.putExtra("title", "各大银行卡限额");
        startActivity(intent);
    }
}
