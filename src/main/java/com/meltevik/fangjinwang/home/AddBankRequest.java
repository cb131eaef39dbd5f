/*
 * Handles the AddBank reply for BankCardFragment. On success it copies the card details from the
 * fragment into the cached member, saves the user back on the application object, asks the
 * fragment to reload member info and toasts. On failure it toasts the server's error text.
 * BankCardFragment.submitBankCard starts this request.
 */
package com.meltevik.fangjinwang.home;

import android.content.Context;

import com.meltevik.fangjinwang.Network.APIBean;
import com.meltevik.fangjinwang.Network.TLHttpRequestData;
import com.meltevik.fangjinwang.application.FJWApplication;
import com.meltevik.fangjinwang.entity.User;
import com.meltevik.fangjinwang.utils.ToastUtils;

class AddBankRequest extends TLHttpRequestData {
    final BankCardFragment fragment;

    AddBankRequest(BankCardFragment fragment, String method, String requestData, Context context, boolean isEncrypted,String token) {
        super(method, requestData, context,isEncrypted, token);
        this.fragment = fragment;
    }

    @Override
    public void showResult(Object result) {
        handleResult((String) result);
    }

    /**
     * The card number and sub-branch are read from the edit fields when the reply arrives, not
     * when the request was sent. Edits made while it was in flight therefore reach the cached
     * member. bankName holds the last pick from the dialog.
     */
    public void handleResult(String json) {
        User user = FJWApplication.getInstance().getUser();
        // BankCardFragment treats any value other than "0" as already bound.
        fragment.member.setBankCardAuthen("1");
        fragment.member.setBankCardId(fragment.bankNumberEdit.getText().toString());
        fragment.member.setBankName(fragment.bankName);
        fragment.member.setOpenAccountName(fragment.bankNameEdit.getText().toString());
        user.setMember(fragment.member);
        FJWApplication.getInstance().setUser(user);
        fragment.loadMemberInfo();
        ToastUtils.show( "银行卡添加成功！");

    }

    @Override
    public void showError(APIBean apibean) {
        ToastUtils.show(apibean.getES());
    }
}
