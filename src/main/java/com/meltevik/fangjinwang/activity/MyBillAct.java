/*
 * Shows the logged-in user's bills for one month: onCreate formats today's date, shows its year
 * and month, and sends requests for the month's total bill and the bill-type list. loadTotalBill
 * and loadBillList both fill the shared requestParams map, clearing it first, and send requests
 * carrying the login token; loadBillList pages by totalBillId, billTypeId and pageIndex. A filter
 * bar floats: onScroll moves it between two parent layouts once the scroll passes topOffset, so it
 * sticks to the top. Tapping the time area toggles a year-month dialog.
 */
package com.meltevik.fangjinwang.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.library.util.DateUtils;
import com.app.library.widget.ListViewInScrollView;
import com.app.library.widget.SlideScrollView;
import com.app.library.widget.TitleBar;
import com.cjj.MaterialRefreshLayout;
import com.meltevik.fangjinwang.Adapter.BillAdapter;
import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.application.BaseActivity;
import com.meltevik.fangjinwang.application.FJWApplication;
import com.meltevik.fangjinwang.entity.BillData;
import com.meltevik.fangjinwang.entity.BillType;
import com.meltevik.fangjinwang.utils.DensityUtils;
import com.meltevik.fangjinwang.utils.JsonUtils;
import com.meltevik.fangjinwang.widget.FiltratePopu;
import com.meltevik.fangjinwang.widget.YearDateDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的账单
 */

public class MyBillAct extends BaseActivity implements View.OnClickListener, SlideScrollView.OnScrollListener
{
	/**
	 * Scroll distance at which the floating bar moves to the top parent; computed once in onCreate
	 * from timeLayout and never updated.
	 */
	private int topOffset;
	private SlideScrollView slideScrollView;
	ListViewInScrollView billListView;
	TitleBar titleBar;
	private RelativeLayout relativeContainer;
	LinearLayout	topFloatParent;
	LinearLayout	bottomFloatParent;
	private LinearLayout floatingLayout;
	LinearLayout timeLayout;
	MaterialRefreshLayout refreshLayout;

	TextView yearText;
	TextView monthText;
	TextView toUpText;
	TextView withdrawText;
	TextView totalIncomeText;

	BillAdapter billAdapter;
	YearDateDialog yearDialog;
	TextView noDataText;

	/**
	 * Date as yyyy-MM-dd; the total-bill request and the year and month labels take parts 0 and 1
	 * of its split on "-".
	 */
	String currentDate;

	// 遮罩层
	View overlayView;

	// 筛选布局对话框
	FiltratePopu filterPopup;

	int billTypeId = 0;
	/**
	 * Page number sent with each list request, starting at 1; pages hold 20 items.
	 */
	int pageIndex = 1;

	List<BillData> billDataList = new ArrayList<>();
	List<BillType> billTypeList = new ArrayList<>();
	String[] billStatusFilter = {"1", "2", "5", "6"};
	Map<String, String> requestParams = new HashMap<>();
	/**
	 * Total-bill id sent with list requests; "0" until changed.
	 */
	String totalBillId = "0";

