/*
 * Loads the member's usable coupons of one type through the GetAbleCouponList call and shows them
 * in a pull-to-refresh list, with a no-data panel when the list is empty. initView reads the
 * arguments, wires the list and fires the first load, and every pull-down repeats that load. Each
 * answer replaces couponList in place before the adapter is notified. onHostPause, called by the
 * host, adds the shown coupon ids to the seen set and writes it to preferences. A tap opens
 * AvailableProductAct with the tapped coupon.
 */
package com.meltevik.fangjinwang.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.meltevik.fangjinwang.Adapter.CouponListAdapter;
import com.meltevik.fangjinwang.Network.APIBean;
import com.meltevik.fangjinwang.Network.TLHttpRequestData;
import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.activity.AvailableProductAct;
import com.meltevik.fangjinwang.application.BaseFragment;
import com.meltevik.fangjinwang.application.FJWApplication;
import com.meltevik.fangjinwang.entity.AbleCouponList;
import com.meltevik.fangjinwang.entity.HttpData;
import com.meltevik.fangjinwang.refreash.PullToRefreshBase;
import com.meltevik.fangjinwang.refreash.PullToRefreshListView;
import com.meltevik.fangjinwang.utils.JsonUtils;
import com.meltevik.fangjinwang.utils.SpUtils;
import com.meltevik.fangjinwang.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * One page of IthacaAct: the member's usable coupons of one type. Arguments: "TicketType" (1 cash,
 * 2 plus-rate) and "ids", the coupon ids the member has already seen (null without a member).
 * Tapping a coupon opens the products it can buy; the history link under the list is handled by
 * the host's click listener, so the host must implement View.OnClickListener.
 */
public class TicketFragment extends BaseFragment implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2 {

    private PullToRefreshListView listView;
    /**
     * The adapter holds this same list, so it is only cleared and refilled in place and never
     * replaced.
     */
    private List<AbleCouponList> couponList = new ArrayList<AbleCouponList>();
    private CouponListAdapter adapter;
    private int ticketType;//1:现金券  其他:加息券
    /**
     * The caller's set from the arguments, grown by onHostPause; when it is null, saving is
     * skipped.
     */
    private HashSet<String> ids;
    private LinearLayout noDataLayout;
    private TextView noDataText;

    @Override
    public int getLayout() {
        return R.layout.fragment_ticket;
    }

    @Override
    public void initView() {
        // Defaults to 1 (cash coupons) when the argument is missing.
        ticketType = getArguments().getInt("TicketType", 1);
        ids = (HashSet<String>) getArguments().getSerializable("ids");
        listView = (PullToRefreshListView) findViewById(R.id.fragment_ticket_list);
        // Pull-down refresh only: the request carries no page number, so each load fetches the
        // whole list.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        noDataLayout = (LinearLayout) findViewById(R.id.fragment_ticket_nodata);
        noDataText = (TextView) findViewById(R.id.fragment_ticket_nodata_text);
        // State 0: usable coupons, not history rows.
        adapter = new CouponListAdapter(activity, couponList, 0, ticketType);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
        // The cast fails unless the host activity implements View.OnClickListener.
        findViewById(R.id.history_text_id).setOnClickListener((View.OnClickListener) activity);
        loadCouponList();
    }

    private void loadCouponList() {
        Map<String, String> param = new HashMap<String, String>();
        // The type is sent as text, for example "1" for cash coupons.
        param.put("Type", "" + ticketType);
        // The request object is created and not kept; its callbacks below handle every outcome,
        // using the token stored at the time of the call.
        new TLHttpRequestData("GetAbleCouponList", JsonUtils.toJson(param), activity, false, FJWApplication.getInstance().getUser().getToken()) {
            @Override
            public void showResult(Object result) {
                parseResponse((String) result);
            }

            @Override
            public void showError(APIBean data) {
                // Every outcome ends the refresh indicator, so a failed pull-down does not leave
                // it spinning.
                listView.onRefreshComplete();
                ToastUtils.makeText(activity, data.getES());
            }

            @Override
            public void showNoNetWork() {
                super.showNoNetWork();
                listView.onRefreshComplete();
            }

            @Override
            public void showEmpty(String info) {
                super.showEmpty(info);
                listView.onRefreshComplete();
            }

            public void parseResponse(String response) {
                // The TypeToken keeps the generic type, so grid elements are parsed as
                // AbleCouponList objects rather than plain maps.
                HttpData<AbleCouponList> httpData = JsonUtils.fromJson(response, new TypeToken<HttpData<AbleCouponList>>() {
                }.getType());
                listView.onRefreshComplete();
                // Each answer replaces the rows, so a refresh or a rebuilt page shows no duplicates.
                couponList.clear();
                // A missing grid is treated like an empty list, which shows the no-data panel.
                if (httpData.getGrid() != null) {
                    couponList.addAll(httpData.getGrid());
                }
                if (couponList.size() == 0) {
                    noDataLayout.setVisibility(View.VISIBLE);
                    // Only ticketType 1 gets the cash-coupon text; any other value gets the
                    // plus-rate text.
                    noDataText.setText(ticketType == 1 ? "暂无现金券\n请多多留意示例理财活动哟~" : "暂无加息券\n请多多留意示例理财活动哟~");
                } else {
                    noDataLayout.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }
        };
    }

    /**
     * Called from the host's onPause: the ids of the coupons shown join the seen set, which is
     * stored under the member's phone, where IthacaAct reads it. Nothing is stored without a
     * member (ids null) or before the page was built.
     */
    public void onHostPause() {
        if (ids == null || activity == null) return;
        for (AbleCouponList coupon : couponList) {
            // Ids are stored as text, so coupon 42 becomes "42"; ids already in the set are not
            // added twice.
            ids.add("" + coupon.getId());
        }
        // The key includes the member's phone, so each member keeps a separate seen set; apply
        // writes it asynchronously.
        SpUtils.getInstance(activity).getPreferences().edit()
                .putStringSet("TICKET_IDS_" + FJWApplication.getInstance().getUser().getMember().getPhone(), ids).apply();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list has one header row, so position 1 is the first coupon.
        Intent intent = new Intent(activity, AvailableProductAct.class);
        intent.putExtra("ticketType", ticketType);
        // Position 3 maps to couponList index 2. The whole coupon object is passed under the "id"
        // key.
        intent.putExtra("id", couponList.get(position - 1));
        startActivity(intent);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Reloads the same type; the answer replaces the rows rather than adding to them.
        loadCouponList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }
}
