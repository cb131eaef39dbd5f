/*
 * Network request whose success path refreshes the cached member data and, if the product screen's
 * buy checks pass, opens the payment-password dialog showing the entered amount. The parsed Member
 * is stored on the application's current User before checkBuyConditions runs, so that check sees
 * fresh data. Errors appear as a toast of the server's error string.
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

class ProductBuyMemberRequest extends TLHttpRequestData {
    final ProductDetailHuoActivity activity;

    ProductBuyMemberRequest(ProductDetailHuoActivity activity, String method, String requestData, Context context, boolean isEncrypted, String token) {
        super(method, requestData, context, isEncrypted, token);
        this.activity = activity;
    }

    @Override
    public void showResult(Object result) {
        this.handleMemberResponse((String) result);
    }

    public void handleMemberResponse(String response) {
        Member member = JsonUtils.fromJsonClass(response, Member.class);
        User user = FJWApplication.getInstance().getCurrentUser();
        // The same User instance is updated and then set back on the application.
        user.setMember(member);
        FJWApplication.getInstance().setUser(user);
        if(this.activity.checkBuyConditions()) {
            this.activity.showPwdDialog(0);
            // The amount shown is the raw text of amountInput with a fixed suffix appended, not a
            // reformatted number.
            this.activity.builder.setAmount("\u8d2d\u4e70\u91d1\u989d", this.activity.amountInput.getText().toString() + "\u5143");
        }

    }

    @Override
    public void showError(APIBean bean) {
        ToastUtils.show(bean.getES());
    }
}
