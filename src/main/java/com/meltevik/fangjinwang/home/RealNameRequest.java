/*
 * Handles the RealName reply for BankCardFragment. On success it marks the cached member as
 * real-name verified, saves the user back on the application and goes straight on to
 * submitBankCard, so one tap can run both server calls. On failure it only toasts, and no card is
 * submitted.
 */
package com.meltevik.fangjinwang.home;

import android.content.Context;

import com.meltevik.fangjinwang.Network.APIBean;
import com.meltevik.fangjinwang.Network.TLHttpRequestData;
import com.meltevik.fangjinwang.application.FJWApplication;
import com.meltevik.fangjinwang.entity.User;
import com.meltevik.fangjinwang.utils.ToastUtils;

class RealNameRequest extends TLHttpRequestData {
    final BankCardFragment fragment;

    RealNameRequest(BankCardFragment fragment, String method, String requestData, Context context,boolean isEncrypted,String token) {
        super(method, requestData, context,isEncrypted, token);
        this.fragment = fragment;
    }

    @Override
    public void showResult(Object result) {
        handleResult((String) result);
    }

    public void handleResult(String json) {
        User user = FJWApplication.getInstance().getUser();
        // Because onClick checks this same member object, later taps of next skip RealName and go
        // straight to submitBankCard.
        fragment.member.setRealNameAuthen("1");
        user.setMember(fragment.member);
        FJWApplication.getInstance().setUser(user);
        fragment.submitBankCard();
    }

    @Override
    public void showError(APIBean apibean) {
        ToastUtils.show(apibean.getES());
    }
}
