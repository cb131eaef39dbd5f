/*
 * Fills NoticeDetailActivity with one notice from the server reply, putting the Title and Content
 * fields into titleText and contentText. Errors toast the server message. No-network and empty
 * replies get only the base class handling.
 */
package com.meltevik.fangjinwang.activity;

import android.content.Context;

import com.meltevik.fangjinwang.Network.APIBean;
import com.meltevik.fangjinwang.Network.TLHttpRequestData;
import com.meltevik.fangjinwang.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class NoticeDetailRequestData extends TLHttpRequestData {
    final NoticeDetailActivity noticeAct;

    NoticeDetailRequestData(NoticeDetailActivity noticeDetailActivity, String method, String requestData, Context context, boolean isEncrypted, String token) {
        super(method, requestData, context, isEncrypted, token);
        this.noticeAct = noticeDetailActivity;
    }

    public void showResult(Object result) {
        handleNoticeJson((String) result);
    }

    public void handleNoticeJson(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // getString throws when a key is missing. A reply without Title leaves both views
            // unchanged; a reply without Content still sets the title.
            this.noticeAct.titleText.setText(jsonObject.getString("Title"));
            this.noticeAct.contentText.setText(jsonObject.getString("Content"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void showNoNetWork() {
        super.showNoNetWork();
    }

    public void showEmpty(String msg) {
        super.showEmpty(msg);
    }

    public void showError(APIBean bean) {
        ToastUtils.show(bean.getES());
    }
}
