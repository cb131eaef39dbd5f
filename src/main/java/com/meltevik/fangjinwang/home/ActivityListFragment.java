/*
 * Shows activity entries in a pull-to-refresh ListView through ActivityAdapter, which is built
 * over the activities list. initView binds the views, turns load-more on, attaches
 * ActivityListRefreshListener and fetches the first page. loadActivities sends a page request
 * carrying pageIndex and the current user's token, and attaches the item click listener.
 */
package com.meltevik.fangjinwang.home;

import android.widget.ListView;

import com.cjj.MaterialRefreshLayout;
import com.meltevik.fangjinwang.Adapter.ActivityAdapter;
import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.application.BaseFragment;
import com.meltevik.fangjinwang.application.FJWApplication;
import com.meltevik.fangjinwang.entity.ActivityEntity;
import com.meltevik.fangjinwang.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityListFragment extends BaseFragment {


	@Override
	public int getLayout() {
		return R.layout.fragment_activity;
	}

	MaterialRefreshLayout refreshLayout;
	ActivityAdapter adapter;
	private ListView listView;
	List<ActivityEntity> activities = new ArrayList<ActivityEntity>();
	/**
	 * Sent as PageIndex by loadActivities; this class starts it at 1 and never changes it.
	 */
	int pageIndex = 1;

	@Override
	public void initView() {
		refreshLayout = (MaterialRefreshLayout) findViewById(R.id.fragment_activity_list_pull);
		listView = (ListView) findViewById(R.id.fragment_activity_list);
		adapter = new ActivityAdapter(activity, activities);

		refreshLayout.setLoadMore(true);
		refreshLayout.setMaterialRefreshListener(new ActivityListRefreshListener(this));
		listView.setAdapter(adapter);
		loadActivities();

	}

	/**
	 * Builds JSON such as {"PageIndex":"1","PageSize":"20"} for the first page and constructs
	 * ActivityListRequest without keeping it. getCurrentUser() must not return null, or the
	 * getToken() call throws. Each call also replaces the list's item click listener.
	 */
	final void loadActivities() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("PageIndex", "" + pageIndex);
		map.put("PageSize", "20");
		new ActivityListRequest(this, "ActivityList", JsonUtils.toJson(map), activity, false, FJWApplication.getInstance().getCurrentUser().getToken());
		listView.setOnItemClickListener(new ActivityItemClickListener(this));
	}
}
