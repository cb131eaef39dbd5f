/*
 * Help and contact screen: each row is wired to a destination, server-provided contact values are
 * loaded into basicData during setup, and the user can trigger a manual version check. initView
 * runs loadBasicData, and its BasicDataRequest fills basicData and the phone and version labels
 * when the response arrives. Until then every basicData lookup returns null, so the phone dialog
 * and the WeChat copy receive null values. VersionRequest and the dialog callbacks reach back into
 * this fragment through its package-visible fields. A version-update notice from BasicDataRequest
 * sets latestVersion, which checkVersion sends.
 */
package com.meltevik.fangjinwang.home;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.activity.MessageActivity;
import com.meltevik.fangjinwang.activity.WebViewActivity;
import com.meltevik.fangjinwang.activity.WeiXinActivity;
import com.meltevik.fangjinwang.application.BaseFragment;
import com.meltevik.fangjinwang.utils.DensityUtils;
import com.meltevik.fangjinwang.utils.JsonUtils;
import com.meltevik.fangjinwang.utils.ToastUtils;
import com.meltevik.fangjinwang.widget.CallDialog;
import com.meltevik.fangjinwang.widget.OpenDialog;

import java.util.HashMap;
import java.util.Map;

public class HelpFragment extends BaseFragment implements View.OnClickListener {

	private CallDialog callDialog;
	/**
	 * Package-visible so QqCallBack can dismiss the dialog after handling the tap. It is replaced
	 * by a new dialog on every openQq call.
	 */
	OpenDialog qqDialog;
	/**
	 * Keys into basicData. The server keys QQ, ServiceWeChat, WorkDate, NonWorkDate and Version
	 * are stored under the same text, while ServicePhone is split into Phone400 and Phone021.
	 */
	final static String KEY_QQ = "QQ";
	final static String KEY_PHONE_400 = "Phone400";
	final static String KEY_SERVICE_PHONE = "ServicePhone";
	final static String KEY_PHONE_021 = "Phone021";
	final static String KEY_SERVICE_WECHAT = "ServiceWeChat";
	final static String KEY_WORK_DATE = "WorkDate";
	final static String KEY_NON_WORK_DATE = "NonWorkDate";
	final static String KEY_VERSION = "Version";
	TextView versionView;
	TextView phone400View;
	/**
	 * Set by BasicDataRequest.VersionUpdate. It stays 0 until that notice arrives, and whatever it
	 * holds is what checkVersion sends.
	 */
	int latestVersion;


	/**
	 * Written by BasicDataRequest and read by the click handlers. It is cleared on each load, so
	 * values from an earlier response do not survive.
	 */
	HashMap<String, String> basicData = new HashMap<>();

	@Override
	public int getLayout() {
		return R.layout.fragment_help;
	}

	@Override
	public void initView() {
		findViewById(R.id.fragment_help_message).setOnClickListener(this);
		findViewById(R.id.fragment_help_problem).setOnClickListener(this);
		findViewById(R.id.fragment_help_safety).setOnClickListener(this);
		findViewById(R.id.fragment_help_qq).setOnClickListener(this);
		findViewById(R.id.fragment_help_phone).setOnClickListener(this);
		findViewById(R.id.fragment_help_wechat).setOnClickListener(this);
		findViewById(R.id.fragment_help_we).setOnClickListener(this);
		findViewById(R.id.fragment_version_update).setOnClickListener(this);
		findViewById(R.id.act_my_alph).setOnClickListener(this);
		ScrollView scrollView = (ScrollView) findViewById(R.id.fragment_help_scroll);
		versionView = (TextView) findViewById(R.id.versioncode);
		phone400View = (TextView) findViewById(R.id.tv_phone_400);
		// The cast assumes the scroll view's parent is a FrameLayout; any other parent type throws
		// ClassCastException here.
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) scrollView
				.getLayoutParams();

		Log.i("---------高度为-----------", DensityUtils.getAdjustedHeight(getContext(), DensityUtils.getStatusBarHeight()) + "------" + DensityUtils.getStatusBarHeight());

