/*
 * Runs the recharge flow for the user's bound bank card. initView fills in the card number, icon
 * and limits from the logged-in member. The next button calls submit, which checks the amount and
 * opens the six-digit password dialog. On confirm, submitRecharge sends an encrypted Recharge
 * call. RechargeRequest then stores the returned order and starts the payment screen for a result,
 * which onActivityResult sends to the bill detail, the failure screen or a toast. The
 * package-private fields amount, password and recharge are the state that the dialog listener and
 * the request share with this fragment.
 */
package com.meltevik.fangjinwang.home;

import android.content.Intent;
import android.graphics.Paint;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.library.widget.PasswordInputView;
import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.activity.BillDetailAct;
import com.meltevik.fangjinwang.activity.RechargeFailureActivity;
import com.meltevik.fangjinwang.activity.WebViewActivity;
import com.meltevik.fangjinwang.application.BaseFragment;
import com.meltevik.fangjinwang.application.FJWApplication;
import com.meltevik.fangjinwang.entity.Member;
import com.meltevik.fangjinwang.entity.Recharge;
import com.meltevik.fangjinwang.utils.ImageLoaderUtils;
import com.meltevik.fangjinwang.utils.JsonUtils;
import com.meltevik.fangjinwang.utils.StringUtils;
import com.meltevik.fangjinwang.utils.ToastUtils;
import com.meltevik.fangjinwang.widget.MyDialog;

import java.util.HashMap;
import java.util.Map;

public class RechargeFragment extends BaseFragment implements View.OnClickListener {

    private EditText amountInput;
    String password;
    private Button nextButton;
    private TextView banksLink;
    private LinearLayout amountLayout;
    /**
     * Set by submit and read by ConfirmPasswordClickListener when it calls submitRecharge.
     */
    String amount;
    /**
     * The request code for the payment screen; onActivityResult handles only results carrying this
     * code.
     */
    public static final int REQUEST_RECHARGE = 100;
    /**
     * Set by RechargeRequest from the server reply; its id is used for the bill detail after a
     * successful payment.
     */
    Recharge recharge;


    @Override
    public int getLayout() {
        return R.layout.fragment_perfect3;
    }

    @Override
    public void initView() {
        amountInput = (EditText) findViewById(R.id.amt);
        nextButton = (Button) findViewById(R.id.fragment_perfect3_next);
        amountLayout = (LinearLayout) findViewById(R.id.ll_amt);
        banksLink = (TextView) findViewById(R.id.tv_view_banks);
        TextPaint tp = banksLink.getPaint();
        // setFlags replaces every paint flag, so anti-aliasing has to be switched back on right
        // after underlining.
        tp.setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tp.setAntiAlias(true);
        nextButton.setOnClickListener(this);
        banksLink.setOnClickListener(this);

        TextView cardno = (TextView) findViewById(R.id.cardno);
        ImageView cardicon = (ImageView) findViewById(R.id.cardicon);
        TextView quota = (TextView) findViewById(R.id.fragment_perfect3_quota);
        findViewById(R.id.act_safety_titlebar).setVisibility(View.GONE);
        // The card, icon and limit views all read from the logged-in user's member record.
        Member me = FJWApplication.getInstance().getUser().getMember();


        ImageLoaderUtils.loadImage(getActivity(), me.getBankIcon(), cardicon);
        cardno.setText(StringUtils.formatBankCardNo(me.getBankCardId()));
        // Builds the limit line, meaning "single X yuan, daily Y yuan", from the member's
        // per-transaction and per-day limits.
        quota.setText("单笔" + me.getSinglePrice() + "元,单日" + me.getDayPrice() + "元");
    }

    private void submit() {

        // The trimmed text is kept in the amount field, and that same string is what gets sent
        // later.
        amount = amountInput.getText().toString().trim();

        if (StringUtils.isEmpty(amount)) {
            ToastUtils.show("金额输入为空！");
            amountLayout.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.shake));
        } else {

            double amountValue = StringUtils.parseAmount(amount); // unparsable text is refused below as out of range
            // Both bounds are inclusive: 10 and 50000 pass, while 9.99 or 50000.01 are refused
            // with a toast and a shake.
            if (amountValue > 50000 || amountValue < 10) {
                ToastUtils.show("金额输入错误！");
                amountLayout.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.shake));

            } else {
                showPasswordDialog();
            }
        }
    }

    final void submitRecharge(String amount, String pwd) {
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("TradingPassword", pwd);
        dataMap.put("RechargeAmount", amount);
        // This request is sent with encryption on, unlike the product list requests. It carries
        // the trading password and amount under the keys the server reads.
        new RechargeRequest(this, "Recharge", JsonUtils.toJson(dataMap), getActivity(), true,
                FJWApplication.getInstance().getUser().getToken());
    }

    private void showPasswordDialog() {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View layout = inflater.inflate(R.layout.dialog_pwd, null);
        final MyDialog dialog = new MyDialog(getActivity(), layout, R.style.mydialog);
        // Touching outside does not close the dialog; it closes only through the cancel button or
        // a valid confirm.
        dialog.setCanceledOnTouchOutside(false);
        PasswordInputView pwd = (PasswordInputView) layout.findViewById(R.id.passwordInputView);
        // Six digits here matches the minimum length checked by ConfirmPasswordClickListener.
        pwd.setPasswordLength(6);
        Button cancel = (Button) layout.findViewById(R.id.btn_quxiao);
        Button confirm = (Button) layout.findViewById(R.id.btn_queding);
        cancel.setOnClickListener(new CancelDialogClickListener(this, dialog)
        );
        confirm.setOnClickListener(new ConfirmPasswordClickListener(this, pwd, dialog)

        );
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only replies from the payment screen that carry extras are handled; other request codes
        // are ignored here.
        if (requestCode == REQUEST_RECHARGE && data != null && data.getExtras() != null) {
            String payResult = data.getExtras().getString(
                    "PAY_RESULT");
            String payMessage = data.getExtras().getString(
                    "PAY_MESSAGE");
            // "1" is treated as success, and the bill detail for the recharge order is opened if
            // the order is known.
            if (payResult.equals("1")) {
                if(recharge!=null){
                    Intent intent = new Intent(getActivity(), BillDetailAct.class);
                    intent.putExtra("ObjectID",recharge.getId()+"");
                    // The bill screen is told this is operation type "1" and that it is not opened
                    // from the bill list.
                    intent.putExtra("OperationType","1");
                    intent.putExtra("isBill", "false");
                    startActivity(intent);
                }
            } else if (payResult.equals("-1")) {
                Intent intent = new Intent(getActivity(), RechargeFailureActivity.class);

                startActivity(intent);
            } else {
                ToastUtils.show(payMessage);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_view_banks:
                openBankLimits();
                break;
            case R.id.fragment_perfect3_next:
                submit();
                break;
            default:
                break;
        }

    }


    /**
     * Opens the bank-card limits help page in the in-app web view, using the same "URL" and
     * "title" extras as the activity list.
     */
    private void openBankLimits() {
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("URL", "http://www.p2p-finance.example/wx/more/helplist#bank");
        intent.putExtra("title", "各大银行卡限额");
        startActivity(intent);
    }
}