	private String initialYearMonth = Calendar.getInstance().get(Calendar.YEAR) + "-" +
			Calendar.getInstance().get(Calendar.YEAR) + "1";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_my_bill);
		setRootView(true);

		titleBar = (TitleBar) findViewById(R.id.act_my_bill_titlebar);
		titleBar.setTitle("我的账单");
		titleBar.setLeftButton(R.mipmap.icon_back_gray, new MyBillCloseListener(this));
		titleBar.setRightButton("筛选", new BillFilterToggleListener(this));
		overlayView = findViewById(R.id.act_my_bill_alph);

		billListView = (ListViewInScrollView)findViewById(R.id.act_my_bill_list);
		slideScrollView = (SlideScrollView) findViewById(R.id.act_my_bill_scrollview);
		relativeContainer = (RelativeLayout)findViewById(R.id.act_my_bill_relative);
		topFloatParent = (LinearLayout)findViewById(R.id.act_my_bill_sus_parent1);
		bottomFloatParent = (LinearLayout)findViewById(R.id.act_my_bill_sus_parent2);
		floatingLayout	= (LinearLayout)findViewById(R.id.act_my_bill_sus);
		refreshLayout = (MaterialRefreshLayout)findViewById(R.id.act_my_bill_refresh);
		yearText = (TextView)findViewById(R.id.act_my_bill_year);
		monthText = (TextView)findViewById(R.id.act_my_bill_month);
		toUpText = (TextView)findViewById(R.id.act_my_bill_toup);
		withdrawText = (TextView)findViewById(R.id.act_my_bill_withdraw);
		totalIncomeText = (TextView)findViewById(R.id.act_my_bill_TotalIncomeSt);
		noDataText = (TextView)findViewById(R.id.act_bill_nodata);

		// 不允许上拉加载
		refreshLayout.setLoadMore(false);
		refreshLayout.setMaterialRefreshListener(new MyBillRefreshListener(this));

		timeLayout = (LinearLayout)findViewById(R.id.act_my_bill_time_parent);

		topOffset = DensityUtils.getTopOffset(timeLayout, 2);
		findViewById(R.id.act_my_bill_time).setOnClickListener(this);

		slideScrollView.setOnScrollListener(this);

		billAdapter = new BillAdapter(this, billDataList);
		billListView.setAdapter(billAdapter);

		// For a date formatted as yyyy-MM-dd, part 1 is the two-digit month, so the label reads
		// like 03月.
		currentDate = DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd");
		yearText.setText(currentDate.split("-")[0] + "年");
		monthText.setText(currentDate.split("-")[1] + "月");

		initDialogs();
		loadTotalBill();
		loadBillTypes();
	}

	/**
	 * 初始化年月对话框和列表点击监听
	 */
	private void initDialogs()
	{
		yearDialog = new YearDateDialog(this);
		yearDialog.setOnCallBack(new YearDateSelectCallback(this));

		// 设置账源列表点击监听器
		billListView.setOnItemClickListener(new BillItemClickListener(this));
	}

	/**
	 * 请求账类型数据
	 */
	private void loadBillTypes()
	{
		new BillTypeRequest(this, "GetBillTypeList", null, this, false,
				FJWApplication.getInstance().getLoginUser().getToken());
	}

	/**
	 * 总账请求
	 */
	final void loadTotalBill()
	{
		// Cleared first because loadBillList uses the same map; without it, TotalBillID and paging
		// keys would be sent here too.
		requestParams.clear();
		requestParams.put("DateYear", currentDate.split("-")[0]);
		requestParams.put("DateMonth", currentDate.split("-")[1]);

		// 表示向后台请求总账单
		new TotalBillRequest(this, "GetTotalBillData", JsonUtils.toJson(requestParams), this, false,
				FJWApplication.getInstance().getLoginUser().getToken());
	}

	/**
	 * 请求账单列表项
	 */
	final void loadBillList()
	{
		requestParams.clear();
		requestParams.put("TotalBillID", totalBillId);
		requestParams.put("BillTypeID", "" + billTypeId);
		requestParams.put("PageIndex", "" + pageIndex);
		requestParams.put("PageSize", "20");

		// Page size is fixed at 20 and pageIndex is sent as is; this method does not advance it.
		new BillListCallback(this, "GetBillDataList", JsonUtils.toJson(requestParams), this, false,
				FJWApplication.getInstance().getLoginUser().getToken());
	}
	@Override
	public void onScroll(int scrollY)
	{
		Log.i("-----高度------", scrollY + "----" + topOffset);
		// Example: with topOffset 300, scrollY 300 moves the bar into the top parent and 299 moves
		// it back below.
		if (scrollY >= topOffset)
		{
			// The parent check avoids moving the bar on every scroll event; the bar is removed
			// from its old parent before addView, which throws for a view that still has one.
			if(floatingLayout.getParent() != topFloatParent)
			{
				bottomFloatParent.removeView(floatingLayout);
				topFloatParent.addView(floatingLayout);
			}
		}
		else
		{
			if(floatingLayout.getParent() != bottomFloatParent)
			{
				topFloatParent.removeView(floatingLayout);
				bottomFloatParent.addView(floatingLayout);
			}
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.act_my_bill_time:
				// Toggles: a tap hides the dialog if it is showing and shows it otherwise.
				if (yearDialog != null)
				{
					if (yearDialog.isShowing())
						yearDialog.dismiss();
					else
						yearDialog.show();
				}
				break;
		}
	}
}
