/*
 * Handles the reply to setting the trade password: it updates the cached user, confirms with a
 * toast and returns RESULT_OK to the caller.
 */
package com.meltevik.fangjinwang.activity;

import android.app.Activity;
import android.content.Context;

import com.meltevik.fangjinwang.Network.APIBean;
import com.meltevik.fangjinwang.Network.TLHttpRequestData;
import com.meltevik.fangjinwang.application.FJWApplication;
import com.meltevik.fangjinwang.entity.User;
import com.meltevik.fangjinwang.utils.ToastUtils;

class SetTradePassRequest extends TLHttpRequestData {
    @Override
    public void showResult(Object result) {
        onTradePassSet((String) result);
    }

    public void onTradePassSet(String result) {
        // The flag is set locally to "true", a value the security screen shows as set, so the new
        // state appears without fetching again.
        User user = FJWApplication.getInstance().getCurrentUser();
        user.getMember().setExistsTradePswd("true");
        FJWApplication.getInstance().setUser(user);

        ToastUtils.show("设置成功！");
        // The result is set before finish, so the calling activity receives RESULT_OK in
        // onActivityResult.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void showError(APIBean bean) {
        ToastUtils.show(bean.getES());
    }

    private final SetTradePassActivity activity;

    SetTradePassRequest(SetTradePassActivity activity, String method, String requestData, Context context, boolean isEncrypted, String token) {
        super(method, requestData, context, isEncrypted, token);
        this.activity = activity;
    }
}
