/*
 * Request that reports a finished share to the server and, on success, toasts the platform's name
 * with a success message. Timeouts and server errors produce no message.
 */
package com.meltevik.fangjinwang.activity;

import android.content.Context;

import com.meltevik.fangjinwang.Network.APIBean;
import com.meltevik.fangjinwang.Network.TLHttpRequestData;
import com.meltevik.fangjinwang.utils.ToastUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareCallbackRequest extends TLHttpRequestData {
    final ShareResultListener listener;
    /**
     * The platform that was shared to; it is used only in the success toast.
     */
    final SHARE_MEDIA shareMedia;

    ShareCallbackRequest(ShareResultListener listener, String method, String requestData, Context context, boolean isEncrypted, String token, SHARE_MEDIA shareMedia) {
        super(method, requestData, context, isEncrypted, token);
        this.listener = listener;
        this.shareMedia = shareMedia;
    }

    @Override
    public void showResult(Object result) {
        this.handleShareSuccess((String) result);
    }

    @Override
    public void onTimeout() {
    }

    @Override
    public void showError(APIBean bean) {
    }

    public void handleShareSuccess(String response) {
        ToastUtils.show(this.shareMedia + " 分享成功啦");
    }
}
