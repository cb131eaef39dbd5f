/*
 * Runs the referral-sharing screen. On creation it asks the server for share info with a
 * GetShareInfo request. The user taps one of two target rows, which highlights that row and sets
 * shareType, then taps the share button. Sharing builds a Umeng ShareAction for the WEIXIN or
 * WEIXIN_CIRCLE platform from shareInfo's icon, description, link and title, and reports the
 * outcome to shareListener. The title bar's right button opens the referral record list.
 */
package com.meltevik.fangjinwang.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.app.library.widget.TitleBar;
import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.application.BaseActivity;
import com.meltevik.fangjinwang.application.FJWApplication;
import com.meltevik.fangjinwang.entity.ShareInfo;
import com.meltevik.fangjinwang.utils.JsonUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class RecommendActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout weixinLayout;
    private RelativeLayout friendLayout;
    private LinearLayout allLayout;
    private LinearLayout shareContainer;
    /**
     * 0 means no target is chosen, 1 means the WEIXIN row and 2 means the WEIXIN_CIRCLE row. The
     * row index passed to highlightShareType is one less than this value.
     */
    public int shareType;
    /**
     * While this is null, the share button does nothing for either target.
     */
    ShareInfo shareInfo;
    Bitmap shareBitmap;
    /**
     * A single listener, built with this activity, receives the result of every share from this
     * screen.
     */
    private UMShareListener shareListener = new ShareResultListener(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_recommend);
        setRootView(true);
        TitleBar titleBar = (TitleBar) findViewById(R.id.app_title);
        titleBar.setTitle("推荐有礼");
        titleBar.setLeftButton(R.mipmap.icon_back_gray, new RecommendBackClickListener(this));
        // The activity handles the right button itself; onClick matches it by rl_right or
        // tv_right.
        titleBar.setRightButton("推荐记录", this);
        initViews();
        loadShareInfo();
    }

    private void initViews() {

        allLayout = (LinearLayout) findViewById(R.id.act_recommend_all);
        weixinLayout = (RelativeLayout) findViewById(R.id.act_recommend_weixin_rl);
        friendLayout = (RelativeLayout) findViewById(R.id.act_recommend_friend_rl);
        shareContainer = (LinearLayout) findViewById(R.id.act_recommend_share);
        weixinLayout.setOnClickListener(this);
        friendLayout.setOnClickListener(this);
        findViewById(R.id.act_recomend_button).setOnClickListener(this);
    }

    /**
     * Each child of shareContainer is cast to a ViewGroup, and its second child acts as the
     * selection mark. Only the row at position type keeps its mark. Example: type 1 shows the mark
     * in the second row and hides it in the first.
     */
    private void highlightShareType(int type) {
        for (int i = 0; i < shareContainer.getChildCount(); i++) {
            ViewGroup layout = (ViewGroup) shareContainer.getChildAt(i);
            if (type == i) {
                layout.getChildAt(1).setVisibility(View.VISIBLE);
            } else {
                layout.getChildAt(1).setVisibility(View.GONE);
            }
        }
    }

    private void setLayoutVisibility(boolean hasBid) {

        for (int i = 0; i < allLayout.getChildCount(); i++) {
            if (i == 1) {
                if (hasBid) {
                    allLayout.getChildAt(i).setVisibility(View.GONE);
                } else {
                    allLayout.getChildAt(i).setVisibility(View.VISIBLE);
                }
            }
            if (hasBid) {
                allLayout.getChildAt(i).setVisibility(View.VISIBLE);
            } else {
                allLayout.getChildAt(i).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_recommend_weixin_rl:
                highlightShareType(0);
                shareType = 1;
                break;
            case R.id.act_recommend_friend_rl:
                highlightShareType(1);
                shareType = 2;
                break;
            case R.id.act_recomend_button:
                // Zero means no row has been tapped yet, so the user is asked to choose a type
                // first.
                if (shareType == 0) {
                    toast("请选择分享的类型");
                } else if (shareType == 1) {
                    if (shareInfo != null) {
                        com.umeng.socialize.media.UMImage localImage = new com.umeng.socialize.media.UMImage(this, shareInfo.getIcon());
                        // The WEIXIN share uses the description as both its text and its title.
                        new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener)
                                .withText(shareInfo.getDesc())//分享内容
                                .withMedia(localImage)
                                .withTargetUrl(shareInfo.getLink())//分享链接
                                .withTitle(shareInfo.getDesc())
                                .share();
                    }
                } else if (shareType == 2) {
                    if (shareInfo != null) {
                        com.umeng.socialize.media.UMImage localImage = new com.umeng.socialize.media.UMImage(this, shareInfo.getIcon());
                        // The circle share takes shareInfo's title as its title and the
                        // description as its text.
                        new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener)
                                .withTitle(shareInfo.getTitle())
                                .withText(shareInfo.getDesc())//分享内容
                                .withMedia(localImage)
                                .withTargetUrl(shareInfo.getLink())//分享链接
                                .share();
                    }
                }
                break;
            case R.id.rl_right:
            case R.id.tv_right:
                Intent intent = new Intent(this, RecommendRecordAct.class);
                startActivity(intent);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }


    /**
     * Appends the current millis to prefix. With prefix "a" and millis 123 the result is "a123"; a null
     * prefix gives just "123".
     */
    private String appendTimestamp(String prefix) {
        if (prefix == null) {
            return System.currentTimeMillis() + "";
        } else {
            return prefix + System.currentTimeMillis();
        }
    }

    private void loadShareInfo() {
        // An empty map is serialized as the request body, so only the method name and the token go
        // with the call.
        Map<String, Object> params = new HashMap<>();
        new RecommendInfoRequest(this, "GetShareInfo", JsonUtils.toJson(params), this, false, FJWApplication.getInstance().getLoginUser().getToken());
    }

}
