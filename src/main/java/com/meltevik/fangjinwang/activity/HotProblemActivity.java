/*
 * Shows the help questions for one category, whose id and title come from the intent extras.
 * onCreate sets up the title bar and the list, then loadProblems posts the category id to the
 * HelpCenterList request along with the user's token, and the parsed rows are handed to the
 * adapter. Pulling down from the top reloads through the same path, and every outcome of the
 * request ends the refresh indicator. Tapping a row opens a web page built from that question's
 * id, titled with the question's title.
 */
package com.meltevik.fangjinwang.activity;

import android.app.Activity;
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
import com.meltevik.fangjinwang.entity.HttpData;
import com.meltevik.fangjinwang.entity.ProblemDetail;
import com.meltevik.fangjinwang.refreash.PullToRefreshBase;
import com.meltevik.fangjinwang.refreash.PullToRefreshScrollView;
import com.meltevik.fangjinwang.utils.JsonUtils;
import com.meltevik.fangjinwang.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotProblemActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2
{
    /**
     * Gates the share button in the title bar and is read only in onCreate.
     */
    private boolean showShare = false;
    private int problemId;
    private TitleBar titleBar;
    private PullToRefreshScrollView refreshScrollView;
    private ListView listView;
    private ProblemAdapter problemAdapter;
    private ArrayList<ProblemDetail> problems = new ArrayList<>();
    private GridView gridView;
    private HelpTypeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_problem_detail);
        setRootView(true);
        // The extras must carry an int "id" for the category and a String "title"; a missing id
        // reads as 0.
        Bundle data = getIntent().getExtras();
        problemId = data.getInt("id");
        titleBar = (TitleBar) findViewById(R.id.app_title);
        titleBar.setTitle(data.getString("title"));
        titleBar.setLeftButton(R.mipmap.icon_back_gray, new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });
        if (showShare)
            titleBar.setRightButton(R.mipmap.share, this);
        initViews();
        loadProblems();
    }

    private void loadProblems()
    {
        // The backing list is emptied before each request; the response then replaces the adapter
        // contents through setList rather than appending to them.
        problems.clear();
        Map<String, String> params = new HashMap<>();
        // The request body is a JSON map of strings, so the id is sent as text under the key Id.
        params.put("Id", problemId + "");
        // The object is not kept or called after construction; the overridden callbacks below are
        // the only way its outcome reaches this activity.
        new TLHttpRequestData("HelpCenterList", JsonUtils.toJson(params), this, false, FJWApplication.getInstance().getUser().getToken())
        {
            @Override
            public void showResult(Object result)
            {
                handleResult((String) result);
            }

            public void handleResult(String result)
            {
                // The refresh indicator is ended before parsing, so it stops even if the parsing
                // below throws.
                refreshScrollView.onRefreshComplete();
                // The anonymous TypeToken subclass keeps the full generic type
                // HttpData<ProblemDetail> for parsing; getGrid returns the rows.
                HttpData<ProblemDetail> items = JsonUtils.fromJson(result, new TypeToken<HttpData<ProblemDetail>>()
                {
                }.getType());
                List<ProblemDetail> list = items.getGrid();
                problemAdapter.setList(list);
            }

            @Override
            public void showError(APIBean apiBean)
            {
                // Each failure path, like the success path, calls onRefreshComplete so the pull
                // indicator does not stay on screen.
                ToastUtils.makeText(HotProblemActivity.this, apiBean.getES()).show();
                refreshScrollView.onRefreshComplete();
            }

            @Override
            public void showEmpty(String message)
            {
                super.showEmpty(message);
                refreshScrollView.onRefreshComplete();
            }

            @Override
            public void showNoNetWork()
            {
                super.showNoNetWork();
                refreshScrollView.onRefreshComplete();
            }
        };
    }

    private void initViews()
    {
        refreshScrollView = (PullToRefreshScrollView) findViewById(R.id.fragment_message_pull);
        // Only the pull-from-start gesture is enabled, and it maps to onPullDownToRefresh.
        refreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshScrollView.setOnRefreshListener(this);
        problemAdapter = new ProblemAdapter(this, problems);
        listView = (ListView) findViewById(R.id.lv_problem);
        listView.setAdapter(problemAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Rows are looked up by position in problems, the list given to the adapter; a
                // null entry is ignored.
                ProblemDetail problem = problems.get(position);
                if (problem == null) return;
                // %1$s is filled with the question id, giving one help-detail page per question;
                // callWebActivity opens it with the question title as its heading.
                String url = String.format("http://www.finance-app.example/wx/more/help-detail-%1$s.html", problem.getId());
                callWebActivity(url, problem.getTitle());
            }
        });
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.more:
                break;
        }
    }

    /**
     * Row adapter for the question list; it is given the row layout adapter_listview_problem, and
     * bindView fills one row.
     */
    public class ProblemAdapter extends BaseListAdapter<ProblemDetail>
    {
        public ProblemAdapter(Activity act, List<ProblemDetail> models)
        {
            super(act, models, R.layout.adapter_listview_problem);
        }


        @Override
        public void bindView(ViewHolder holder, int position, ProblemDetail item)
        {
            TextView view = (TextView) holder.getView(R.id.tv_p_name);
            View viewLine = holder.getView(R.id.line);
            // Hides the divider under the last row: with 3 questions, position 2 gets GONE while
            // positions 0 and 1 get VISIBLE. Both branches set the visibility because recycled
            // rows keep whatever state they had before.
            if (position == problems.size() - 1)
            {
                viewLine.setVisibility(View.GONE);
            }
            else
            {
                viewLine.setVisibility(View.VISIBLE);
            }
            view.setText(item.getTitle());
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView)
    {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView)
    {
        // A pull-down repeats the full load for the same category id.
        loadProblems();
    }
}
