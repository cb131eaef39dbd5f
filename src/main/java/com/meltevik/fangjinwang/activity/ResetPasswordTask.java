/*
 * Submits a new password in the last reset step and, on success, routes the user onward based on
 * the type given to the constructor. Errors only show the server's message in a toast.
 */
package com.meltevik.fangjinwang.activity;

import android.content.Context;
import android.content.Intent;

import com.meltevik.fangjinwang.Network.APIBean;
import com.meltevik.fangjinwang.Network.TLHttpRequestData;

class ResetPasswordTask extends TLHttpRequestData {
    final ForgetPass3Activity activity;
    final String type;

    ResetPasswordTask(ForgetPass3Activity forgetPass3Activity, String method, String requestData, Context context, boolean isEncrypted, String type) {
        super(method, requestData, context, isEncrypted);
        this.activity = forgetPass3Activity;
        this.type = type;
    }

    @Override
    public void showResult(Object result) {
        onResetSuccess((String) result);
    }

    public void onResetSuccess(String json) {
        this.activity.toast("修改成功！");
        // The type "ForgetLoginPswd" goes to LoginActivity with isLoginAct false when the flow
        // began at login, and to SafetyActivity otherwise. Any other type goes to
        // ChangePayPassAct. Each branch finishes this screen, and a null type throws here.
        if (this.type.equals("ForgetLoginPswd")) {
            if (this.activity.isLoginAct) {
                Intent intent = new Intent(this.activity, LoginActivity.class);
                intent.putExtra("isLoginAct", false);
                this.activity.startActivity(intent);
                this.activity.finish();
            } else {
                this.activity.startActivity(new Intent(this.activity, SafetyActivity.class));
                this.activity.finish();
            }
        } else {
            this.activity.startActivity(new Intent(this.activity, ChangePayPassAct.class));
            this.activity.finish();
        }
    }

    @Override
    public void showError(APIBean bean) {
        this.activity.toast(bean.getES());
    }
}
