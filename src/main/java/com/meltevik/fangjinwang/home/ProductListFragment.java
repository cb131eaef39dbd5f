/*
 * Shows products of one of two types in a pull-to-refresh ListView, chosen with two tab buttons.
 * typeId holds the type: 1 for the left button and 2 for the right. Each switch clears products,
 * notifies the adapter and calls loadProducts, and ProductListCallback reads typeId and products
 * when the reply arrives. When the fragment is shown again after being hidden, it goes back to
 * type 2. Load-more is off, so only pull-down refresh reloads.
 */
package com.meltevik.fangjinwang.home;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.cjj.MaterialRefreshLayout;
import com.meltevik.fangjinwang.Adapter.ProductListAdapter;
import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.application.BaseFragment;
import com.meltevik.fangjinwang.entity.ProductList;
import com.meltevik.fangjinwang.utils.DensityUtils;
import com.meltevik.fangjinwang.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductListFragment extends BaseFragment implements View.OnClickListener {
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d("----FragmentProduct----", "onCreate");
	}

	@Override
	public int getLayout() {
		return R.layout.fragment_product;
	}

	private LinearLayout backLayout;
	private Button leftButton;
	private Button rightButton;
	private ListView listView;
	MaterialRefreshLayout refreshLayout;
	/**
	 * Created in initView and shared with the adapter, the callback, the refresh listener and the
	 * item click listener; it is null before initView runs.
	 */
	List<ProductList> products;
	ProductListAdapter adapter;

	/**
	 * Starts at 2 to match the right tab, which initView selects.
	 */
	int typeId = 2;

	@Override
	public void initView() {
		this.refreshLayout = ((MaterialRefreshLayout) this.findViewById(R.id.fragment_product_pull));

		this.backLayout = ((LinearLayout) findViewById(R.id.ll_back));

		// From KITKAT on, the top bar's top margin is set to the status bar height. From
		// ICE_CREAM_SANDWICH_MR1 up to KITKAT it is set to 0, and below that it is left as laid
		// out.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ((RelativeLayout) findViewById(R.id.layout_product_top_parent))
				.getLayoutParams();
		Log.i("---------高度为-----------", DensityUtils.pxToDp(getContext(), DensityUtils.getStatusBarHeight()) + "------" + DensityUtils.getStatusBarHeight());
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			layoutParams.topMargin = DensityUtils.getStatusBarHeight();
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
			layoutParams.topMargin = 0;
		}

		this.leftButton = ((Button) findViewById(R.id.btn_left));
		this.rightButton = ((Button) findViewById(R.id.btn_right));
		leftButton.setText("活期理财");
		rightButton.setText("定期理财");
		this.listView = ((ListView) findViewById(R.id.lv_list));

		this.leftButton.setOnClickListener(this);
		this.rightButton.setOnClickListener(this);
		this.backLayout.setOnClickListener(this);
		this.findViewById(R.id.act_my_alph).setOnClickListener(this);

		// Selects the right tab to match the starting typeId of 2; leftButton and rightButton must
		// already be bound above.
		this.setTabSelected(false);

		this.products = new ArrayList();
		this.adapter = new ProductListAdapter(this.getActivity(), this.products);
		this.listView.setAdapter(this.adapter);
		this.refreshLayout.setLoadMore(false);// 关闭上拉加载更多
		// 下拉刷新
		this.refreshLayout.setMaterialRefreshListener(new ProductRefreshListener(this));
		this.listView.setOnItemClickListener(new ProductItemClickListener(this));
		this.loadProducts();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Coming back into view with type 1 selected switches to type 2 and reloads; if type 2 is
		// already selected, the list is kept as it is.
		if ((!hidden) && (this.typeId != 2)) {
			this.setTabSelected(false);
			this.typeId = 2;
			this.products.clear();
			this.adapter.notifyDataSetChanged();
			this.loadProducts();
		}
	}

	/**
	 * Sends JSON such as {"TypeId":"2"} and does not keep the callback object. Results are
	 * appended, so the caller must clear products first.
	 */
	final void loadProducts() {
		Map<String, String> map = new HashMap();
		map.put("TypeId", "" + this.typeId);
		new ProductListCallback(this, "ProductList", JsonUtils.toJson(map), this.getActivity(), false);
	}

	/**
	 * Passing true selects the left button and deselects the right, so exactly one button is
	 * selected at a time.
	 */
	private void setTabSelected(boolean left) {
		this.leftButton.setSelected(left);
		this.rightButton.setSelected(!left);
	}

	@Override
	public void onClick(View v) {
		// Each tab tap clears and reloads the list, even when that tab is already selected.
		switch (v.getId()) {
		case R.id.btn_left:
			this.setTabSelected(true);
			this.typeId = 1;
			this.products.clear();
			this.adapter.notifyDataSetChanged();
			this.loadProducts();
			break;
		case R.id.btn_right:
			this.setTabSelected(false);
			this.typeId = 2;
			this.products.clear();
			this.adapter.notifyDataSetChanged();
			this.loadProducts();
		}
	}
}
