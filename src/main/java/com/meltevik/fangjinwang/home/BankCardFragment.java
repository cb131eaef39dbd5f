/*
 * Drives the bank-card step of the ToupActivity flow. initView fills the form from the cached
 * member and starts BankTypeRequest; its reply builds the bank picker, and BankSelectCallback
 * writes bankId and bankName back into this fragment. The next button takes one of three paths. A
 * bound card goes straight to the identity step. A real-name-verified member submits AddBank.
 * Otherwise RealName runs first, and its success handler calls submitBankCard. The request and
 * callback classes read and write the package-private fields directly.
 */
package com.meltevik.fangjinwang.home;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.activity.LimitActivity;
import com.meltevik.fangjinwang.activity.ToupActivity;
import com.meltevik.fangjinwang.application.BaseFragment;
import com.meltevik.fangjinwang.application.FJWApplication;
import com.meltevik.fangjinwang.entity.Member;
import com.meltevik.fangjinwang.utils.JsonUtils;
import com.meltevik.fangjinwang.utils.ToastUtils;
import com.meltevik.fangjinwang.widget.SelectBankDialog;

import java.util.HashMap;
import java.util.Map;

public class BankCardFragment extends BaseFragment implements View.OnClickListener{
    private TextView limitLink;
    private EditText realNameEdit;
    private EditText cardIdEdit;
    TextView bankView;
    EditText bankNumberEdit;
    EditText bankNameEdit;
    /**
     * Stays null until the bank list arrives, so earlier taps on the bank view do nothing.
     */
    SelectBankDialog bankDialog;
    /**
     * Written by BankSelectCallback. Null means no bank has been picked, and both submit methods
     * reject that.
     */
    String bankId;
    String bankName;
    private LinearLayout limitLayout;
    /**
     * Taken from the application's user in initView. The request handlers change this same object
     * and store it back, so onClick sees their updates.
     */
    Member member;
    @Override
    public int getLayout() {
        return R.layout.layout_perfect1;
    }

    @Override
    public void initView() {

        findViewById(R.id.fragment_perfect1_next).setOnClickListener(this);
        limitLink = (TextView) findViewById(R.id.fragment_perfect1_limit);
        limitLink.getPaint().setFlags(Paint. UNDERLINE_TEXT_FLAG);
        realNameEdit = (EditText) findViewById(R.id.layout_perfect1_realName);
        cardIdEdit = (EditText) findViewById(R.id.layout_perfect1_CardId);
        bankNumberEdit = (EditText) findViewById(R.id.layout_perfect1_bankNumber);
        bankNameEdit = (EditText) findViewById(R.id.layout_perfect1_bankName);
        bankView = (TextView) findViewById(R.id.layout_perfect1_bank);
        limitLayout = (LinearLayout) findViewById(R.id.fragment_perfect1_limit_ll);
        member = FJWApplication.getInstance().getUser().getMember();
        // Any value other than "0" counts as bound: every field is filled and locked, and a notice
        // tells the user to tap next.
        if(!member.getBankCardAuthen().equals("0")){
            realNameEdit.setEnabled(false);
            cardIdEdit.setEnabled(false);
            bankView.setEnabled(false);
            bankNumberEdit.setEnabled(false);
            bankNameEdit.setEnabled(false);
            realNameEdit.setText(member.getRealName());
            cardIdEdit.setText(member.getCardId());
            bankView.setText(member.getBankName());
            bankNumberEdit.setText(member.getBankCardId());
            bankNameEdit.setText(member.getOpenAccountName());
            TextView tv = new TextView(getActivity());
            tv.setText("您已绑卡，请直接点击下一步");
            tv.setTextColor(getResources().getColor(R.color.text_red));
            tv.setPadding(10,5,10,5);
            limitLayout.addView(tv);
        }else if(member.getRealNameAuthen().equals("1")){
            realNameEdit.setText(member.getRealName());
            cardIdEdit.setText(member.getCardId());
            realNameEdit.setEnabled(false);
            cardIdEdit.setEnabled(false);
        }
        limitLink.setText("点击查看各大银行的充值限额");
        limitLink.setOnClickListener(this);
        bankView.setOnClickListener(this);
        loadBankTypes();
    }

    /**
     * Sends an empty JSON map and no token. BankTypeRequest builds the picker dialog when the
     * reply comes.
     */
    private void loadBankTypes() {
        Map<String,String> map =  new HashMap<>();
        new BankTypeRequest(this,"GetBankTypeList",JsonUtils.toJson(map),getActivity(),false);
    }

    /**
     * Checks the fields in order and stops at the first empty one with a shake and a toast. Only
     * name and ID number are sent. The bank fields are checked here too because RealNameRequest
     * calls submitBankCard right after a successful reply.
     */
    private void submitRealName() {
        if(realNameEdit.getText().toString().equals("")){
            realNameEdit.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.shake));
            ToastUtils.show("名字为空！");
        }else if(cardIdEdit.getText().toString().equals("")){
            cardIdEdit.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake));
            ToastUtils.show("身份证号码为空！");
        }else if(bankId==null){
            ToastUtils.makeText(getActivity(),"请选择银行").show();
            bankView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake));
        }else if(bankNumberEdit.getText().toString().equals("")){
            ToastUtils.show("请填写银行卡号");
            bankNumberEdit.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake));
        }else{
            Map<String,String> map =  new HashMap<>();
            map.put("RealName",realNameEdit.getText().toString());
            map.put("CardNumber",cardIdEdit.getText().toString());
            new RealNameRequest(this,"RealName",JsonUtils.toJson(map),getActivity(),false,FJWApplication.getInstance().getUser().getToken());

        }
    }

    /**
     * Package-private because RealNameRequest calls it after the real-name check succeeds. The
     * sub-branch field is not validated and is sent as typed, even if empty.
     */
    final void submitBankCard() {
        if(bankId==null){
            ToastUtils.show("请选择银行");
            bankView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake));
        }else if(bankNumberEdit.getText().toString().equals("")){
            ToastUtils.show("请填写银行卡号");
            bankNumberEdit.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake));
        }else{
            Map<String,String> map =  new HashMap<>();
            map.put("BankId",bankId);
            map.put("BankNo",bankNumberEdit.getText().toString());
            map.put("BankSubBranch",bankNameEdit.getText().toString());
            new AddBankRequest(this,"AddBank",JsonUtils.toJson(map),getActivity(),false,FJWApplication.getInstance().getUser().getToken());
        }
    }

    /**
     * AddBankRequest calls this after a card is bound. The request data is null.
     */
    final void loadMemberInfo() {
        new BankCardMemberInfoRequest(this,"GetMemberInfo",null,getActivity(),false, FJWApplication.getInstance().getUser().getToken());
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.layout_perfect1_bank:
                // Toggles the picker. Before the bank list loads, bankDialog is null and the tap
                // is ignored.
                if(bankDialog!=null){
                    if(bankDialog.isShowing()){
                        bankDialog.dismiss();
                    }else{
                        bankDialog.show();
                    }
                }
                break;
            case R.id.fragment_perfect1_limit:
                startActivity(new Intent(getActivity(),LimitActivity.class));
                break;
            case R.id.fragment_perfect1_next:
                if(!member.getBankCardAuthen().equals("0")){ //已经绑卡
                    ((ToupActivity)getActivity()).showIdentityFragment(); //跳向下一步
                }else{
                    if(member.getRealNameAuthen().equals("1")){  //已经验证实名
                            submitBankCard(); //验证银行卡
                    }else{
                        submitRealName();
                    }
                }
                break;
            default:
                break;
        }
    }
}
