/*
 * Lets the user search the branches of one bank by typing in a query field, pick a branch, and
 * then either save it to the server or hand it back to the caller. Typing starts loadBranches at
 * page 1, with 20 rows per page. Pull-up fetches the next page and appends it, and pull-down
 * restarts at page 1. Tapping a row copies its name into the same field, and selectedBranchName
 * stops that edit from starting a new search. The title bar's 完成 button calls submit, whose path
 * depends on FJWCache's current bind state.
 */
package com.meltevik.fangjinwang.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.library.widget.TitleBar;
import com.google.gson.reflect.TypeToken;
import com.meltevik.fangjinwang.Network.APIBean;
import com.meltevik.fangjinwang.Network.TLHttpRequestData;
import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.Adapter.BaseListAdapter;
import com.meltevik.fangjinwang.Adapter.ViewHolder;
import com.meltevik.fangjinwang.application.BaseActivity;
import com.meltevik.fangjinwang.application.FJWApplication;
import com.meltevik.fangjinwang.application.FJWCache;
import com.meltevik.fangjinwang.entity.BranchBank;
import com.meltevik.fangjinwang.entity.HttpData;
import com.meltevik.fangjinwang.refreash.PullToRefreshBase;
import com.meltevik.fangjinwang.refreash.PullToRefreshScrollView;
import com.meltevik.fangjinwang.utils.JsonUtils;
import com.meltevik.fangjinwang.utils.StringUtils;
import com.meltevik.fangjinwang.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类描述：选择支行
 */
public class BranchBanksActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2 {
    /**
     * Outer pull-to-refresh container. The result, error, empty and no-network callbacks of
     * loadBranches each end its refresh animation with onRefreshComplete.
     */
    private PullToRefreshScrollView scrollView;
    private ListView listView;

    /**
     * Built over the banks list, which convert also reads to find the last row.
     */
    private BranchBankAdapter adapter;
    private List<BranchBank> banks = new ArrayList<>();
    /**
     * One-based page number sent as PageIndex. It is reset to 1 for a new query or a pull-down,
     * raised by a pull-up, and lowered again when a request fails.
     */
    private int pageIndex = 1;
    private boolean hasMore = true;

    private BranchBank selectedBank;

    /**
     * Name of the branch last picked from the list. afterTextChanged skips searching while the
     * field's text equals it.
     */
    private String selectedBranchName = "";

    @BindView(R.id.tv_query)
    EditText tv_query;

