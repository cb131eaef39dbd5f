/*
 * Lists the user's referred friends in pages of 20 under three tabs: all, success and invited. A
 * user whose FriendStatus is "0" can also submit an inviter's phone number. If nobody is logged
 * in, the screen sends the user to LoginActivity and closes itself. Otherwise it builds the views
 * and requests page 1 of the current tab with GetFriendList. Switching tabs resets pageIndex,
 * clears the friends list the adapter shows, and reloads.
 */
package com.meltevik.fangjinwang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;
import com.meltevik.fangjinwang.Adapter.RecommendAdapter;
import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.application.BaseActivity;
import com.meltevik.fangjinwang.application.FJWApplication;
import com.meltevik.fangjinwang.entity.RecommendFriend;
import com.meltevik.fangjinwang.utils.JsonUtils;
import com.meltevik.fangjinwang.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommendRecordAct extends BaseActivity implements View.OnClickListener {
	MaterialRefreshLayout refreshLayout;
	RecommendAdapter adapter;
	TextView submitText;
	private ListView recordList;
	EditText phoneInput;
	ImageView noFriendsImage;
	/**
	 * RecommendAdapter receives this same instance, and tab switches clear it in place rather than
	 * replacing it.
	 */
	List<RecommendFriend> friends = new ArrayList<>();
	int pageIndex = 1;// 当前页数,从1开始
	private int recordType = 0; // 0：全部 1：成功 2：已邀请
	private Button leftButton;
	private Button middleButton;
	private Button rightButton;
	/**
	 * Shared by loadFriendList and submitInviter. Each clears it first, so keys from one request
	 * never reach the other.
	 */
	Map<String, String> params = new HashMap<>();
	private LinearLayout backLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_recommend_record);
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		backLayout = (LinearLayout) findViewById(R.id.ll_back);
		backLayout.setVisibility(View.VISIBLE);
		// initViews later replaces this listener with the activity's own onClick, whose ll_back
		// case also finishes.
		backLayout.setOnClickListener(new RecommendRecordBackListener(this));
		setRootView(true);
		checkLoginAndLoad();
	}

	private void checkLoginAndLoad() {
		// The early return skips initViews, so no views are bound and no request is sent for a
		// user who is not logged in.
		if (!FJWApplication.getInstance().isLogin()) {
			startActivity(new Intent(this, LoginActivity.class));
			finish();
			return;
		} else {
			initViews();
		}
	}

	private void initViews() {
		refreshLayout = (MaterialRefreshLayout) findViewById(R.id.act_recommend_record_pull);
		recordList = (ListView) findViewById(R.id.acr_recommend_record);
		backLayout = (LinearLayout) findViewById(R.id.ll_back);
		middleButton = (Button) findViewById(R.id.btn_middle);
		leftButton = (Button) findViewById(R.id.btn_left);
		rightButton = (Button) findViewById(R.id.btn_right);
		middleButton.setVisibility(View.VISIBLE);
		backLayout.setVisibility(View.VISIBLE);
		phoneInput = (EditText) findViewById(R.id.acr_recommend_record_phone);
		submitText = (TextView) findViewById(R.id.acr_recommend_record_submit);
		noFriendsImage = (ImageView) findViewById(R.id.iv_no_friends);
		leftButton.setText("全部");
		middleButton.setText("成功");
		rightButton.setText("已邀请");
		// 如果没绑定过好友,手机号码可编辑
		if (FJWApplication.getInstance().getLoginUser() != null
				&& FJWApplication.getInstance().getLoginUser().getMember().getFriendStatus().equals("0")) {
			phoneInput.setEnabled(true);
			submitText.setVisibility(View.VISIBLE);
		} else {
			phoneInput.setText(FJWApplication.getInstance().getLoginUser().getMember()
					.getFriendPhone());
			phoneInput.setEnabled(false);
			submitText.setVisibility(View.GONE);
		}
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		middleButton.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		submitText.setOnClickListener(this);
		// Selects the 全部 tab to match the initial recordType of 0.
		selectTab(0);

		// Pull-up loading is enabled, and RecommendRecordRefreshListener receives this activity.
		refreshLayout.setLoadMore(true);
		refreshLayout
				.setMaterialRefreshListener(new RecommendRecordRefreshListener(
						this));
		adapter = new RecommendAdapter(this, friends);
		recordList.setAdapter(adapter);
		loadFriendList();
	}

	/**
	 * 加载推荐记录
	 */
	final void loadFriendList() {
		params.clear();
		// All values go as strings, for example Type "1", PageSize "20" and PageIndex "1".
		params.put("Type", recordType+"");
		params.put("PageSize", "20");
		params.put("PageIndex", pageIndex + "");
		new RecommendRecordRequest(this, "GetFriendList",
				JsonUtils.toJson(params), this, false, FJWApplication.getInstance()
						.getLoginUser().getToken());
	}

	public void submitInviter() {
		params.clear();
		// Validates the raw, untrimmed text. On failure the field shakes, a toast appears and
		// nothing is sent.
		if (!StringUtils.isPhoneNumber(phoneInput.getText().toString())) {
			phoneInput.startAnimation(AnimationUtils.loadAnimation(this,
							R.anim.shake));
			toast("手机号码不正确！");
			return;
		} else {
			params.put("FriendPhone", phoneInput.getText().toString());
		}
		// 填写邀请人
		new RecommendRecordAckRequest(this, "SubmitInviter",
				JsonUtils.toJson(params), this, false, FJWApplication
						.getInstance().getLoginUser().getToken());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:// 全部
			selectTab(0);
			// Each tab resets to page 1 and empties the list before loading, so rows from the
			// previous tab never mix with the new ones.
			pageIndex = 1;
			friends.clear();
			recordType = 0; // 0：全部 1：成功 2：已邀请
			loadFriendList();
			break;
		case R.id.btn_middle:// 成功
			selectTab(1);
			pageIndex = 1;
			friends.clear();
			recordType = 1; // 0：全部 1：成功 2：已邀请
			loadFriendList();
			break;
		case R.id.btn_right:// 已邀请
			toast("推荐记录");
			selectTab(2);
			pageIndex = 1;
			friends.clear();
			recordType = 2; // 0：全部 1：成功 2：已邀请
			loadFriendList();
			break;
		case R.id.acr_recommend_record_submit:
			submitInviter();
			break;
		case R.id.ll_back:
			this.finish();
			break;
		}
	}

	private void selectTab(int tag) {
		// Exactly one button is selected for a tag from 0 to 2; any other tag leaves all three
		// unselected.
		leftButton.setSelected(tag == 0 ? true : false);
		middleButton.setSelected(tag == 1 ? true : false);
		rightButton.setSelected(tag == 2 ? true : false);
	}

}
