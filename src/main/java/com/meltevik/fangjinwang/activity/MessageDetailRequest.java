/*
 * Loads one message and fills the detail screen's title and content views from the response's
 * "Title" and "Content" fields. The no-network and empty cases fall through to the base behaviour,
 * and errors show the server's message in a toast.
 */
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
    public void showResult(Object result) {
        onDetailLoaded((String) result);
    }

    @Override
    public void showNoNetWork() {
        super.showNoNetWork();
    }

    @Override
    public void showEmpty(String msg) {
        super.showEmpty(msg);
    }

    @Override
    public void showError(APIBean bean) {
        ToastUtils.show(bean.getES());
    }

    public void onDetailLoaded(String json) {
        // A missing key makes JSONObject throw, and the rest is skipped. A missing "Title" leaves
        // both views unchanged, while a missing "Content" leaves the title set and the content as
        // it was. The exception is only printed.
        try {
            JSONObject jsonObject = new JSONObject(json);
            this.activity.titleView.setText(jsonObject.getString("Title"));
            this.activity.contentView.setText(jsonObject.getString("Content"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
