/*
 * Opens a share panel offering WeChat, WeChat Moments, QQ, QZone and Sina Weibo as soon as an
 * instance is constructed. Its title, text, icon and link come from either a banner entity or an
 * activity-info entity, and both paths attach one shared listener. On a successful share, the
 * listener maps the platform to a channel number kept in a field. It then reports that number in a
 * "ShareCallback" request carrying the signed-in user's token, and shows toasts for success,
 * failure and cancellation.
 */
package com.meltevik.fangjinwang.widget;

import android.app.Activity;

import com.meltevik.fangjinwang.Network.APIBean;
import com.meltevik.fangjinwang.Network.TLHttpRequestData;
import com.meltevik.fangjinwang.application.FJWApplication;
import com.meltevik.fangjinwang.entity.BannerEntity;
import com.meltevik.fangjinwang.entity.NewActivityInfo;
import com.meltevik.fangjinwang.utils.JsonUtils;
import com.meltevik.fangjinwang.utils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.HashMap;
import java.util.Map;

public class NewShareDialog {

    private Activity context;
    private int position;

    public NewShareDialog(Activity context, NewActivityInfo shareInfo) {
        this.context = context;
        showActivity(shareInfo);
    }

    public NewShareDialog(Activity context, BannerEntity bannerEntity) {
        this.context = context;
        showBanner(bannerEntity);
    }

    private void showBanner(BannerEntity entity) {
        // A null banner opens nothing.
        if (entity != null) {
            UMImage image = new UMImage(context, entity.getShareIcon());
            new ShareAction(context).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE
                    , SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
                    .withText(entity.getShareIntro())
                    .withTitle(entity.getShareTitle())
                    .withMedia(image)
                    .withTargetUrl(entity.getShareLink())
                    .setCallback(umShareListener).open();

        }
    }

    private void showActivity(NewActivityInfo shareInfo) {
        UMImage image = new UMImage(context, shareInfo.getShareIcon());
        new ShareAction(context).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE
                , SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
                .withText(shareInfo.getShareIntro())
                .withTitle(shareInfo.getShareTitle())
                .withMedia(image)
                .withTargetUrl(shareInfo.getShareToLink())
                .setCallback(umShareListener).open();

    }

    /**
     * Field initializers run before the constructor body, so this listener is already assigned
     * when the constructors call showBanner or showActivity.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Saving to WeChat favorites only gets a toast and is not reported to the server.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                ToastUtils.show(platform + " 收藏成功啦");
            } else {
                // Platforms outside these five leave position unchanged: 0 on a fresh instance,
                // otherwise the last reported channel.
                if (platform == SHARE_MEDIA.WEIXIN) {
                    position = 1;
                } else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
                    position = 2;
                } else if (platform == SHARE_MEDIA.QQ) {
                    position = 3;
                } else if (platform == SHARE_MEDIA.QZONE) {
                    position = 4;
                } else if (platform == SHARE_MEDIA.SINA) {
                    position = 5;
                }
                Map<String, String> params = new HashMap<>();
                // The channel is sent as text, so a QQ share gives "3".
                params.put("ShareChannel", position + "");
                params.put("DeviceType", "1");
                // getUser() must return a signed-in user here, since its token is read directly.
                new TLHttpRequestData<String>("ShareCallback", JsonUtils.toJson(params), context, false, FJWApplication.getInstance().getUser().getToken()) {


                    @Override
                    public void showResult(String result) {
                        ToastUtils.show(" 分享成功啦");
                    }

                    // Errors from the callback request show no message.
                    @Override
                    public void showError(APIBean apiBean) {
                    }

                    @Override
                    public void onTimeout() {
                        // A timeout shows the same success toast as a normal result, because
                        // onResult already means the share itself went through.
                        ToastUtils.show(" 分享成功啦");
                    }
                };

            }

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Shows the failure toast, then a second toast with the throwable's message when one
            // is given.
            ToastUtils.show(platform + " 分享失败啦");
            if (t != null) {
                ToastUtils.show("throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.show(platform + " 分享取消了");
        }

    };
}
