/*
 * Shows one bill's details, with back navigation that depends on how the screen was opened.
 * onCreate reads the launch extras and uses type and the three flags to choose the title bar's
 * left button. initViews then looks up the text views and requestDetail hands ObjectID and
 * OperationType, with the user's token, to BillDetailCallback. onBackPressed repeats the same type
 * and flag checks, so the screen a back press leads to matches the button that was shown. The
 * agreement buttons build their link from billDetail and proId.
 */
package com.meltevik.fangjinwang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.app.library.widget.TitleBar;
import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.application.BaseActivity;
import com.meltevik.fangjinwang.application.FJWApplication;
import com.meltevik.fangjinwang.entity.BillDetail;
import com.meltevik.fangjinwang.event.RansomEvent;
import com.meltevik.fangjinwang.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 账单详情
 */
public class BillDetailAct extends BaseActivity implements View.OnClickListener {

	TitleBar titleBar;
	TextView titleText, moneyText, statusText, orderText, timeText, remarkText,
			bankText, arrivalText;
	View arrivalsView;
	/**
	 * Supplies the product id and trade id for the agreement link in onClick, so it must be set
	 * before either agreement button is tapped.
	 */
	BillDetail billDetail;
	/**
	 * The flags are strings compared only with "false"; null or any other value counts as not
	 * false.
	 */
	private String objectId, type, productTypeId, isBill, isWithBill, isRansom,
			proId;
	String operationType, productTypeParentId;
	private EventBus eventBus;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_bill_details);
		setRootView(true);
		eventBus = EventBus.getDefault();
		objectId = getIntent().getStringExtra("ObjectID");
		operationType = getIntent().getStringExtra("OperationType");
		type = getIntent().getStringExtra("type");
		productTypeId = getIntent().getStringExtra("ProductTypeId");
		productTypeParentId = getIntent().getStringExtra("ProductTypeParentID");
		isBill = getIntent().getStringExtra("isBill");
		isWithBill = getIntent().getStringExtra("isWithBill");
		isRansom = getIntent().getStringExtra("isRansom");
		proId = getIntent().getStringExtra("proId");

		titleBar = (TitleBar) findViewById(R.id.app_title);
		// Only the exact string "product" takes this branch, and a null type falls through to the
		// flag checks.
		if ("product".equals(type)) {
			titleBar.setLeftTextButton("关闭", this);
			titleBar.setRightTextButton("查看协议", this);
		} else {
			// Flags are tested in the order isBill, isWithBill, isRansom, and the first one equal
			// to "false" wins. For example, isBill "true" with isWithBill "false" gives the text
			// button; only when none is "false" does the back icon appear.
			if ("false".equals(isBill)) {
				titleBar.setLeftTextButton("关闭", this);
			} else if ("false".equals(isWithBill)) {
				titleBar.setLeftTextButton("关闭", this);
			} else if ("false".equals(isRansom)) {
				titleBar.setLeftTextButton("关闭", this);
			} else {
				titleBar.setLeftIconButton(R.mipmap.icon_back_gray, this);
			}
		}
		titleBar.setTitle("账单详情");
		initViews();
	}

	private void initViews() {
		titleText = (TextView) findViewById(R.id.act_bill_detail_title);
		moneyText = (TextView) findViewById(R.id.act_bill_detail_money);
		statusText = (TextView) findViewById(R.id.act_bill_detail_status);
		orderText = (TextView) findViewById(R.id.act_bill_detail_order);
		timeText = (TextView) findViewById(R.id.act_bill_detail_time);
		remarkText = (TextView) findViewById(R.id.act_bill_detail_remark);
		bankText = (TextView) findViewById(R.id.act_bill_detail_bank);
		arrivalText = (TextView) findViewById(R.id.act_bill_detail_arrival);
		arrivalsView = findViewById(R.id.act_bill_detail_arrivals);
		requestDetail();
	}

	private void requestDetail() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("ObjectID", objectId);
		params.put("OperationType", operationType);
		// Sends the JSON body {ObjectID, OperationType} and the user's token, and keeps no
		// reference to the callback.
		new BillDetailCallback(this, "BillDetail", JsonUtils.toJson(params),
				this, false, FJWApplication.getInstance().getUser().getToken());
	}

	@Override
	public void onBackPressed() {
		// The branch order here mirrors onCreate, so a back press goes where the chosen left
		// button implies.
		if ("product".equals(type)) {
			finish();
		} else {
			if ("false".equals(isBill)) {
				Intent intent = new Intent(BillDetailAct.this, MainActivity.class);
				intent.putExtra("Recharge", "Recharge");
				startActivity(intent);
			} else if ("false".equals(isWithBill)) {
				Intent intent = new Intent(BillDetailAct.this, MainActivity.class);
				intent.putExtra("isWithBill", "isWithBill");
				startActivity(intent);
			} else if ("false".equals(isRansom)) {
				// The RansomEvent is posted before MyMoneyAct is started.
				eventBus.post(new RansomEvent());
				startActivity(new Intent(this, MyMoneyAct.class));
			}
		}
		// Runs after every branch, so this screen also closes after launching MainActivity or
		// MyMoneyAct; in the product branch finish() has already been called.
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.act_bill_detail_bank:
			// proId fills the proType parameter and billDetail's id fills TradeId; tv_right builds
			// the same link.
			callWebActivity("http://www.fund-portal.example/wx/more/buyprotocol/?proId="
					+ billDetail.getProductID()
					+ "&proType=" + proId + "&TradeId="
					+ billDetail.getId(), "购买协议");
			break;
		// iv_back only finishes and skips the flag-based navigation in onBackPressed, while
		// tv_back goes through it.
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_back:
			onBackPressed();
			break;
		case R.id.tv_right:
			callWebActivity("http://www.fund-portal.example/wx/more/buyprotocol/?proId="
					+ billDetail.getProductID()
					+ "&proType=" + proId + "&TradeId="
					+ billDetail.getId(), "购买协议");
			break;
		}
	}
}
