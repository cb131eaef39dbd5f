/*
 * Request that loads the share content for RecommendActivity and stores the parsed ShareInfo on
 * the activity's shareInfo field. Errors appear as a toast of the server's error string, and
 * showEmpty only defers to the parent.
 */
package com.meltevik.fangjinwang.activity;

import android.content.Context;

import com.meltevik.fangjinwang.Network.APIBean;
import com.meltevik.fangjinwang.Network.TLHttpRequestData;
import com.meltevik.fangjinwang.entity.ShareInfo;
import com.meltevik.fangjinwang.utils.JsonUtils;
import com.meltevik.fangjinwang.utils.ToastUtils;

class RecommendInfoRequest extends TLHttpRequestData {
    final RecommendActivity activity;

    RecommendInfoRequest(RecommendActivity activity, String method, String requestData, Context context, boolean isEncrypted, String token) {
        super(method, requestData, context, isEncrypted, token);
        this.activity = activity;
    }

    @Override
    public void showResult(Object result) {
        this.handleShareInfoResponse((String) result);
    }

    public void handleShareInfoResponse(String response) {
        // Nothing is redrawn here; the result is only kept on the activity.
        this.activity.shareInfo = JsonUtils.fromJsonClass(response, ShareInfo.class);
    }

    @Override
    public void showError(APIBean bean) {
        ToastUtils.show(bean.getES());
    }

    @Override
    public void showEmpty(String message) {
        super.showEmpty(message);
    }
}