		// From KitKat on, the content is pushed down by the status bar height. From
		// ICE_CREAM_SANDWICH_MR1 up to KitKat the margin is zeroed, and on older releases it is
		// left as the layout set it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			params.topMargin = DensityUtils.getStatusBarHeight();
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
			params.topMargin = 0;
		}

		// Runs last, so both labels have already been found when the response handler writes to
		// them.
		loadBasicData();


	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
	}


	@Override
	public void onDetach() {
		super.onDetach();
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.fragment_help_message:  //消息中心
				startActivity(new Intent(getActivity(), MessageActivity.class));
				break;

			case R.id.fragment_help_problem: //常见问题
				openHelp();
				break;

			case R.id.fragment_help_safety:  //安全保障
				openSafety();
				break;


			case R.id.fragment_help_qq:  //qq服务
				openQq();
				break;

			case R.id.fragment_help_phone: //400电话
				callPhone();
				break;


			case R.id.fragment_help_wechat:  //微信公众号
				// The WeChat id comes from basicData, so it reflects the last BasicData response.
				DensityUtils.copyToClipboard(basicData.get(KEY_SERVICE_WECHAT), getActivity());
				ToastUtils.showToast("微信公众号已复制到剪切板");
				Intent intent = new Intent(getActivity(), WeiXinActivity.class);
				startActivity(intent);

				break;
			case R.id.fragment_help_we:

				openAbout();
				break;

			case R.id.fragment_version_update:

				checkVersion();
				break;


			default:
				break;

		}
	}

	private void checkVersion() {
		Map<String, Object> params = new HashMap<>();
		// Sends the version last reported by the server, or 0 if none has been reported yet. The
		// reply is handled entirely inside VersionRequest.
		params.put("AppLastVersion", latestVersion);
		new VersionRequest(this, "GetAppVersionUpdate", JsonUtils.toJson(params), getActivity(), false);
	}


	private void openHelp() {
		Intent intent = new Intent(getActivity(), WebViewActivity.class);
		intent.putExtra("URL", "http://www.service-portal.example/wx/more/helplist");
		intent.putExtra("title", "常见问题");
		startActivity(intent);
	}

	private void openSafety() {
		Intent intent = new Intent(getActivity(), WebViewActivity.class);
		intent.putExtra("URL", "http://www.service-portal.example/wx/more/security");
		intent.putExtra("title", "安全保障");
		startActivity(intent);
	}

	private void openAbout() {
		Intent intent = new Intent(getActivity(), WebViewActivity.class);
		intent.putExtra("URL", "http://www.service-portal.example/wx/more/about");
		intent.putExtra("title", "关于我们");
		startActivity(intent);
	}

	private void callPhone() {
		// Either number may be null if the response lacked it or has not arrived yet.
		callDialog = new CallDialog(getActivity(), basicData.get(KEY_PHONE_400),
				basicData.get(KEY_PHONE_021));
		// The dialog is anchored to the bottom. After show, its window width is set to the full
		// display width, so it spans the screen edge to edge.
		callDialog.getWindow().setGravity(Gravity.BOTTOM);
		callDialog.show();


		Display display = getActivity().getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
		WindowManager.LayoutParams params = callDialog.getWindow().getAttributes(); //获取对话框当前的参数值
		params.width = display.getWidth(); //宽度设置为屏幕宽度
		callDialog.getWindow().setAttributes(params);
	}


	private void openQq() {
		qqDialog = new OpenDialog(getActivity());
		qqDialog.show();
		// The title and the callback are set after show. QqCallBack later dismisses this dialog
		// through the qqDialog field.
		qqDialog.setMessageTitle(getString(R.string.fjw_open_qq));
		qqDialog.setOnCall(new QqCallBack(this));
	}


	private void loadBasicData() {
		// Clearing first means keys missing from the new response read as null instead of keeping
		// their old values.
		basicData.clear();
		new BasicDataRequest(this, "BasicData", null, getActivity(), false);
	}

}
