/*
 * Shows the user's paged list of current-term products inside a tab of the host money screen. The
 * view is bound and the adapter attached in onViewCreated, which then asks for page one.
 * CurrentProductRequest appends each reply to products, advances pageIndex and switches between
 * the list and the empty text. Pull-to-refresh, load-more, item taps and scrolling are each
 * handled by a small listener class that holds this fragment. reload starts the paging over from
 * page one.
 */
package com.meltevik.fangjinwang.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meltevik.fangjinwang.Adapter.PageAdapterTab;
import com.meltevik.fangjinwang.Adapter.ProductAdapter;
import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.activity.MyMoneyAct;
import com.meltevik.fangjinwang.application.BaseActivity;
import com.meltevik.fangjinwang.application.FJWApplication;
import com.meltevik.fangjinwang.entity.GetMyProduct;
import com.meltevik.fangjinwang.utils.DensityUtils;
import com.meltevik.fangjinwang.utils.JsonUtils;
import com.meltevik.fangjinwang.widget.MymaterialLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CurrentProductFragment extends TabPageFragment {

    TextView emptyView;
    ListView listView;
    /**
     * This is the next page to request; it starts at 1, the request handler increments it, and
     * reload resets it.
     */
    int pageIndex = 1;
    MymaterialLayout refreshLayout;
    /**
     * This list is shared with the adapter and the request handler, which append to it in place,
     * so it must not be replaced after the adapter is built.
     */
    List<GetMyProduct> products;
    ProductAdapter adapter;

    public CurrentProductFragment() {
        this.setPosition(PageAdapterTab.PAGE_TAB1.position);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_current, container, false);
    }

    /**
     * This must run before the adapter is attached, since it assigns listView, refreshLayout and
     * emptyView.
     */
    private void bindViews(View view) {
        refreshLayout = (MymaterialLayout) view.findViewById(R.id.fragment_current_list_pull);
        refreshLayout.setLoadMore(true); //开放加载更多
        listView = (ListView) view.findViewById(R.id.fragment_current_list);
        emptyView = (TextView) view.findViewById(R.id.fragment_current_nodata);

        // The cast requires the host to be MyMoneyAct; any other host fails here with a
        // ClassCastException.
        MyMoneyAct activity = (MyMoneyAct) getActivity();
        LinearLayout headerView = new LinearLayout(getActivity());
        // The blank header reserves the space taken by the host's collapsing header plus 44dp,
        // converted to pixels. Because of it, list position 0 is never a product.
        headerView.setLayoutParams(new ListView.LayoutParams(ListView.LayoutParams.MATCH_PARENT, activity.getHeaderOffset() + DensityUtils.dpToPx(getContext(), 44)));
        listView.addHeaderView(headerView);

    }

    /**
     * This sends the current page number as a string with a page size of 10. For example, the
     * first call asks for page "1"; after its reply pageIndex is 2, so a load-more asks for page
     * "2".
     */
    final void loadProducts() {
        Map<String, String> params = new HashMap<>();
        params.put("PageIndex", pageIndex + "");
        params.put("PageSize", "10");
        new CurrentProductRequest(this, "GetMyProduct", JsonUtils.toJson(params), getActivity(), false, FJWApplication.getInstance().getUser().getToken());

    }

    private void addSampleProducts() {
        GetMyProduct product1 = new GetMyProduct();

        product1.setId("1");
        product1.setProductTypeParentID("1");
        product1.setProductTypeID("3");
        product1.setProductID("2");
        product1.setTitle("活期产品1");
        product1.setIncomeRate("0.1000");
        product1.setIncomeRateStr(0.1);
        product1.setBuyTime("0001-01-01T00:00:00");
        product1.setBuyTimeStr("0001-01-01 12:00");
        product1.setEndTime("0001-01-01T00:00:00");
        product1.setEndTimeStr("0001-01-01");
        product1.setInvestmentTime("0");
        product1.setProductShares("4245.0");
        product1.setProductSharesStr("4245.0");
        product1.setProductIncome("0.100000");
        product1.setProductIncomeStr("0.10");
        product1.setYesterdayIncome("0.000");
        product1.setYesterdayIncomeStr("0.00");
        product1.setIncomeMethod("每日兑付收益");
        product1.setRemark("随用随取");
        products.add(product1);
        products.add(product1);
        products.add(product1);
        products.add(product1);
        products.add(product1);
        products.add(product1);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);

        // The list must exist before the adapter is built and before loadProducts, because the
        // reply handler adds to it.
        products = new ArrayList<GetMyProduct>();
        adapter = new ProductAdapter((BaseActivity) getActivity(), products);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new CurrentProductItemClickListener(this));
        listView.setOnScrollListener(new ProductScrollListener(this));
        refreshLayout.setOnRefreshListener(new ProductHeaderScrollListener(this));
        refreshLayout.setMaterialRefreshListener(new CurrentProductRefreshListener(this));

        // The load is started last, once the refresh layout, list and adapter that the reply
        // handler touches are all set.
        loadProducts();
    }

    @Override
    public void adjustScroll(int scrollHeight) {
        // When no offset is wanted and the blank header has already scrolled out of view, the
        // user's current scroll position is kept.
        if (scrollHeight == 0 && listView.getFirstVisiblePosition() >= 1) {
            return;
        }
        // Otherwise the first real row (index 1, just after the header) is placed scrollHeight
        // pixels from the top, so this tab lines up with the shared header.
        listView.setSelectionFromTop(1, scrollHeight);
    }

    @Override
    public void reload() {
        // The old rows are cleared and shown as cleared before page 1 is fetched, so a slow reply
        // does not leave stale rows on screen.
        pageIndex = 1;
        products.clear();
        adapter.notifyDataSetChanged();
        loadProducts();
    }

}
