/*
 * Loads the member record for the account balance screen and, once it arrives, stores it on the
 * activity and on the logged-in user held by the application. The top-up and withdraw buttons are
 * wired to the activity only after a successful load, so before that they do nothing. Errors only
 * show the server's message in a toast.
 */
package com.meltevik.fangjinwang.activity;

import android.content.Context;

import com.meltevik.fangjinwang.Network.APIBean;
import com.meltevik.fangjinwang.Network.TLHttpRequestData;
import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.application.FJWApplication;
import com.meltevik.fangjinwang.entity.Member;
import com.meltevik.fangjinwang.entity.User;
import com.meltevik.fangjinwang.utils.JsonUtils;
import com.meltevik.fangjinwang.utils.ToastUtils;

class AccountBalanceTask extends TLHttpRequestData {
    final AccountBalanceAct activity;

    AccountBalanceTask(AccountBalanceAct accountBalanceAct, String method, String requestData, Context context, boolean isEncrypted, String token) {
        super(method, requestData, context, isEncrypted, token);
        this.activity = accountBalanceAct;
    }

    @Override
    public void showResult(Object result) {
        onBalanceLoaded((String) result);
    }

    public void onBalanceLoaded(String json) {
        // Parses the JSON into a Member and then hands it back through setUser, so later screens
        // read the fresh copy. The login user must be non-null here.
        this.activity.member = JsonUtils.fromJsonClass(json, Member.class);
        User user = FJWApplication.getInstance().getLoginUser();
        user.setMember(this.activity.member);
        FJWApplication.getInstance().setUser(user);
        this.activity.findViewById(R.id.act_account_balance_toup).setOnClickListener(this.activity);
        this.activity.findViewById(R.id.act_account_balance_withdraw).setOnClickListener(this.activity);
        // A bank-card status of "1" or "2" turns recharge on. Any other value, or null, leaves
        // rechargeEnabled as it was.
        if ("1".equals(this.activity.member.getBankCardAuthen())) {
            this.activity.rechargeEnabled = true;
        } else if ("2".equals(this.activity.member.getBankCardAuthen())) {
            this.activity.rechargeEnabled = true;
        }
    }

    @Override
    public void showError(APIBean bean) {
        ToastUtils.show(bean.getES());
    }
}
