/*
 * Handles the reply to the request made from ForgetPass01Activity. On success it toasts and opens
 * ForgetPass2Activity, passing the phone number typed in phoneEdit plus the activity's type and
 * isLoginAct values; this activity stays on the stack. Each failure path re-enables the
 * act_forget_pass1_next button so the user can try again, while success leaves the button as it
 * is.
 */
package com.meltevik.fangjinwang.activity;

import android.content.Context;
import android.content.Intent;

import com.meltevik.fangjinwang.Network.APIBean;
import com.meltevik.fangjinwang.Network.TLHttpRequestData;
import com.meltevik.fangjinwang.R;

class ForgetPass01Request extends TLHttpRequestData {
    final ForgetPass01Activity activity;


    ForgetPass01Request(ForgetPass01Activity forgetPass01Activity, String method, String requestData, Context context,
            boolean isEncrypted) {
        super(method, requestData, context, isEncrypted);
        this.activity = forgetPass01Activity;
    }

    public void showResult(Object result) {
        onSmsSent((String) result);
    }

    public void onSmsSent(String response) {
        this.activity.toast("发送成功，请注意查收!");
        Intent intent = new Intent(this.activity, ForgetPass2Activity.class);
        intent.putExtra("phone", this.activity.phoneEdit.getText().toString());
        intent.putExtra("type", this.activity.type);
        intent.putExtra("isLoginAct", this.activity.isLoginAct);
        // ForgetPass01Activity is not finished, so backing out of the next step returns here.
        this.activity.startActivity(intent);
    }

    public void showNoNetWork() {
        super.showNoNetWork();
        this.activity.findViewById(R.id.act_forget_pass1_next).setEnabled(true);
    }

    public void showEmpty(String msg) {
        super.showEmpty(msg);
        this.activity.findViewById(R.id.act_forget_pass1_next).setEnabled(true);
    }

    public void showError(APIBean bean) {
        this.activity.toast(bean.getES());
        this.activity.findViewById(R.id.act_forget_pass1_next).setEnabled(true);
    }
}
