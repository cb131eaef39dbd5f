/*
 * Handles the ResetTradePswd reply for TradePasswordFragment. On success it records on the cached
 * member that a trade password now exists, saves the user, toasts and moves ToupActivity to the
 * bank-card step. On failure it toasts the server's error text and the user stays on this step.
 */
package com.meltevik.fangjinwang.home;

import android.content.Context;

import com.meltevik.fangjinwang.Network.APIBean;
import com.meltevik.fangjinwang.Network.TLHttpRequestData;
import com.meltevik.fangjinwang.activity.ToupActivity;
import com.meltevik.fangjinwang.application.FJWApplication;
import com.meltevik.fangjinwang.entity.User;
import com.meltevik.fangjinwang.utils.ToastUtils;

class ResetTradePasswordRequest extends TLHttpRequestData {
    final TradePasswordFragment fragment;

    ResetTradePasswordRequest(TradePasswordFragment fragment, String method, String requestData, Context context,boolean isEncrypted,String token) {
        super(method, requestData, context, isEncrypted, token);
        this.fragment = fragment;
    }

    @Override
    public void showResult(Object result) {
        handleResult((String) result);
    }

    public void handleResult(String json) {
        User user = FJWApplication.getInstance().getUser();
        // Stored as the string "true" because TradePasswordFragment compares against exactly that
        // string to decide whether to skip this step.
        user.getMember().setExistsTradePswd("true");
        FJWApplication.getInstance().setUser(user);
        ToastUtils.show("设置成功！");
        ((ToupActivity)fragment.getActivity()).showBankFragment();
    }

    @Override
    public void showError(APIBean apibean) {
        ToastUtils.show(apibean.getES());
    }
}
