/*
 * Fetches the logged-in member's profile for the wallet screen and puts it on the application-wide
 * user. A failure shows the server's error text as a toast. A timeout switches the owning
 * WalletFragment to its logged-out view. WalletFragment only constructs the request, and the
 * outcome comes back through the callbacks below.
 */
package com.meltevik.fangjinwang.home;

import android.content.Context;

import com.meltevik.fangjinwang.Network.APIBean;
import com.meltevik.fangjinwang.Network.TLHttpRequestData;
import com.meltevik.fangjinwang.application.FJWApplication;
import com.meltevik.fangjinwang.entity.Member;
import com.meltevik.fangjinwang.entity.User;
import com.meltevik.fangjinwang.utils.JsonUtils;
import com.meltevik.fangjinwang.utils.ToastUtils;

/**
* <BR> 会员信息
*/
class MemberInfoRequest extends TLHttpRequestData {
    /**
     * Owning fragment, used only to reset its view on timeout.
     */
    final WalletFragment fragment;

    MemberInfoRequest(WalletFragment fragment, String method, String requestData, Context context, boolean isEncrypted, String token) {
        super(method, requestData, context, isEncrypted, token);
        this.fragment = fragment;
    }

    @Override
    public void showResult(Object result) {
        // The result is cast straight to String, so the base class must hand over the raw JSON
        // text here.
        saveMember((String) result);
    }

    public void saveMember(String json) {
        // Replaces the member on the in-memory user and writes the user back. Later
        // getUser().getMember() calls then see the new data.
        Member member = JsonUtils.fromJsonClass(json, Member.class);
        User user = FJWApplication.getInstance().getUser();
        user.setMember(member);
        FJWApplication.getInstance().setUser(user);
    }

    @Override
    public void showError(APIBean api) {
        ToastUtils.show(api.getES());
    }

    @Override
    public void onTimeout() {
        // resetToLoggedOut does nothing if the fragment's views are not bound yet.
        fragment.resetToLoggedOut();
    }
}
