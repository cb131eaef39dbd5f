/*
 * Last step of binding, which collects the mobile number held by the bank and an optional
 * sub-branch from BranchBanksActivity. done() stores both in the FJWCache bind-card cache and then
 * branches on the cached bind state. For CHANGE_BANK it passes the card to AuditActivity;
 * otherwise it sends a "BankCardBind" request built from the values cached by steps 1 and 2. On
 * success, the cached state again decides whether the user goes on to recharge or back to the
 * bound-card screen.
 */
package com.meltevik.fangjinwang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.library.widget.TitleBar;
import com.meltevik.fangjinwang.Network.APIBean;
import com.meltevik.fangjinwang.Network.TLHttpRequestData;
import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.application.BaseActivity;
import com.meltevik.fangjinwang.application.FJWApplication;
import com.meltevik.fangjinwang.application.FJWCache;
import com.meltevik.fangjinwang.utils.DensityUtils;
import com.meltevik.fangjinwang.utils.JsonUtils;
import com.meltevik.fangjinwang.utils.StringUtils;
import com.meltevik.fangjinwang.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class BindCardStep3Activity extends BaseActivity {

    /**
     * Marks results coming from BranchBanksActivity in onActivityResult.
     */
    public static final int REQUEST_CODE_SELECT_BRANCH_BANK = 18;

    @BindView(R.id.app_title)
    TitleBar titleBar;

    @BindView(R.id.edt_reserve_mobile)
    EditText edt_reserve_mobile;

    @BindView(R.id.tv_select_branch_bank)
    TextView tv_select_branch_bank;

    @BindView(R.id.done)
    Button done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_bind_card_step_3);
        setRootView(true);
        ButterKnife.bind(this);

        initTitleBar();

        // Must run after binding, because it writes to the done button.
        updateDoneText();
    }

    /**
     * 依据当前状态 显示不同的完成按钮字样
     */
    private void updateDoneText() {
        // CHANGE_BANK gets a "next" label because the flow continues to an audit screen. Every
        // other state gets a "finish" label because the bind is submitted here.
        FJWCache.BindBankState currState = FJWCache.getCurrState();
        switch (currState) {
            case CHANGE_BANK:
                done.setText("下一步");
                break;

            default:
                done.setText("完成");
                break;

        }
    }

    private void initTitleBar() {
        titleBar = (TitleBar)findViewById(R.id.app_title);
        titleBar.setTitle("绑卡认证");
        titleBar.setLeftButton(R.mipmap.icon_back_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @OnClick(R.id.tv_select_branch_bank)
    public void selectBranchBanks() {
        startActivityForResult(new Intent(this, BranchBanksActivity.class), REQUEST_CODE_SELECT_BRANCH_BANK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no branch name clears the label, so an earlier choice is not kept.
        if (requestCode == REQUEST_CODE_SELECT_BRANCH_BANK && data != null) {
            String branchBankName = data.getStringExtra("BRANCHBANK");

            if (branchBankName == null) {
                tv_select_branch_bank.setText("");
            } else {
                tv_select_branch_bank.setText(branchBankName);
            }
        }
    }

    @OnClick(R.id.done)
    public void done() {
        // Only the trimmed length is checked, not the characters. For example, "1381234567" (10
        // characters) is rejected and any 11-character text passes.
        if (StringUtils.isEmpty(edt_reserve_mobile.getText().toString())
                || edt_reserve_mobile.getText().toString().trim().length() < 11) {
            toast("请填写开户银行预留的手机号码");
            edt_reserve_mobile.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
            return;
        }

        // The branch is copied from the label, so it is an empty string when no branch was chosen.
        FJWCache.createBindCardCache().setMobile(edt_reserve_mobile.getText().toString())
                .setBankSubBranch(tv_select_branch_bank.getText().toString());

        proceed();
    }

    /**
     * 依据当前状态 继续进行下一步
     */
    private void proceed() {
        // CHANGE_BANK does not bind here. It hands the cached card number and bank id, plus the
        // branch label, to AuditActivity as extras.
        FJWCache.BindBankState currState = FJWCache.getCurrState();
        switch (currState) {
            case CHANGE_BANK:
                Intent intent = new Intent(this,AuditActivity.class);
                intent.putExtra("CardNumber",FJWCache.createBindCardCache().getBankNo());
                intent.putExtra("BankId",FJWCache.createBindCardCache().getBankId());
                intent.putExtra("OpeningBank",tv_select_branch_bank.getText().toString());
                startActivity(intent);
                DensityUtils.playEnterAnimation(BindCardStep3Activity.this);
                break;

            default:
                submitBindCard();
                break;

        }
    }

    private void submitBindCard() {
        Map<String, String> params = new HashMap<>();

        // Removes any spaces left in the ID number from step 2, while the other values are sent as
        // they were cached.
        String cardId = FJWCache.createBindCardCache().getCardId().replaceAll(" ","");
        params.put("RealName", FJWCache.createBindCardCache().getRealName());
        params.put("CardId", cardId);
        params.put("BankNo", FJWCache.createBindCardCache().getBankNo());
        params.put("BankId", FJWCache.createBindCardCache().getBankId());
        params.put("BankSubBranch", tv_select_branch_bank.getText().toString());
        params.put("Mobile", edt_reserve_mobile.getText().toString());

        // Sends the bind with the current user's token. A failure only shows the server's message,
        // so the user stays on this screen and can try again.
        new TLHttpRequestData("BankCardBind", JsonUtils.toJson(params), this, false, FJWApplication.getInstance().getUser().getToken()) {
            @Override
            public void showResult(Object result) {
                onBindSuccess((String) result);
            }

            @Override
            public void showError(APIBean bean) {
                ToastUtils.show(bean.getES());
            }
        };
    }

    public void onBindSuccess(String result) {
        // The response body is not read. In BUY_NOT_BINDED this screen is finished and recharge
        // opens; in any other state BindCardActivity opens and this screen stays on the back
        // stack.
        if (FJWCache.getCurrState() == FJWCache.BindBankState.BUY_NOT_BINDED){
            startActivity(new Intent(BindCardStep3Activity.this,RechargeActivity.class));
            finish();
            DensityUtils.playEnterAnimation(BindCardStep3Activity.this);
        }else{
            startActivity(new Intent(BindCardStep3Activity.this,BindCardActivity.class));
            DensityUtils.playEnterAnimation(BindCardStep3Activity.this);
        }
    }
}
