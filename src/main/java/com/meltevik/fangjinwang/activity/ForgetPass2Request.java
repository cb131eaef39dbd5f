/*
 * Callbacks for the request sent from ForgetPass2Activity. A success reads the "Certificate" value
 * from the JSON response and opens ForgetPass3Activity with it, along with the phone, isLoginAct
 * and the type extra this activity was started with. Errors only toast the server message.
 */
package com.meltevik.fangjinwang.activity;

import android.content.Context;
import android.content.Intent;

import com.meltevik.fangjinwang.Network.APIBean;
import com.meltevik.fangjinwang.Network.TLHttpRequestData;
import com.meltevik.fangjinwang.utils.JsonUtils;
import com.meltevik.fangjinwang.utils.ToastUtils;

class ForgetPass2Request extends TLHttpRequestData {
    final ForgetPass2Activity activity;


    ForgetPass2Request(ForgetPass2Activity forgetPass2Activity, String method, String requestData, Context context,
            boolean isEncrypted) {
        super(method, requestData, context, isEncrypted);
        this.activity = forgetPass2Activity;
    }

    public void showResult(Object result) {
        onCertificateReceived((String) result);
    }

    public void onCertificateReceived(String response) {
        String certificate = (String) JsonUtils.getJsonValue(response, "Certificate");
        Intent intent = new Intent(this.activity, ForgetPass3Activity.class);
        intent.putExtra("Certificate", certificate);
        intent.putExtra("phone", this.activity.phone);
        intent.putExtra("isLoginAct", this.activity.isLoginAct);
        // type comes from the incoming Intent rather than a field, so ForgetPass01Activity's value
        // passes through unchanged.
        intent.putExtra("type", this.activity.getIntent().getStringExtra("type"));
        this.activity.startActivity(intent);
    }

    public void showError(APIBean bean) {
        ToastUtils.show(bean.getES());
    }
}
