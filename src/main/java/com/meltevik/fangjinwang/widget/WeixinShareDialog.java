/*
 * Shows a share sheet with WeChat chat and WeChat Moments buttons plus cancel. When created, it
 * asks the server for share content ("GetShareInfo") and stores the parsed result in
 * currShareInfo. A share button builds a Umeng ShareAction from that content and records which
 * channel was chosen in position. umShareListener receives the outcome: a successful share is
 * reported back to the server ("ShareCallback") with that channel, and other outcomes only show a
 * toast.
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
import com.meltevik.fangjinwang.entity.ShareInfo;
import com.meltevik.fangjinwang.utils.JsonUtils;
import com.meltevik.fangjinwang.utils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.HashMap;
import java.util.Map;

public class WeixinShareDialog extends Dialog implements View.OnClickListener {
	private DialogCallBack onCall;
	Activity context;
	ShareInfo currShareInfo;
	/**
	 * Set to 1 for WeChat chat or 2 for Moments on each tap, and sent later as ShareChannel when
	 * the share succeeds.
	 */
	int position;
	public DialogCallBack getOnCall() {
		return onCall;
	}

	public void setOnCall(DialogCallBack onCall) {
		this.onCall = onCall;
	}

	public WeixinShareDialog(Activity context) {
		super(context, R.style.ActionSheetDialogStyle);
		this.context = context;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View itemView = LayoutInflater.from(getContext()).inflate(
				R.layout.pop_share, null, false);

		itemView.findViewById(R.id.rl_up).setOnClickListener(this);
		itemView.findViewById(R.id.rl_down).setOnClickListener(this);
		itemView.findViewById(R.id.cancel).setOnClickListener(this);

		setContentView(itemView);
		getShareInfo();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_down:
			//分享到朋友圈
			position=2;
			// currShareInfo is filled asynchronously, so until the request returns, or if it
			// fails, this tap shares nothing.
			if(currShareInfo!=null){
				UMImage image = new UMImage(context,currShareInfo.getIcon());
		        new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
		                .setCallback(umShareListener)
		                .withTitle(currShareInfo.getTitle())
		                .withText(currShareInfo.getDesc())
		                .withMedia(image)
		                .withTargetUrl(currShareInfo.getLink())
		                .share();
			}
			break;
		case R.id.rl_up:
			//分享到微信
			position=1;
			if(currShareInfo!=null){
				UMImage image = new UMImage(context,currShareInfo.getIcon());
		        new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN)
		                .setCallback(umShareListener)
		                .withText(currShareInfo.getDesc())
		                .withTitle(currShareInfo.getTitle())
		                .withMedia(image)
		                .withTargetUrl(currShareInfo.getLink())
		                .share();
			}
			break;
		case R.id.cancel:
			dismiss();
			break;
		default:
			break;
		}
	}

	private void call(String phone) {

	}
	private void getShareInfo() {
		HashMap<String, String> params = new HashMap<String, String>();
		// Sends an empty JSON object as the body, together with the token of the current user.
		new TLHttpRequestData<String>("GetShareInfo", JsonUtils.toJson(params), context, false ,FJWApplication.getInstance().getUser().getToken()) {
			@Override
			public void showResult(String result) {
				// Replaces any earlier share content; both share buttons read this field.
				currShareInfo = JsonUtils.fromJsonClass(result, ShareInfo.class);
			}
			@Override
			public void showError(APIBean bean) {
				// The server's error text is shown, and currShareInfo stays null.
				ToastUtils.makeToast(context, bean.getES()).show();
			}
			@Override
			public void showEmpty(String data) {
				super.showEmpty(data);
			}
			
		};
	}
	public interface DialogCallBack {
		public void onCallBack();
	}
	/**
	 * One listener serves both platforms; it reads position, which the click set just before
	 * sharing.
	 */
	private UMShareListener umShareListener = new UMShareListener() {
		
		@Override
		public void onResult(SHARE_MEDIA platform) {
			// Saving to WeChat favourites only shows a toast and is not reported to the server.
			if(platform.name().equals("WEIXIN_FAVORITE")){
				ToastUtils.show(platform + " 收藏成功啦");
			}else {
				Map<String, String> params = new HashMap<String, String>();
				// position is sent as its decimal string, e.g. "2" after a Moments share.
				params.put("ShareChannel", position+"");
				params.put("DeviceType", "1");
				new TLHttpRequestData<String>("ShareCallback", JsonUtils.toJson(params), context,false ,FJWApplication.getInstance().getUser().getToken()) {
					@Override
					public void showResult(String result) {
						ToastUtils.show(platform + " 分享成功啦");
					}
					// Errors and timeouts of the report are ignored, so the user then sees no
					// success toast.
					@Override
					public void showError(APIBean bean) {
					}
					@Override
					public void onTimeout() {
					}
				};
			}
		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			ToastUtils.show(platform + " 分享失败啦");
			// The throwable can be null, so its message is shown only when present.
			if(t!=null){
				ToastUtils.show("throw:"+t.getMessage());
			}
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
			ToastUtils.show(platform + " 分享取消了");
		}
	};
}
