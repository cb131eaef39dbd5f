/*
 * Shows the user's paged list of redeemed products in the second tab of the host money screen. It
 * reuses the current-products layout and the same blank-header scheme. After binding views and the
 * adapter in onViewCreated it requests page one, and reload starts the paging over. Clicks,
 * scrolling, header pulls and refresh are each given to a listener built with this fragment.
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
import com.meltevik.fangjinwang.Adapter.RedeemProductAdapter;
import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.activity.MyMoneyAct;
import com.meltevik.fangjinwang.application.BaseActivity;
import com.meltevik.fangjinwang.application.FJWApplication;
import com.meltevik.fangjinwang.entity.GetMyRedeemProduct;
import com.meltevik.fangjinwang.utils.DensityUtils;
import com.meltevik.fangjinwang.utils.JsonUtils;
import com.meltevik.fangjinwang.widget.MymaterialLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RedeemProductFragment extends TabPageFragment {

    TextView emptyView;
    ListView listView;
    /**
     * This is the page number sent by loadProducts; it starts at 1 and reload sets it back to 1.
     */
    int pageIndex = 1;
    /**
     * This list is shared with the adapter, so it is cleared and filled in place rather than
     * replaced.
     */
    List<GetMyRedeemProduct> products;
    RedeemProductAdapter adapter;
    MymaterialLayout refreshLayout;

    public RedeemProductFragment() {
        this.setPosition(PageAdapterTab.PAGE_TAB2.position);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_current, container, false);
    }

    private void bindViews(View view) {
        // Unlike the current-products tab, load-more is not switched on here.
        refreshLayout = (MymaterialLayout) view.findViewById(R.id.fragment_current_list_pull);
        listView = (ListView) view.findViewById(R.id.fragment_current_list);
        emptyView = (TextView) view.findViewById(R.id.fragment_current_nodata);
        // The host must be MyMoneyAct, or the cast throws; its header offset sizes the blank
        // header row.
        MyMoneyAct activity = (MyMoneyAct) getActivity();
        LinearLayout headerView = new LinearLayout(getActivity());
        // The spacer is the host header height plus 44dp in pixels, which puts the first product
        // at list position 1.
        headerView.setLayoutParams(new ListView.LayoutParams(ListView.LayoutParams.MATCH_PARENT, activity.getHeaderOffset() + DensityUtils.dpToPx(getContext(), 44)));
        listView.addHeaderView(headerView);

    }

    final void loadProducts() {
        Map<String, String> params = new HashMap<>();
        params.put("PageIndex", pageIndex + "");
        params.put("PageSize", "10");
        // The request is built with this fragment, so its reply can reach the fragment's list,
        // adapter and views.
        new RedeemListRequest(this, "GetMyRedeemProduct", JsonUtils.toJson(params), getActivity(), false, FJWApplication.getInstance().getUser().getToken());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        products = new ArrayList<GetMyRedeemProduct>();
        adapter = new RedeemProductAdapter((BaseActivity) getActivity(), products);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ItemClickHandler(this));
        listView.setOnScrollListener(new ScrollHandler(this));
        refreshLayout.setOnRefreshListener(new HeaderScrollHandler(this));
        refreshLayout.setMaterialRefreshListener(new RefreshListener(this));
        // The load starts only after the list, adapter and listeners exist.
        loadProducts();


    }

    @Override
    public void adjustScroll(int scrollHeight) {
        // With a zero offset and the header already scrolled away, the user's position is kept.
        if (scrollHeight == 0 && listView.getFirstVisiblePosition() >= 1) {
            return;
        }
        // The first product row is placed scrollHeight pixels below the top, so this tab lines up
        // with the shared header.
        listView.setSelectionFromTop(1, scrollHeight);
    }

    @Override
    public void reload() {
        // The page is reset and the rows cleared before the new load, so the first reply fills an
        // empty list.
        pageIndex = 1;
        products.clear();
        adapter.notifyDataSetChanged();
        loadProducts();
    }

}
