package com.meltevik.fangjinwang.activity;

import android.content.Context;

import com.meltevik.fangjinwang.Network.APIBean;
import com.meltevik.fangjinwang.Network.TLHttpRequestData;
import com.meltevik.fangjinwang.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class MessageDetailRequest extends TLHttpRequestData {
    final MessageDetailActivity activity;

    MessageDetailRequest(MessageDetailActivity messageDetailActivity, String method, String requestData, Context context, boolean isEncrypted, String token) {
        super(method, requestData, context, isEncrypted, token);
        this.activity = messageDetailActivity;
    }

    @Override
    public void showResult(Object obj) {
        onDetailLoaded((String) obj);
    }

    @Override
    public void showNoNetWork() {
        super.showNoNetWork();
    }

    @Override
    public void showEmpty(String str) {
        super.showEmpty(str);
    }

    @Override
    public void showError(APIBean aPIBean) {
        ToastUtils.show(aPIBean.getES());
    }

    public void onDetailLoaded(String str) {
        try {
            JSONObject jSONObject = new JSONObject(str);
            this.activity.titleView.setText(jSONObject.getString("Title"));
            this.activity.contentView.setText(jSONObject.getString("Content"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
