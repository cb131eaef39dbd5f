/*
 * Shows a paged list of activities, fetched 20 at a time by the "NewActivityList" request, with
 * pull-down reloading from page 1 and reaching the last row fetching the next page. Each response
 * is appended to activityList, which the ActivityAdapter shares, then notifyDataSetChanged redraws
 * the list. Tapping a row that has a non-empty link first fetches "NewActivityInfo" for that item.
 * It then opens WebViewActivity with the link, the title and the fetched info. pageIndex is the
 * shared paging state: every successful response advances it, and pull-down resets it to 1.
 */
package com.meltevik.fangjinwang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.app.library.widget.TitleBar;
import com.meltevik.fangjinwang.Network.APIBean;
import com.meltevik.fangjinwang.Network.TLHttpRequestData;
import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.Adapter.ActivityAdapter;
import com.meltevik.fangjinwang.application.BaseActivity;
import com.meltevik.fangjinwang.application.FJWApplication;
import com.meltevik.fangjinwang.entity.ActivityEntity;
import com.meltevik.fangjinwang.entity.ActivityTemp;
import com.meltevik.fangjinwang.entity.NewActivityInfo;
import com.meltevik.fangjinwang.refreash.PullToRefreshBase;
import com.meltevik.fangjinwang.refreash.PullToRefreshListView;
import com.meltevik.fangjinwang.utils.JsonUtils;
import com.meltevik.fangjinwang.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityHot extends BaseActivity implements PullToRefreshBase.OnLastItemVisibleListener, PullToRefreshBase.OnRefreshListener2{
    private PullToRefreshListView listView;
	private ActivityAdapter adapter;
	private TitleBar titleBar;
	
	/**
	 * The same list instance is given to the adapter, so it is changed in place and then announced
	 * with notifyDataSetChanged.
	 */
	private List<ActivityEntity> activityList = new ArrayList<ActivityEntity>();
	/**
	 * Page number for the next request: the first load asks for page 1, and after that response
	 * the next request asks for page 2.
	 */
	private int pageIndex =1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_activity_hot);
        setRootView(true);
		initTitleBar();
		initViews();
	}

	private void initTitleBar(){
		titleBar = (TitleBar) findViewById(R.id.titlebar);
		titleBar.setTitle("热门活动");
		titleBar.setTitleBarTextColor(R.color.text_black);
		titleBar.setLeftImage(R.mipmap.icon_back_gray, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});
	}
	
	public void initViews() {
		listView = (PullToRefreshListView) findViewById(R.id.fragment_activity_list);
		adapter=new ActivityAdapter(this, activityList);
		// Only pull-from-start is enabled, so further pages come from onLastItemVisible rather
		// than a pull-up gesture.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listView.setOnRefreshListener(this);
		listView.setOnLastItemVisibleListener(this);
		listView.setAdapter(adapter);

		loadActivities();
	}
	private void loadActivities(){
		Map<String, String> params = new HashMap<String, String>();
        params.put("PageIndex", "" + pageIndex);
        params.put("PageSize", "20");
        // Sends the logged-in user's token, so getUser() must return a user before this screen
        // loads.
        new TLHttpRequestData("NewActivityList", JsonUtils.toJson(params), this, false, FJWApplication.getInstance().getUser().getToken()) {
            @Override
            public void showResult(Object result) {
                handleResult((String) result);
            }
            public void handleResult(String json) {
				// The refresh indicator is stopped in every callback, success or failure, so it
				// never stays spinning.
				listView.onRefreshComplete();
                // Advanced even when the page comes back empty. For example, if page 3 is empty,
                // the next scroll to the end requests page 4.
                pageIndex++;
                ActivityTemp temp = JsonUtils.fromJson(json, ActivityTemp.class);
                List<ActivityEntity> actList = temp.getGrid();
				// A null or empty grid only shows a "no more activities" toast and leaves the list
				// unchanged.
				if (actList==null || actList.size()==0) {
					ToastUtils.makeText(ActivityHot.this, "没有活动了！");
				} else {
					activityList.addAll(actList);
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
				listView.onRefreshComplete();
				ToastUtils.makeText(ActivityHot.this, bean.getES());
            }
        };
		// Set again on every load; each call replaces the previous listener on the list view.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// List positions run one ahead of activityList indexes because of the list's
				// leading row, so position 1 maps to activityList.get(0).
				ActivityEntity item = activityList.get(position-1);
				// Rows with a null or empty link do nothing when tapped.
				if (item.getLinkUrl()!=null && !"".equals(item.getLinkUrl())) {
					openActivityDetail(item);
				}

			}
		});
	}
    private void openActivityDetail(final ActivityEntity activity){
        Map<String, String> params = new HashMap<String, String>();
        params.put("Id", "" + activity.getId());
        // Unlike the list request, this detail request is sent without a user token.
        new TLHttpRequestData("NewActivityInfo", JsonUtils.toJson(params), this, false) {
            @Override
            public void showResult(Object result) {
                handleResult((String) result);
            }
            public void handleResult(String json) {

                NewActivityInfo info = JsonUtils.fromJson(json, NewActivityInfo.class);
				// If the info cannot be parsed, no page is opened.
				if (info==null) return;
                // Passes extras under the keys URL, title, isShare and homehot; homehot carries
                // the fetched NewActivityInfo.
                Intent intent=new Intent(ActivityHot.this, WebViewActivity.class);
                intent.putExtra("URL", activity.getLinkUrl());
                intent.putExtra("title", activity.getTitle());
                intent.putExtra("isShare", true);
                intent.putExtra("homehot", info);
                startActivity(intent);
            }

            @Override
            public void showEmpty(String errormsg) {
                super.showEmpty(errormsg);
            }
            @Override
            public void showError(APIBean bean) {
                ToastUtils.makeText(ActivityHot.this, bean.getES());
            }
        };
    }

	@Override
	public void onLastItemVisible() {
		loadActivities();
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// Resetting the page and clearing the list before loading makes page 1 replace the shown
		// rows instead of being appended after them.
		pageIndex = 1;
		activityList.clear();
		loadActivities();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// Loads whatever page pageIndex currently points to, the same as reaching the last row.
		loadActivities();
	}
}
