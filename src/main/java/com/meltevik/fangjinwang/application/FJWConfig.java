/*
 * Holds app-wide constants: message-center codes, the API and web host bases, help-page addresses
 * built from the web host, and a share image for the Umeng library, which is built from app
 * resources when the class initializes.
 */
package com.meltevik.fangjinwang.application;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.meltevik.fangjinwang.R;
import com.umeng.socialize.media.UMImage;

public final class FJWConfig {
	/**
	 * Two code sets share values: ACTION_DEFAULT and TYPE_MESSAGE are both 0, so compare actions
	 * only with ACTION_* and types only with TYPE_*.
	 */
	public interface MessageCenter {
		public static final int ACTION_DEFAULT =0;
		public static final int ACTION_DELETE =1;
		public static final int TYPE_MESSAGE =0;
		public static final int TYPE_NOTICE =1;
		public static final int TYPE_ACTIVITE =2;
	}

	public static final boolean DEBUG = false;

	public static final String UMENT_SHARE_URL = "http://www.umeng.com";
	/**
	 * Decoded during class initialization through FJWApplication.getInstance(), so that instance
	 * must exist first; static fields initialize in text order, so this line must stay above
	 * UMENT_SHARE_IMAGE or the image gets a null bitmap.
	 */
	static Bitmap bitmap = BitmapFactory.decodeResource(FJWApplication.getInstance().getResources(), R.mipmap.umeng_share_icon);
	public static final UMImage UMENT_SHARE_IMAGE = new UMImage(FJWApplication.getInstance().getApplication(), bitmap);

	public static final String HOST = "https://api.finance-app.example/api";

	public static final String WEB_HOST = "http://www.finance-app.example/wx/";

	public interface Help {
		// 帮助中心
		public static final String HELP_CENTER = WEB_HOST
				+ "more/helplist";

		// 关于我们
		public static final String HELP_ABOUT = WEB_HOST
				+ "more/about";

		// 微信事项
		public static final String HELP_WEIXIN = WEB_HOST
				+ "more/wxpage";

		// 安全保障
		public static final String HELP_SAFETY = WEB_HOST
				+ "more/security";

		// 本金保障说明
		public static final String HELP_GUARANTEE = WEB_HOST
				+ "more/capitalGuarantee/";

		// 购买说明
		public static final String HELP_BUYTOCOL = WEB_HOST
				+ "more/buyprotocol/";

		// 注册协议
		public static final String HELP_REGPROTOCOL = WEB_HOST
				+ "more/regprotocol";

		// 产品说明
		public static final String HELP_PROJECTDESC = WEB_HOST
				+ "more/projectdesc/";

		// 购买规则
		public static final String HELP_BUYRULE = WEB_HOST
				+ "more/buyrule/";

		// 提现说明
		public static final String HELP_TIXIAN = WEB_HOST
				+ "more/helplist#withdrawal";

		// 哪些银行可以充值
		public static final String HELP_MAX_BANKS = WEB_HOST
				+ "more/helplist#bank";
	}
}
