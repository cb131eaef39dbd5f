/*
 * Submits the registration and, on success, saves the phone number, passes the password to the
 * gesture setup screen and closes registration. It is built without a token, unlike the signed-in
 * requests.
 */
package com.meltevik.fangjinwang.activity;

import android.content.Context;
import android.content.Intent;

import com.meltevik.fangjinwang.Network.APIBean;
import com.meltevik.fangjinwang.Network.MyLog;
import com.meltevik.fangjinwang.Network.TLHttpRequestData;
import com.meltevik.fangjinwang.utils.SpUtils;

class Register01RegisterRequest extends TLHttpRequestData {
    @Override
    public void showResult(Object result) {
        onRegisterSucceed((String) result);
    }

    /**
     * The phone is saved under "user_phone" before leaving, so it is still available after this
     * activity is finished.
     */
    public void onRegisterSucceed(String result) {
        SpUtils.getInstance(activity).saveString("user_phone", userPhone);
        Intent intent = new Intent();
        // The password goes on to the automatic login in the intent and is not stored.
        intent.putExtra("user_pass", userPass);
        intent.setClass(activity, GestureEditActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void showError(APIBean bean) {
        activity.toast(bean.getES());
        // The activity stays open on error, so the user can correct the input and submit again.
        MyLog.d("Register01Activity", "register_Error");
    }

    private final Register01Activity activity;
    private final String userPhone;
    private final String userPass;


    Register01RegisterRequest(Register01Activity activity, String method, String requestData, Context context, boolean isEncrypted, String userPhone, String userPass) {
        super(method, requestData, context, isEncrypted);
        this.activity = activity;
        this.userPhone = userPhone;
        this.userPass = userPass;
    }
}
