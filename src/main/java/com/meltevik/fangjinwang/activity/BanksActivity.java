/*
 * Shows the list of banks with their single-payment and daily limits, fetched by
 * "GetBankTypeList". The screen runs in one of two modes, chosen by the "isclick" extra, which
 * defaults to true. In click mode the title reads "所属银行", rows show an arrow, and tapping a row
 * returns that BankType to the caller before finishing. Otherwise the title reads "银行限额" and the
 * rows are display only. The list sits inside a PullToRefreshScrollView whose pull-down calls
 * loadBanks again.
 */
package com.meltevik.fangjinwang.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.library.widget.TitleBar;
import com.google.gson.reflect.TypeToken;
import com.meltevik.fangjinwang.Network.APIBean;
import com.meltevik.fangjinwang.Network.TLHttpRequestData;
import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.Adapter.BaseListAdapter;
import com.meltevik.fangjinwang.Adapter.ViewHolder;
import com.meltevik.fangjinwang.application.BaseActivity;
import com.meltevik.fangjinwang.application.FJWApplication;
import com.meltevik.fangjinwang.entity.BankType;
import com.meltevik.fangjinwang.entity.HttpData;
import com.meltevik.fangjinwang.refreash.PullToRefreshBase;
import com.meltevik.fangjinwang.refreash.PullToRefreshScrollView;
import com.meltevik.fangjinwang.utils.ImageLoader;
import com.meltevik.fangjinwang.utils.JsonUtils;
import com.meltevik.fangjinwang.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 银行列表及限额，可选择所属银行
 *
 */
public class BanksActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener{
	
	private TitleBar titleBar;
	private ListView listView;
	private BankListAdapter adapter;
	private PullToRefreshScrollView scrollView;
	
	private List<BankType> bankList = new ArrayList<BankType>();
	
	/**
	 * Set from the intent before initViews runs. Both the click listener and bindView branch on
	 * it, so it must be known before the views are built.
	 */
	private boolean isClickMode = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_banks);
        setRootView(true);
		isClickMode = getIntent().getBooleanExtra("isclick", true);
		titleBar = (TitleBar) findViewById(R.id.app_title);
		if (isClickMode) {
			titleBar.setTitle("所属银行");
		} else {
			titleBar.setTitle("银行限额");
		}

		titleBar.setLeftImage(R.mipmap.icon_back_gray, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});
		initViews();
		// Runs after initViews because the request callbacks use scrollView and adapter.
		loadBanks();
	}
	
	private void loadBanks(){
		// Clears the old rows before requesting; the new rows reach the adapter through setData
		// once the response arrives.
		bankList.clear();
		// The request needs no fields, so an empty map is serialized as its JSON body.
		HashMap<String, String> params = new HashMap<>();
		new TLHttpRequestData("GetBankTypeList", JsonUtils.toJson(params), this, false, FJWApplication.getInstance().getUser().getToken()) {
			@Override
			public void showResult(Object result) {
				handleResult((String) result);
			}

			public void handleResult(String json) {
				scrollView.onRefreshComplete();
				TypeToken<HttpData<BankType>> token = new TypeToken<HttpData<BankType>>() {};
				HttpData<BankType> banks = JsonUtils.fromJson(json, token.getType());
				// A null response or null grid leaves the adapter's data unchanged and only stops
				// the refresh indicator.
				if (banks!=null && banks.getGrid()!=null) {
					adapter.setData(banks.getGrid());
				}
			}

			@Override
			public void showError(APIBean bean) {
				ToastUtils.makeText(BanksActivity.this, bean.getES()).show();
				scrollView.onRefreshComplete();
			}

			@Override
			public void showEmpty(String errormsg) {
				super.showEmpty(errormsg);
				scrollView.onRefreshComplete();
			}

			@Override
			public void showNoNetWork() {
				super.showNoNetWork();
				scrollView.onRefreshComplete();
			}
		};
	}

	private void initViews(){
		scrollView = (PullToRefreshScrollView) findViewById(R.id.fragment_message_pull);
		scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		scrollView.setOnRefreshListener(this);
		adapter = new BankListAdapter(this, bankList);
		listView = (ListView) findViewById(R.id.listview);
		listView.setAdapter(adapter);
		if (isClickMode) {
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// Uses the position directly as the index, with no offset, because this is a
					// plain ListView with no leading row.
					BankType bank = bankList.get(position);
					if (bank!=null) {
						// The caller reads the chosen bank with result code 17 and the key
						// "BANKTYPE".
						setResult(17, new Intent().putExtra("BANKTYPE", bank));
						finish();
					}
				}
			});
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		loadBanks();
	}

	/**
	 * A non-static inner class, so it reads the activity's bankList and isClickMode directly.
	 */
	public class BankListAdapter extends BaseListAdapter<BankType>{

		public BankListAdapter(Activity context, List<BankType> mData) {
			super(context, mData, R.layout.adapter_listview_banks);
		}

		@Override
		public void bindView(ViewHolder viewHolder, int position,
				BankType data) {
			ImageView arrow = (ImageView) viewHolder.getView(R.id.arrow);
			ImageView logo = (ImageView) viewHolder.getView(R.id.bank_logo);
			TextView name = (TextView) viewHolder.getView(R.id.bank_name);
			TextView once = (TextView) viewHolder.getView(R.id.tv_db);
			TextView day = (TextView) viewHolder.getView(R.id.tv_dr);
			View line = viewHolder.getView(R.id.line);
			// Hides the divider under the last row only. For example, with 5 banks, position 4
			// hides its line and positions 0–3 show theirs.
			if (position == bankList.size()-1) {
				line.setVisibility(View.GONE);
			} else {
				line.setVisibility(View.VISIBLE);
			}
			// The arrow appears only when rows can be tapped to choose a bank.
			if (isClickMode) {
				arrow.setVisibility(View.VISIBLE);
			} else {
				arrow.setVisibility(View.GONE);
			}
			ImageLoader.display(BanksActivity.this, data.getBankIcon(), logo);
			name.setText(data.getBankName());
			// The limit strings are format templates from resources, filled with the bank's
			// single-payment and daily limits.
			once.setText(String.format(BanksActivity.this.getResources().getString(R.string.limit_once), data.getSinglePrice()));
			day.setText(String.format(BanksActivity.this.getResources().getString(R.string.limit_day), data.getDayPrice()));
		}
	}
}
