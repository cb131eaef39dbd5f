/*
 * Lists the user's historical coupons of one type, chosen by the TicketType extra, which defaults
 * to 1. loadCouponList sends GetUnableCouponList with that type and appends each non-empty
 * response grid to couponList, the list handed to CouponListAdapter. It then shows a no-data panel
 * if the list is still empty. Pulling down clears couponList and notifies the adapter before
 * loading again, so rows are not appended twice.
 */
package com.meltevik.fangjinwang.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.library.widget.TitleBar;
import com.google.gson.reflect.TypeToken;
import com.meltevik.fangjinwang.Network.APIBean;
import com.meltevik.fangjinwang.Network.TLHttpRequestData;
import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.Adapter.CouponListAdapter;
import com.meltevik.fangjinwang.application.BaseActivity;
import com.meltevik.fangjinwang.application.FJWApplication;
import com.meltevik.fangjinwang.entity.AbleCouponList;
import com.meltevik.fangjinwang.entity.HttpData;
import com.meltevik.fangjinwang.refreash.PullToRefreshBase;
import com.meltevik.fangjinwang.refreash.PullToRefreshListView;
import com.meltevik.fangjinwang.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HistoryTicketAct extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2 {

    private PullToRefreshListView listView;
    private List<AbleCouponList> couponList;
    private CouponListAdapter adapter;
    private int ticketType;//1:现金券  其他:加息券
    private LinearLayout noDataLayout;
    private TextView noDataText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_history_ticket);
        setRootView(true);
        ticketType = getIntent().getIntExtra("TicketType", 1);
        TitleBar bar = (TitleBar) findViewById(R.id.app_title);
        bar.setLeftButton(R.mipmap.icon_back_gray, this);
        bar.setTitle(ticketType == 1 ? "历史现金券" : "历史加息券");
        initViews();
    }

    private void initViews() {
        couponList = new ArrayList<AbleCouponList>();
        listView = (PullToRefreshListView) findViewById(R.id.act_history_list);
        // Only pull-down is enabled, which is why onPullUpToRefresh can stay empty.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        noDataLayout = (LinearLayout) findViewById(R.id.act_ithaca_nodata);
        noDataText = (TextView) findViewById(R.id.act_ithaca_nodata_text);
        // The same couponList object given to the adapter is later filled in place by
        // parseResponse.
        adapter = new CouponListAdapter(this, couponList, 1, ticketType);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        loadCouponList();
    }

    private void loadCouponList() {
        Map<String, String> param = new HashMap<String, String>();
        // The type is sent as a string, e.g. ticketType 1 gives Type "1", and the map is
        // serialized with JsonUtils.toJson.
        param.put("Type", "" + ticketType);
        new TLHttpRequestData("GetUnableCouponList", JsonUtils.toJson(param), this, false, FJWApplication.getInstance().getUser().getToken()) {
            @Override
            public void showResult(Object result) {
                parseResponse((String) result);
            }

            @Override
            public void showError(APIBean bean) {
                // Errors only stop the refresh spinner; no message is shown and the current rows
                // stay.
                listView.onRefreshComplete();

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
                HttpData httpData = JsonUtils.fromJson(response, new TypeToken<HttpData<AbleCouponList>>() {
                }.getType());
                listView.onRefreshComplete();
                List<AbleCouponList> list = httpData.getGrid();
                if (list != null && list.size() > 0) {
                    couponList.addAll(list);
                }
                // The check runs on the accumulated list, so the panel shows only when neither
                // earlier nor new results exist; its text depends on ticketType.
                if (couponList.size() == 0) {
                    noDataLayout.setVisibility(View.VISIBLE);
                    noDataText.setText(ticketType == 1 ? "暂无现金券\n请多多留意示例理财活动哟~" : "暂无加息券\n请多多留意示例理财活动哟~");
                } else {
                    noDataLayout.setVisibility(View.GONE);
                }
                adapter.setTicketType(ticketType);
            }

        };
    }

    @Override
    public void onClick(View v) {
        // Only R.id.iv_back is handled, and it finishes the activity.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * 历史现金券，历史加息券
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Clearing and notifying first empties the screen at once and keeps loadCouponList's
        // append from duplicating rows.
        couponList.clear();
        adapter.notifyDataSetChanged();
        loadCouponList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }
}
