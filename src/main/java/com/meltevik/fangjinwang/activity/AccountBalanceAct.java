/*
 * Shows the balance string passed in the launching intent's "balance" extra, then starts an
 * AccountBalanceTask that asks for member info using the logged-in user's token. The top-up view
 * branches on rechargeEnabled. The withdraw view branches on the member's bank-card status: an
 * unbound or pending card opens an OpenDialog, and any other status opens WithdrawActivity.
 */
package com.meltevik.fangjinwang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.app.library.widget.TitleBar;
import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.application.BaseActivity;
import com.meltevik.fangjinwang.application.FJWApplication;
import com.meltevik.fangjinwang.entity.Member;
import com.meltevik.fangjinwang.widget.OpenDialog;

public class AccountBalanceAct extends BaseActivity implements View.OnClickListener{
    /**
     * Read by onClick: sent to ToupActivity as the "data" extra, and dereferenced for its
     * bank-card status on withdraw, so it must be assigned before the withdraw view is tapped.
     */
    Member member;
    private TextView balanceText;
    /**
     * Set by AccountBalanceTask once the member has a bound card. While it is false, the top-up
     * button opens ToupActivity with member; once true, it opens RechargeActivity.
     */
    boolean rechargeEnabled;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_account_balance);
        setRootView(true);
        TitleBar titleBar = (TitleBar) findViewById(R.id.act_account_balance_titlebar);
        titleBar.setTitle("账户余额");
        // The back listener is given this activity, so it can act on this screen.
        titleBar.setLeftImageButton(R.mipmap.icon_back_gray, new AccountBalanceFinishListener(this));
        loadBalance();
    }
    private void loadBalance() {
        balanceText = (TextView) findViewById(R.id.act_account_balance_balance);
        // The balance is shown exactly as passed; if the extra is absent the string is null and
        // the TextView shows empty text.
        String balance = getIntent().getStringExtra("balance");
        balanceText.setText(balance);
        loadMemberInfo();
    }
    private void loadMemberInfo() {//从网上调回的对象信息
        // Sends the "GetMemberInfo" request with no parameters, authorised by the current login
        // user's token; the task object is not stored in any field.
        new AccountBalanceTask(this,"GetMemberInfo",null,this,false, FJWApplication.getInstance().getLoginUser().getToken());
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.act_account_balance_toup:
                // Only the top-up branch passes member along; RechargeActivity gets no extras.
                if (!rechargeEnabled) {
                    intent = new Intent(this, ToupActivity.class);
                    intent.putExtra("data", member);
                } else {
                    intent = new Intent(this, RechargeActivity.class);
                }
                startActivity(intent);
                break;
            case R.id.act_account_balance_withdraw:
                String bankCard = member.getBankCardAuthen();
                final OpenDialog openDialog;
                // Any value other than "0" and "2", including "1" or null, falls through to
                // WithdrawActivity.
                if ("0".equals(bankCard)){//0未绑定 1绑定 2审核中
                    openDialog = new OpenDialog(this);
                    openDialog.show();
                    openDialog.setMessageTitle("您还没有绑卡暂时不能提现，是否立即绑卡？");
                    // The callback receives both this activity and the dialog it belongs to.
                    openDialog.setOnCall(new AccountBindCardCallback(this, openDialog));
                }else if("2".equals(bankCard)){
                    openDialog = new OpenDialog(this);
                    openDialog.show();
                    openDialog.setMessageTitle("您的银行卡正在审核中");
                    openDialog.setButton("知道了");
                    openDialog.setOnCall(new AccountBalanceDialogCallBack(this, openDialog));
                }else{
                    intent = new Intent(this, WithdrawActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }
}
