/*
 * Shows one product, taken from a GetMyRedeemProduct passed as the serializable "data" extra, and
 * lays out the screen by its ProductTypeParentID. For "1" it shows rate, remark and share amounts,
 * and loads a paged redeem record list with GetMyRedeemCurrentProductList, ten per page. For "2"
 * it hides the record section and shows investment days, buy and end dates and the accumulated
 * income. The continue button opens MainActivity with fid 1.
 */
package com.meltevik.fangjinwang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.app.library.widget.ListViewInScrollView;
import com.app.library.widget.TitleBar;
import com.cjj.MaterialRefreshLayout;
import com.meltevik.fangjinwang.Adapter.RecordAdapter;
import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.application.BaseActivity;
import com.meltevik.fangjinwang.application.FJWApplication;
import com.meltevik.fangjinwang.entity.GetMyBuyCurrentProductList;
import com.meltevik.fangjinwang.entity.GetMyRedeemProduct;
import com.meltevik.fangjinwang.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RedeemProductDetailAct extends BaseActivity implements View.OnClickListener {

    private TitleBar titleBar;
    private TextView nameText;
    private TextView rateText;
    private TextView investmentTimeText;
    private TextView moneyTitleText;
    private TextView incomeText;
    private TextView sharesText;
    private TextView incomeStatusText;
    private TextView ransomText;
    private TextView startTimeText;
    private TextView endTimeText;
    private TextView recordTitleText;
    private TextView statusText;
    private ListViewInScrollView recordList;
    /**
     * Read from the intent in onCreate, before initViews, which uses it throughout.
     */
    private GetMyRedeemProduct product;
    MaterialRefreshLayout refreshLayout;
    /**
     * This same instance backs recordAdapter.
     */
    List<GetMyBuyCurrentProductList> recordItems;
    RecordAdapter recordAdapter;
    /**
     * Page number sent with each record request, starting at 1.
     */
    int pageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_redeem_product);
        setRootView(true);
        titleBar = (TitleBar) findViewById(R.id.app_title);
        titleBar.setLeftButton(R.mipmap.icon_back_gray, this);
        product = (GetMyRedeemProduct) getIntent().getSerializableExtra("data");
        // The status remark is used as the title here and again as the status text in both
        // branches.
        titleBar.setTitle(product.getStatusRemark());
        initViews();

    }

    private void initViews() {
        refreshLayout = (MaterialRefreshLayout) findViewById(R.id.act_redeem_product_pull);
        recordList = (ListViewInScrollView) findViewById(R.id.act_product_detail_record);
        recordTitleText = (TextView) findViewById(R.id.act_product_detail_record_title);
        ransomText = (TextView) findViewById(R.id.act_product_detail_ransom);
        nameText = (TextView) findViewById(R.id.act_product_detail_name);
        rateText = (TextView) findViewById(R.id.act_product_detail_IncomeRate);
        investmentTimeText = (TextView) findViewById(R.id.act_product_detail_InvestmentTime);
        moneyTitleText = (TextView) findViewById(R.id.act_product_detail_moneyTitle);
        incomeText = (TextView) findViewById(R.id.act_product_detail_ProductIncome);
        sharesText = (TextView) findViewById(R.id.act_product_detail_ProductShares);
        statusText = (TextView) findViewById(R.id.act_product_detail_stauts);
        incomeStatusText = (TextView) findViewById(R.id.act_product_detail_incomeStatus);
        startTimeText = (TextView) findViewById(R.id.act_product_detail_starTime);
        endTimeText = (TextView) findViewById(R.id.act_product_detail_endTime);
        nameText.setText(product.getTitle());
        findViewById(R.id.act_product_detail_goOn).setOnClickListener(this);
        View startLayout = findViewById(R.id.act_product_detail_starTime_ll);
        View endLayout = findViewById(R.id.act_product_detail_endTime_ll);
        View productShareLayout = findViewById(R.id.act_product_detail_ProductShares_ll);
        // Any type other than "1" or "2" keeps the layout's default texts and visibility, except
        // for the name set above.
        if (product.getProductTypeParentID().equals("1")) {
            recordTitleText.setText("赎回记录");
            moneyTitleText.setText("累计赎回金额");
            nameText.setText(product.getTitle());
            rateText.setText(product.getIncomeRateStr() + "%");
            investmentTimeText.setText(product.getRemark());
            // For type 1, the income line and the shares line both show ProductSharesStr; the
            // income line adds a 元 suffix.
            incomeText.setText(product.getProductSharesStr() + "元");
            statusText.setText(product.getStatusRemark());
            sharesText.setText(product.getProductSharesStr());
            sharesText.setVisibility(View.VISIBLE);
            startLayout.setVisibility(View.GONE);
            endLayout.setVisibility(View.GONE);
            productShareLayout.setVisibility(View.GONE);
            loadRecords();
        } else if (product.getProductTypeParentID().equals("2")) {
            startLayout.setVisibility(View.VISIBLE);
            endLayout.setVisibility(View.VISIBLE);
            productShareLayout.setVisibility(View.VISIBLE);
            recordList.setVisibility(View.GONE);
            ransomText.setVisibility(View.GONE);
            recordTitleText.setVisibility(View.GONE);
            sharesText.setVisibility(View.GONE);
            moneyTitleText.setText("累计收益");
            nameText.setText(product.getTitle());
            rateText.setText(product.getIncomeRateStr() + "%");
            investmentTimeText.setText(product.getInvestmentTime() + "天");
            // Keeps the first ten characters, for example the date part of a "yyyy-MM-dd HH:mm"
            // string.
            startTimeText.setText(product.getBuyTimeStr().substring(0, 10));
            endTimeText.setText(product.getEndTimeStr());
            incomeText.setText(product.getProductIncomeStr() + "元");
            statusText.setText(product.getStatusRemark());
        }
        recordItems = new ArrayList<GetMyBuyCurrentProductList>();
        recordAdapter = new RecordAdapter(this, recordItems, "redeem");
        recordList.setAdapter(recordAdapter);

        refreshLayout.setMaterialRefreshListener(new RedeemProductRefreshListener(this));
    }

    final void loadRecords() {
        Map<String, Object> params = new HashMap<String, Object>();
        // Id is sent as the product's own value, while PageIndex and PageSize "10" go as strings.
        params.put("Id", product.getId());
        params.put("PageIndex", pageIndex + "");
        params.put("PageSize", "10");
        new RedeemProductListRequest(this, "GetMyRedeemCurrentProductList", JsonUtils.toJson(params), this, false, FJWApplication.getInstance().getLoginUser().getToken());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.act_product_detail_goOn:
                Intent intent = new Intent(this, MainActivity.class);
                // fid 1 is passed to MainActivity as an int extra.
                intent.putExtra("fid", 1);
                startActivity(intent);
                break;
        }
    }
}
