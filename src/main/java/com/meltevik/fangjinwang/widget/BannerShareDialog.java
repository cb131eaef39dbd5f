/*
 * Dialog that shares a banner to WeChat chat or WeChat Moments through the Umeng ShareAction API
 * and reports a completed share to the server. A tap on either share row sets position to 1 or 2
 * and starts a share built from the BannerEntity. The shared umShareListener reads that position
 * when the result arrives and sends it as ShareChannel in a ShareCallback request. Only Cancel
 * dismisses the dialog; the share rows leave it open.
 */
package com.meltevik.fangjinwang.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.Network.APIBean;
import com.meltevik.fangjinwang.Network.TLHttpRequestData;
import com.meltevik.fangjinwang.application.FJWApplication;
import com.meltevik.fangjinwang.entity.BannerEntity;
import com.meltevik.fangjinwang.utils.JsonUtils;
import com.meltevik.fangjinwang.utils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.HashMap;
import java.util.Map;

public class BannerShareDialog extends Dialog implements View.OnClickListener {

    public DialogCallBack getOnCall() {
        return onCall;
    }

    public void setOnCall(DialogCallBack onCall) {
        this.onCall = onCall;
    }

    private DialogCallBack onCall;
    /**
     * Stays 0 until a share row is tapped; set just before the share starts, and read later by the
     * listener as the channel.
     */
    int position;
    /**
     * Kept as an Activity because both ShareAction and UMImage are built from it.
     */
    private Activity context;
    private BannerEntity shareBean;
    /**
     * 回调接口
     */
    public interface DialogCallBack {
        /**
         * 回调事件
         */
        void onCallBack();
    }

    public BannerShareDialog(Activity context,BannerEntity shareBean) {

        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
        this.shareBean=shareBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Inflated with a null root; the layout must contain rl_up, rl_down and cancel, or
        // findViewById returns null here.
        View contentView = LayoutInflater.from(getContext())
                .inflate(R.layout.pop_share, null, false);
        contentView.findViewById(R.id.rl_up).setOnClickListener(this);
        contentView.findViewById(R.id.rl_down).setOnClickListener(this);
        contentView.findViewById(R.id.cancel).setOnClickListener(this);
        setContentView(contentView);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.rl_up:
                position=1;
                // With no banner, position is still set but nothing is shared.
                if (shareBean != null) {
                    UMImage image = new UMImage(context, shareBean.getShareIcon());
                    // The chat share uses the banner's share title as both text and title.
                    new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(umShareListener)
                            .withText(shareBean.getShareTitle())
                            .withTitle(shareBean.getShareTitle())
                            .withMedia(image)
                            .withTargetUrl(shareBean.getShareLink())
                            .share();
                }
                break;
            case R.id.rl_down:
                position=2;
                if (shareBean != null) {
                    UMImage image = new UMImage(context, shareBean.getShareIcon());
                    // The Moments share uses the banner's plain title, not its share title, for
                    // both fields.
                    new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback
                            (umShareListener)
                            .withTitle(shareBean.getTitle())
                            .withText(shareBean.getTitle())
                            .withMedia(image)
                            .withTargetUrl(shareBean.getShareLink())
                            .share();
                }
                break;

            case R.id.cancel:
                dismiss();
                break;
        }
    }
    /**
     * A single listener serves both rows; it learns which row was used only from position.
     */
    private UMShareListener umShareListener = new UMShareListener() {

        @Override
        public void onResult(final SHARE_MEDIA platform) {
            // A Favorites result only shows a toast and is not reported to the server.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                ToastUtils.show(platform + " 收藏成功啦");
            } else {
                // Request body: ShareChannel is "1" for chat or "2" for Moments, and DeviceType is
                // always "1".
                Map<String, String> map = new HashMap<>();
                map.put("ShareChannel",position+"");
                map.put("DeviceType","1");
                // The request object is not kept. Its callbacks decide what the user sees: only
                // showResult shows a toast, while timeouts and errors stay silent.
                new TLHttpRequestData<String>("ShareCallback", JsonUtils.toJson(map),context,
                         false,FJWApplication.getInstance().getUser().getToken()) {
                    @Override
                    public void onTimeout() {

                    }

                    @Override
                    public void showResult(String result) {
                        ToastUtils.show(platform + " 分享成功啦");
                    }

                    @Override
                    public void showError(APIBean errorMessage) {

                    }


                };
            }



        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Shows a second toast with the throwable's message only when one is given.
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
