/*
 * Lists notices with pull to refresh and load more. initView wires a NoticeRefreshListener and a
 * MessageAdapter to the shared messages list and requests the first page. loadNotices sends a
 * NoticeList request for pageIndex, and NoticeItemClickListener opens a tapped notice. The
 * listeners change messages and pageIndex in place rather than replacing them, which keeps the
 * adapter bound to the same list.
 */
package com.meltevik.fangjinwang.home;

import android.view.View;
import android.widget.ListView;

import com.cjj.MaterialRefreshLayout;
import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.Adapter.MessageAdapter;
import com.meltevik.fangjinwang.application.BaseFragment;
import com.meltevik.fangjinwang.application.FJWApplication;
import com.meltevik.fangjinwang.entity.MessageEntity;
import com.meltevik.fangjinwang.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows notices page by page. pageIndex is the next page to request; the refresh listener and the
 * response handler keep it in step with messages.
 */
public class NoticeFragment extends BaseFragment {
    MaterialRefreshLayout refreshLayout;
    private ListView listView;
    MessageAdapter adapter;
    private View noDataView;
    /**
     * Shared with the adapter and the listeners; it must stay the same instance, since the adapter
     * is built over it once.
     */
    List<MessageEntity> messages = new ArrayList<>();
    int pageIndex = 1;

    @Override
    public int getLayout() {
        return R.layout.fragment_message;
    }


    @Override
    public void initView() {
        noDataView = findViewById(R.id.fragment_message_nodata);
        refreshLayout = (MaterialRefreshLayout) findViewById(R.id.fragment_message_pull);
        listView = (ListView) findViewById(R.id.fragment_message_list);
        refreshLayout.setLoadMore(true);
        refreshLayout.setMaterialRefreshListener(new NoticeRefreshListener(this));
        adapter = new MessageAdapter(activity, messages);
        listView.setAdapter(adapter);
        loadNotices();
    }

    /**
     * Asks for page pageIndex at ten items per page. The item click listener is set again on every
     * call, each time as a new instance over this same fragment.
     */
    final void loadNotices() {
        noDataView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        Map<String, String> map = new HashMap<>();
        // Values are sent as strings, e.g. PageIndex "2" and PageSize "10" for the second page.
        map.put("PageIndex", pageIndex + "");
        map.put("PageSize", "10");
        // The token comes from the application's current user, so a user must be set before this
        // runs.
        new NoticeListRequest(this, "NoticeList", JsonUtils.toJson(map), getActivity(), false, FJWApplication.getInstance().getUser().getToken());
        listView.setOnItemClickListener(new NoticeItemClickListener(this));
    }
}
