/*
 * Share listener for RecommendActivity that turns the sharing library's results into toasts or a
 * server callback. The WEIXIN_FAVORITE platform only gets a saved toast. Any other successful
 * share creates a ShareCallbackRequest carrying the activity's shareType, a fixed device type and
 * the current user's token.
 */
package com.meltevik.fangjinwang.activity;

import com.meltevik.fangjinwang.application.FJWApplication;
import com.meltevik.fangjinwang.utils.JsonUtils;
import com.meltevik.fangjinwang.utils.ToastUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

class ShareResultListener implements UMShareListener {
    final RecommendActivity activity;

    ShareResultListener(RecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(SHARE_MEDIA media) {
        // The comparison uses the enum constant's name.
        if(media.name().equals("WEIXIN_FAVORITE")) {
            ToastUtils.show(media + " 收藏成功啦");
        } else {
            Map params = new HashMap();
            params.put("ShareChannel", this.activity.shareType + "");
            params.put("DeviceType", "1");
            // The request is created without being kept. Its parent constructor receives the
            // method name, the JSON body, the activity as context, the encryption flag set to
            // false and the token.
            new ShareCallbackRequest(this, "ShareCallback", JsonUtils.toJson(params), this.activity, false, FJWApplication.getInstance().getCurrentUser().getToken(), media);
        }

    }

    @Override
    public void onError(SHARE_MEDIA media, Throwable error) {
        ToastUtils.show(media + " 分享失败啦");
        // The failure toast is always shown; the exception message follows only when a throwable
        // is given.
        if(error != null) {
            ToastUtils.show("throw:" + error.getMessage());
        }

    }

    @Override
    public void onCancel(SHARE_MEDIA media) {
        ToastUtils.show(media + " 分享取消了");
    }
}
