/*
 * Lists the products a coupon can be used for. The coupon arrives as an AbleCouponList under the
 * "id" extra, together with the "ticketType" int. loadProducts posts "ProductList" with TypeId 2
 * and the coupon's record id, then appends the returned grid to productList, which the
 * ProductListAdapter shares. Tapping a product opens BuyDetailActivity with the product id, type
 * "2", the ticket type and the coupon, but only once the coupon's use start time has passed.
 * Pull-down clears the list and reloads it; pull-up does nothing.
 */
package com.meltevik.fangjinwang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.app.library.util.DateUtils;
import com.app.library.widget.TitleBar;
import com.google.gson.reflect.TypeToken;
import com.meltevik.fangjinwang.Network.APIBean;
import com.meltevik.fangjinwang.Network.TLHttpRequestData;
import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.Adapter.ProductListAdapter;
import com.meltevik.fangjinwang.application.BaseActivity;
import com.meltevik.fangjinwang.entity.AbleCouponList;
import com.meltevik.fangjinwang.entity.HttpData;
import com.meltevik.fangjinwang.entity.ProductList;
import com.meltevik.fangjinwang.refreash.PullToRefreshBase;
import com.meltevik.fangjinwang.refreash.PullToRefreshListView;
import com.meltevik.fangjinwang.utils.JsonUtils;
import com.meltevik.fangjinwang.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 奖券可用产品
 *
 */
public class AvailableProductAct extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2 {
   private PullToRefreshListView listView;
   private List<ProductList> productList;
    private ProductListAdapter adapter;
	/**
	 * Falls back to 0 when the caller supplies no "ticketType" extra.
	 */
	private int ticketType;
	/**
	 * Must be non-null: both loadProducts and the row click read from it.
	 */
	private AbleCouponList coupon;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_available_product);
		ticketType=getIntent().getIntExtra("ticketType",0);
		coupon=(AbleCouponList)getIntent().getSerializableExtra("id");
		setRootView(true);
        TitleBar titleBar = (TitleBar) findViewById(R.id.app_title);
        titleBar.setTitle("可用产品");
        // Passes this activity as the listener; onClick finishes the screen only for the
        // R.id.iv_back id.
        titleBar.setLeftImage(R.mipmap.icon_back_gray, this);
        initViews();
    }

    private void initViews() {
        productList = new ArrayList<ProductList>();
        listView = (PullToRefreshListView) findViewById(R.id.act_available_product_list);
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(this);
        adapter = new ProductListAdapter(this ,productList);
        listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 卡券未到使用时间时不可购买
				if (!DateUtils.hasStarted(coupon.getUseStartTime().replace("T"," "))) {
					// Reached when the use start time, with its "T" date-time separator replaced
					// by a space, has not yet arrived; the toast says the coupon's use time does
					// not match.
					ToastUtils.makeText("卡券使用时间不符");
					return;
				}
				// Positions are one ahead of productList indexes, so position 1 opens
				// productList.get(0).
				Intent intent = new Intent(AvailableProductAct.this, BuyDetailActivity.class);
				// 将点击list行的产品ID传出去
				intent.putExtra("id", productList.get(position-1).getId());
				// Type "2" matches the TypeId "2" that loadProducts sends.
				intent.putExtra("type", "2");
				intent.putExtra("ticketType", ticketType);
				intent.putExtra("ticket", coupon);
				startActivity(intent);
			}
		});
        loadProducts();
    }

    /**
     * Appends to productList without clearing it; only onPullDownToRefresh clears it first, so
     * calling this twice would show each product twice.
     */
    private void loadProducts() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("TypeId", "2");
		params.put("CardCouponRecordID", "" + coupon.getId());//卡券记录Id
        new TLHttpRequestData("ProductList", JsonUtils.toJson(params), this, false) {
            @Override
            public void showResult(Object result) {
                handleResult((String) result);
            }

            public void handleResult(String json) {
                listView.onRefreshComplete();
				TypeToken<HttpData<ProductList>> token = new TypeToken<HttpData<ProductList>>() {
				};
				HttpData<ProductList> httpData = JsonUtils
						.fromJson(json, token.getType());
				// A null or empty grid leaves productList as it is, but the adapter is still
				// notified.
				List<ProductList> availableProductList = httpData.getGrid();
				if (null != availableProductList && availableProductList.size() > 0) {
					productList.addAll(availableProductList);
				}
				adapter.notifyDataSetChanged();
            }

            @Override
            public void showEmpty(String errormsg) {
                super.showEmpty(errormsg);
                listView.onRefreshComplete();
            }

			@Override
			public void showNoNetWork() {
				super.showNoNetWork();
				listView.onRefreshComplete();
			}

            @Override
            public void showError(APIBean bean) {
                // Shows the server's error text from the APIBean, then stops the refresh
                // indicator.
                ToastUtils.makeText(bean.getES());
				listView.onRefreshComplete();
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the adapter once the activity is destroyed.
        adapter.release();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Clearing and notifying before the request empties the screen while loading and keeps the
        // reload from duplicating rows.
        productList.clear();
        adapter.notifyDataSetChanged();
        loadProducts();
    }

    /**
     * Left empty; with pull-from-start mode this callback has nothing to load.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }
}
