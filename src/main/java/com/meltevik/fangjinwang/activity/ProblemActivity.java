/*
 * Help-center screen that loads help categories and popular questions with one GetHelpType request
 * and shows them in a grid and a list. onCreate sets up the title bar, then initViews builds the
 * adapters and click handlers, and only after that does loadHelpData run. A category with no link
 * opens HotProblemActivity with its id and title. A category with a link, and every popular
 * question, opens a web page through callWebActivity. Pull-down repeats the whole load.
 */
package com.meltevik.fangjinwang.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.library.widget.TitleBar;
import com.google.gson.reflect.TypeToken;
import com.meltevik.fangjinwang.Network.APIBean;
import com.meltevik.fangjinwang.Network.TLHttpRequestData;
import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.Adapter.BaseListAdapter;
import com.meltevik.fangjinwang.Adapter.HelpTypeAdapter;
import com.meltevik.fangjinwang.Adapter.ViewHolder;
import com.meltevik.fangjinwang.application.BaseActivity;
import com.meltevik.fangjinwang.application.FJWApplication;
import com.meltevik.fangjinwang.entity.Help;
import com.meltevik.fangjinwang.entity.HelpType;
import com.meltevik.fangjinwang.entity.HotHelp;
import com.meltevik.fangjinwang.entity.HttpData;
import com.meltevik.fangjinwang.refreash.PullToRefreshBase;
import com.meltevik.fangjinwang.refreash.PullToRefreshScrollView;
import com.meltevik.fangjinwang.utils.JsonUtils;
import com.meltevik.fangjinwang.utils.StringUtils;
import com.meltevik.fangjinwang.utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 常见问题
 */
public class ProblemActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2 {
    private TitleBar titleBar;
    private boolean showShareButton = false;
    /**
     * Handed to the adapters at construction and read by position in the click handlers; emptied
     * at the start of each load.
     */
    private ArrayList<HotHelp> hotHelps = new ArrayList<>();
    private ArrayList<HelpType> helpTypes = new ArrayList<>();
    private GridView typeGrid;
    private ListView helpList;
    private HelpTypeAdapter typeAdapter;
    private HotHelpAdapter hotAdapter;
    private PullToRefreshScrollView refreshView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_problem);
        setRootView(true);
        titleBar = (TitleBar) findViewById(R.id.app_title);
        titleBar.setTitle("常见问题");

        titleBar.setLeftImage(R.mipmap.icon_back_gray, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProblemActivity.this.onBackPressed();
            }
        });

        if (showShareButton) {
            titleBar.setRightImage(R.mipmap.share, this);
        }
        // Order matters here: the request callbacks touch refreshView and the adapters that
        // initViews creates.
        initViews();
        loadHelpData();
    }

    /*使用帮助*/
    private void loadHelpData() {
        hotHelps.clear();
        helpTypes.clear();

        // The request carries no parameters, only an empty JSON object.
        Map<String, String> data = new HashMap<String, String>();

        // The current user's token goes with the request, and the overrides below handle its
        // outcome.
        new TLHttpRequestData("GetHelpType", JsonUtils.toJson(data), this, false, FJWApplication.getInstance().getUser().getToken()) {
            @Override
            public void showResult(Object result) {
                handleResult(result);
            }

            public void handleResult(Object result) {
                // Stops the pull indicator before the parsing below.
                refreshView.onRefreshComplete();
                String jsonData = (String) result;
                // Parsed as HttpData<Help>, but read through its hot-question and category lists
                // instead of the grid, so one reply fills both views.
                Type type = new TypeToken<HttpData<Help>>() {
                }.getType();
                HttpData<Help> httpData = JsonUtils.fromJson(jsonData, type);
                List<HotHelp> mhotHelpList = httpData.getHotHelpList();
                List<HelpType> mHelpTypeList = httpData.getHelpTypeList();
                // setData hands each adapter its new rows.
                hotAdapter.setData(mhotHelpList);
                typeAdapter.setData(mHelpTypeList);
            }

            @Override
            public void showError(APIBean errorInfo) {
                // Shows the server's message from errorInfo, then stops the indicator.
                ToastUtils.makeText(ProblemActivity.this, errorInfo.getES()).show();
                refreshView.onRefreshComplete();
            }

            @Override
            public void showEmpty(String msg) {
                // Keeps the base handling, then stops the indicator, the same as showNoNetWork
                // does.
                super.showEmpty(msg);
                refreshView.onRefreshComplete();
            }

            @Override
            public void showNoNetWork() {
                super.showNoNetWork();
                refreshView.onRefreshComplete();
            }
        };


    }

    private void initViews() {
        refreshView = (PullToRefreshScrollView) findViewById(R.id.fragment_message_pull);
        // Sets pulling from the top only, which leads to onPullDownToRefresh.
        refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshView.setOnRefreshListener(this);
        typeAdapter = new HelpTypeAdapter(ProblemActivity.this, helpTypes);
        hotAdapter = new HotHelpAdapter(ProblemActivity.this, hotHelps);
        typeGrid = (GridView) findViewById(R.id.gridview);
        helpList = (ListView) findViewById(R.id.lv_problem);
        typeGrid.setAdapter(typeAdapter);
        helpList.setAdapter(hotAdapter);

        typeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HelpType helpType = helpTypes.get(position);
                // StringUtils.isEmpty decides the target. A category with an empty link opens
                // HotProblemActivity, and one with a link opens that address under the category
                // title.
                if (StringUtils.isEmpty(helpType.getLinkUrl())) {//如果没有外链。进入列表
                    Intent intent = new Intent(ProblemActivity.this, HotProblemActivity.class);
                    intent.putExtra("id", helpType.getId());
                    intent.putExtra("title", helpType.getTitle());
                    startActivity(intent);
                } else {
                    callWebActivity(helpType.getLinkUrl(), helpType.getTitle());
                }
            }
        });

        helpList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HotHelp hotHelp = hotHelps.get(position);
                // A null entry is skipped and nothing opens.
                if (hotHelp != null) {
                    // %1$s takes the question id, so id 12 gives a page named help-detail-12.html,
                    // opened under the question title.
                    String url = String.format("http://www.helpcenter.example/wx/more/help-detail-%1$s.html", hotHelp.getId());
                    callWebActivity(url, hotHelp.getTitle());
                }
            }
        });
    }

    /**
     * The public (View) signature fits a layout onClick attribute; it opens the fixed help index
     * page under the title 新手操作.
     */
    public void newMake(View view) {
        callWebActivity("http://www.helpcenter.example/wx/more/help/index.html", "新手操作");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        loadHelpData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }

    /**
     * Row adapter for popular questions; each row shows a title with a divider line beneath it.
     */
    public class HotHelpAdapter extends BaseListAdapter<HotHelp> {

        public HotHelpAdapter(Activity activity, List<HotHelp> data) {
            super(activity, data, R.layout.adapter_listview_problem);
        }

        @Override
        public void bindItem(ViewHolder viewHolder, int position, HotHelp contain) {
            TextView textView = (TextView) viewHolder.getView(R.id.tv_p_name);
            View line = viewHolder.getView(R.id.line);
            // Hides the divider on the last row, judged against hotHelps: with 5 questions only
            // position 4 loses it. The else branch restores the line because a reused row may
            // still carry GONE.
            if (position == hotHelps.size() - 1) {
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
            }
            textView.setText(contain.getTitle());
        }
    }
}
