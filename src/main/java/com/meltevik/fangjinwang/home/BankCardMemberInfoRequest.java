/*
 * Fetches member information for BankCardFragment through TLHttpRequestData. A success result is
 * taken as a JSON string and parsed into a Member, which is stored on the application's user. The
 * host ToupActivity then moves to its identity step. A failure shows the response's ES text as a
 * toast.
 */
package com.meltevik.fangjinwang.home;

import android.content.Context;

import com.meltevik.fangjinwang.Network.APIBean;
import com.meltevik.fangjinwang.Network.TLHttpRequestData;
import com.meltevik.fangjinwang.activity.ToupActivity;
import com.meltevik.fangjinwang.application.FJWApplication;
import com.meltevik.fangjinwang.entity.Member;
import com.meltevik.fangjinwang.entity.User;
import com.meltevik.fangjinwang.utils.JsonUtils;
import com.meltevik.fangjinwang.utils.ToastUtils;

class BankCardMemberInfoRequest extends TLHttpRequestData {
    final BankCardFragment fragment;

    BankCardMemberInfoRequest(BankCardFragment fragment, String method, String requestData, Context context, boolean isEncrypted,String token) {
        super(method, requestData, context,isEncrypted,token);
        this.fragment = fragment;
    }

    @Override
    public void showResult(Object result) {
        // The result must be a String, or the cast throws.
        handleResult((String)result);
    }

    /**
     * Replaces the member whole with the parsed response, so the local fields AddBankRequest set
     * are superseded. The host activity is cast to ToupActivity, so this works only inside it.
     */
    public void handleResult(String json) {
        Member member = JsonUtils.fromJsonClass(json, Member.class);
        // The user is read, given the new member and set back, so the application holds the update
        // before the next screen shows.
        User user = FJWApplication.getInstance().getUser();
        user.setMember(member);
        FJWApplication.getInstance().setUser(user);
        ((ToupActivity)fragment.getActivity()).showIdentityFragment();
    }

    @Override
    public void showError(APIBean apibean) {
        ToastUtils.show(apibean.getES());
    }
}
