/*
 * Shows the bills of one invest or redeem product, page by page, and opens a bill's detail screen
 * on tap. onCreate reads the "type" and "data" extras to choose the endpoint, the title and
 * productTypeId, then initViews wires the list and asks for page 1. loadBills sends pageIndex. An
 * accepted reply advances pageIndex and appends the same rows to two lists: bills, which the
 * adapter shows, and details, which item clicks pass on. Pull-down resets the page and both lists,
 * while reaching the last item or pulling up asks for the next page.
 */
package com.meltevik.fangjinwang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.app.library.widget.TitleBar;
import com.google.gson.reflect.TypeToken;
import com.meltevik.fangjinwang.Network.APIBean;
import com.meltevik.fangjinwang.Network.TLHttpRequestData;
import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.Adapter.TerminalBillAdapter;
import com.meltevik.fangjinwang.application.BaseActivity;
import com.meltevik.fangjinwang.application.FJWApplication;
import com.meltevik.fangjinwang.entity.GetMyProduct;
import com.meltevik.fangjinwang.entity.GetMyRedeemProduct;
import com.meltevik.fangjinwang.entity.HttpData;
import com.meltevik.fangjinwang.entity.TerminalBill;
import com.meltevik.fangjinwang.refreash.PullToRefreshBase;
import com.meltevik.fangjinwang.refreash.PullToRefreshListView;
import com.meltevik.fangjinwang.utils.JsonUtils;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyTerminalProduceAct extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, PullToRefreshBase.OnLastItemVisibleListener, PullToRefreshBase.OnRefreshListener2 {
    /**
     * Endpoint name set in onCreate from type: InvestProductBillList for 1, RedeemProductBillList
     * for any other value.
     */
    private String billListApi;
    private PullToRefreshListView listView;
    private List<TerminalBill> bills;
    // The same rows as the detail screens read them: GetMyProduct for type 1, else GetMyRedeemProduct.
    private List<Serializable> details = new ArrayList<>();
    private int type = 1; // 1 投资产品，否则为赎回产品
    private String productTypeId;
    /**
     * Next page to ask for; it starts at 1, grows by one per accepted reply and goes back to 1 on
     * pull-down.
     */
    private int pageIndex = 1;
    private TerminalBillAdapter adapter;
    /**
     * Only one of these two is set, matching type; the other stays null.
     */
    private GetMyProduct myProduct;
    private GetMyRedeemProduct myRedeemProduct;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_terminal_product);
        setRootView(true);
        TitleBar titleBar = (TitleBar) findViewById(R.id.app_title);
        titleBar.setLeftImage(R.mipmap.icon_back_gray, this);
        // A missing extra counts as 1, the invest case.
        type = getIntent().getIntExtra("type", 1);
        bills = new ArrayList<>();
        if (type == 1) {
            // The "data" extra must be a GetMyProduct here; another type fails the cast, and a
            // missing one fails at getTitle.
            myProduct = (GetMyProduct) getIntent().getSerializableExtra("data");
            titleBar.setTitle(myProduct.getTitle());
            billListApi = "InvestProductBillList";
            this.productTypeId = myProduct.getProductTypeId();
        } else {
            myRedeemProduct = (GetMyRedeemProduct) getIntent().getSerializableExtra("data");
            titleBar.setTitle(myRedeemProduct.getTitle());
            billListApi = "RedeemProductBillList";
            this.productTypeId = myRedeemProduct.getProductTypeId();
        }
        initViews();
    }

    private void initViews() {
        listView = (PullToRefreshListView) findViewById(R.id.act_my_terminal_list);
        // This list replaces the one made in onCreate and is the instance the adapter holds, so
        // later code must change it in place rather than assign a new list.
        bills = new ArrayList<>();
        adapter = new TerminalBillAdapter(this, bills, type);
        listView.setAdapter(adapter);
        // Pulling is set to work from the top only, so further pages come through
        // onLastItemVisible.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(this);
        listView.setOnLastItemVisibleListener(this);
        listView.setOnItemClickListener(this);
        loadBills();
    }

    /**
     * Requests page pageIndex for productTypeId. Each successful response for the page still due
     * appends to bills rather than replacing them.
     */
    private void loadBills() {

        Map<String, String> data = new HashMap<String, String>();
        data.put("ProductTypeId", productTypeId);
        data.put("PageSize", "100");
        data.put("PageIndex", "" + pageIndex);
        // Captured so the reply can be matched to the page it asked for. Example: the last item
        // shows twice while page 2 is pending, so page 2 is sent twice; the first reply moves
        // pageIndex to 3, and the second, carrying page 2, is dropped.
        final int page = pageIndex;

        // The current user's token goes with the request, and the overrides below receive its
        // outcome.
        new TLHttpRequestData(billListApi, JsonUtils.toJson(data), this, false, FJWApplication.getInstance().getUser().getToken()) {
            @Override
            public void showResult(Object result) {
                handleResult(result);
            }

            public void handleResult(Object result) {
                // A reply for a page other than the one now due (a repeated or pre-refresh request)
                // is dropped.
                if (page != pageIndex) return;
                pageIndex++;
                listView.onRefreshComplete();
                String json = (String) result;
                // The anonymous subclass keeps the full generic type HttpData<TerminalBill> for
                // the parser.
                Type type = new TypeToken<HttpData<TerminalBill>>() {
                }.getType();
                HttpData<TerminalBill> httpData = JsonUtils.fromJson(json, type);
                List<TerminalBill> billList = httpData.getGrid();
                // A null or empty grid still advances pageIndex: if page 3 comes back empty, the
                // next scroll asks for page 4.
                if (billList != null && billList.size() > 0) {
                    bills.addAll(billList);
                    // Parses the same reply again into the detail class; the outer type field is
                    // named in full because the local Type variable shadows it.
                    HttpData<Serializable> rows = JsonUtils.fromJson(json, MyTerminalProduceAct.this.type == 1 ? new TypeToken<HttpData<GetMyProduct>>() {
                    }.getType() : new TypeToken<HttpData<GetMyRedeemProduct>>() {
                    }.getType());
                    // Both lists grow from the same reply, which keeps details in step with bills
                    // for onItemClick.
                    details.addAll(rows.getGrid());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void showError(APIBean errorInfo) {
                // pageIndex is not advanced, so the next trigger asks for the same page again.
                listView.onRefreshComplete();
            }

            @Override
            public void showEmpty(String msg) {
                super.showEmpty(msg);
                listView.onRefreshComplete();
            }

            @Override
            public void showNoNetWork() {
                super.showNoNetWork();
                listView.onRefreshComplete();
            }
        };
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back icon was given this listener in onCreate; tapping it closes the screen.
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        if (type == 1) {
            intent.setClass(MyTerminalProduceAct.this, ProductDetailAct.class);
        } else {
            intent.setClass(MyTerminalProduceAct.this, RedeemProductDetailAct.class);
        }

        // List positions run one ahead of details, so position 1 opens details.get(0).
        intent.putExtra("data", details.get(position - 1));
        // This boolean "type" extra is separate from the int type this screen receives.
        intent.putExtra("type", true);
        startActivity(intent);
    }

    /*上拉加载*/
    @Override
    public void onLastItemVisible() {
        loadBills();
    }

    /*下拉刷新*/
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // With pageIndex back at 1, a still-pending reply for a later page no longer matches and
        // is dropped.
        pageIndex = 1;
        bills.clear();
        details.clear();
        // Shows the emptied list before page 1 arrives.
        adapter.notifyDataSetChanged();
        loadBills();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        loadBills();
    }

}