    private TitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_branch_banks);
        setRootView(true);
        ButterKnife.bind(this);
        titleBar = (TitleBar) findViewById(R.id.app_title);
        titleBar.setTitle("选择开户支行");
        titleBar.setLeftButton(R.mipmap.icon_back_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        titleBar.setRightButton("完成", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });
        titleBar.setRightTextColor(R.color.text_blue);
        initViews();
    }

    /**
     * 加载开户支行
     */
    private void loadBranches() {
        // In CHANGE_BRANCH_BANK_ONLY state the bank name comes from the logged-in member,
        // otherwise from the card-binding cache. The query text itself is sent as CityName.
        FJWCache.BindBankState state = FJWCache.getCurrState();
        String cityName = tv_query.getText().toString();
        String bankName = state == FJWCache.BindBankState.CHANGE_BRANCH_BANK_ONLY ? FJWApplication.getInstance().getUser().getMember().getBankName() : FJWCache.createBindCardCache().getBankName();

        Map<String, String> map = new HashMap<>();
        map.put("BankName", bankName);
        map.put("CityName", cityName);
        map.put("PageSize", "20");
        map.put("PageIndex", pageIndex + "");

        new TLHttpRequestData("BankBranchInfo", JsonUtils.toJson(map), this, false, FJWApplication.getInstance().getUser().getToken()) {

            @Override

            public void showResult(Object result) {
                handleResponse((String) result);
            }

            // cityName is captured when the request is made. If the field went from "ab" to "abc"
            // while the "ab" page was loading, the "ab" reply is discarded and only the "abc"
            // reply fills the list.
            public void handleResponse(String response) {
                scrollView.onRefreshComplete();
                // A reply for text that has since changed is dropped.
                if (!cityName.equals(tv_query.getText().toString())) return;
                HttpData<BranchBank> data = JsonUtils.fromJson(response, new TypeToken<HttpData<BranchBank>>() {
                }.getType());
                // Rows are appended, not replaced, which is how pull-up pages build up. Every path
                // that starts a new search clears the adapter first.
                if (data != null && data.getGrid() != null) {
                    adapter.addAll(data.getGrid());
                }
            }

            @Override
            public void showError(APIBean error) {
                ToastUtils.makeText(BranchBanksActivity.this, error.getES()).show();
                scrollView.onRefreshComplete();
                // Undoes the pull-up increment. A failed request for page 3 leaves pageIndex at 2,
                // so the next pull-up asks for page 3 again.
                pageIndex--;
            }

            @Override
            public void showEmpty(String es) {
                // An empty reply keeps pageIndex as it is, so the next pull-up asks for the page
                // after it.
                super.showEmpty(es);
                scrollView.onRefreshComplete();
            }

            @Override
            public void showNoNetWork() {
                super.showNoNetWork();
                scrollView.onRefreshComplete();
                pageIndex--;
            }

            @Override
            public boolean showLoading() {
                return false;
            }

        };
    }

    private void initViews() {

        scrollView = (PullToRefreshScrollView) findViewById(R.id.fragment_message_pull);
        // BOTH turns on pull-down (restart at page 1) and pull-up (next page).
        scrollView.setMode(PullToRefreshBase.Mode.BOTH);
        scrollView.setOnRefreshListener(this);

        adapter = new BranchBankAdapter(this, banks);
        listView = (ListView) findViewById(R.id.listview);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the banks list that was handed to the adapter.
                BranchBank selectedBranch = banks.get(position);
                if (selectedBranch != null) {
                    selectedBank = selectedBranch;
                    // selectedBranchName must be set before setText. The text watcher fires during
                    // setText, finds the text equal to the picked name, and leaves the list and
                    // page alone instead of starting a new search.
                    selectedBranchName = selectedBranch.getBranchName();
                    tv_query.setText(selectedBranch.getBranchName());
                }
            }
        });

        tv_query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty or whitespace-only text just clears the list without a request. Any other
                // text that differs from the picked branch clears the list and restarts at page 1.
                if (!tv_query.getText().toString().trim().equals("")) {
                    if (!tv_query.getText().toString().equals(selectedBranchName)) {
                        adapter.clear();
                        if (!StringUtils.isEmpty(tv_query.getText().toString())) {
                            pageIndex = 1;
                            loadBranches();
                        }
                    }
                } else {
                    adapter.clear();
                }
            }
        });
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase v) {
        // Cleared first because handleResponse only appends.
        adapter.clear();
        pageIndex = 1;
        loadBranches();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase v) {
        // handleResponse appends the next page below the rows already shown.
        pageIndex++;
        loadBranches();
    }

    /**
     * 完成提交开户支行
     */
    private void submit() {
        FJWCache.BindBankState state = FJWCache.getCurrState();
        // In CHANGE_BRANCH_BANK_ONLY state the branch is saved to the server. In any other state
        // the text is returned to the caller under "BRANCHBANK" with result code 18, and the
        // screen closes at once.
        switch (state) {
            case CHANGE_BRANCH_BANK_ONLY:
                changeBank();
                break;
            default:
                // The field's text is returned as it stands, whether it was picked from the list
                // or typed.
                setResult(18, new Intent().putExtra("BRANCHBANK", tv_query.getText().toString()));
                finish();
                break;
        }
    }

    /**
     * 修改开户支行
     */
    private void changeBank() {
        Map<String, String> map = new HashMap<>();
        // Only the field's text is sent, as BankSubBranch. The screen closes on success and stays
        // open with a toast on error.
        map.put("BankSubBranch", tv_query.getText().toString());

        new TLHttpRequestData("ChangeBank", JsonUtils.toJson(map), this, false, FJWApplication.getInstance().getUser().getToken()) {

            @Override
            public void showResult(Object result) {
                handleResponse((String) result);
            }

            public void handleResponse(String response) {
                BranchBanksActivity.this.finish();
            }

            @Override
            public void showError(APIBean error) {
                ToastUtils.show(error.getES());
            }

        };
    }

    /**
     * An inner, non-static class, so convert can read the activity's banks list.
     */
    public class BranchBankAdapter extends BaseListAdapter<BranchBank> {
        public BranchBankAdapter(Activity context, List<BranchBank> dataList) {
            super(context, dataList, R.layout.adapter_listview_branch_banks);
        }


        @Override
        public void convert(ViewHolder helper, int position, BranchBank item) {
            TextView branchBankName = (TextView) helper.getView(R.id.branch_bank_name);
            View line = helper.getView(R.id.line);
            // Hides the divider under the last row: with 5 banks, position 4 gets no line.
            if (position == banks.size() - 1) {
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
            }
            branchBankName.setText(item.getBranchName());

        }
    }

}
