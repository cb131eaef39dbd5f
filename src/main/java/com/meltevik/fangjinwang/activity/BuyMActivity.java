/*
 * Lists purchase records for the product id passed as extra "id", requesting them from BuyRecord
 * in pages of 20. initViews backs the ListView with the records list through BuyRecordAdapter,
 * turns on load-more and sends the first request. The fields are package-private so that
 * BuyMRefreshListener and BuyMRequest, which receive this activity, can reach them.
 */
package com.meltevik.fangjinwang.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.app.library.widget.TitleBar;
import com.cjj.MaterialRefreshLayout;
import com.meltevik.fangjinwang.Adapter.BuyRecordAdapter;
import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.application.BaseActivity;
import com.meltevik.fangjinwang.entity.BuyRecord;
import com.meltevik.fangjinwang.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BuyMActivity extends BaseActivity {
	private ListView listView;
	private String productId;
	List<BuyRecord> records;
	BuyRecordAdapter adapter;
	MaterialRefreshLayout refreshLayout;
	/**
	 * Paging starts at 1, not 0. requestRecords sends whatever value is current, so a caller must
	 * change pageIndex before calling it.
	 */
	int pageIndex = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_buy_m);
		setRootView(true);
		TitleBar bar = (TitleBar) findViewById(R.id.app_title);
		bar.setTitle("购买人次");
		bar.setLeftIconButton(R.mipmap.icon_back_gray, new BuyMFinishListener(this));
		productId = getIntent().getStringExtra("id");
		initViews();
	}

	private void initViews() {
		listView = (ListView) findViewById(R.id.act_buy_m_list);
		refreshLayout = (MaterialRefreshLayout) findViewById(R.id.act_buy_m_pull);
		records = new ArrayList<BuyRecord>();
		adapter = new BuyRecordAdapter(this, records);
		listView.setAdapter(adapter);
		refreshLayout.setLoadMore(true);
		refreshLayout.setMaterialRefreshListener(new BuyMRefreshListener(this));
		requestRecords();
	}

	final void requestRecords() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("ProductId", productId);
		// For the first load this gives ProductId from the extra, PageIndex "1" and PageSize "20".
		params.put("PageIndex", pageIndex + "");
		params.put("PageSize", 20 + "");
		new BuyMRequest(this, "BuyRecord", JsonUtils.toJson(params), this, false);
	}

}
