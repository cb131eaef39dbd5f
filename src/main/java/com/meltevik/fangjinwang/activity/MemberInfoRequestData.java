/*
 * Refreshes the logged-in user's member data. The reply is parsed as a Member, attached to the
 * user taken from the FJWApplication singleton, and written back with setUser. Errors only toast
 * the server message.
 */
package com.meltevik.fangjinwang.activity;

import android.content.Context;

import com.meltevik.fangjinwang.Network.APIBean;
import com.meltevik.fangjinwang.Network.TLHttpRequestData;
import com.meltevik.fangjinwang.application.FJWApplication;
import com.meltevik.fangjinwang.entity.Member;
import com.meltevik.fangjinwang.entity.User;
import com.meltevik.fangjinwang.utils.JsonUtils;
import com.meltevik.fangjinwang.utils.ToastUtils;

class MemberInfoRequestData extends TLHttpRequestData {
    final ProductDetailHuoActivity productAct;

    MemberInfoRequestData(ProductDetailHuoActivity productDetailHuoActivity, String method, String requestData, Context context, boolean isEncrypted, String token) {
        super(method, requestData, context, isEncrypted, token);
        this.productAct = productDetailHuoActivity;
    }

    public void showResult(Object result) {
        handleMemberInfo((String) result);
    }

    public void handleMemberInfo(String json) {
        // The whole Member object is replaced; it is not merged with the previous one.
        Member member = JsonUtils.fromJsonClass(json, Member.class);
        User user = FJWApplication.getInstance().getLoginUser();
        user.setMember(member);
        FJWApplication.getInstance().setUser(user);
    }

    public void showError(APIBean bean) {
        ToastUtils.show(bean.getES());
    }
}
