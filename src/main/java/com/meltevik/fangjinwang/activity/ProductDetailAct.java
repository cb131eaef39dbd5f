/*
 * Shows one held product, passed as the Serializable "data" extra. initViews fills the name and
 * rate, then branches on ProductTypeParentID. Type "1" shows cumulative income, the remark as
 * duration, the record list and the redeem button, hides the dates, and requests the first page of
 * purchase records. Type "2" shows days, expected maturity income and start and end dates, and
 * hides records and redeem. Any other type leaves those views as laid out. Redeem opens
 * RansomActivity and closes this screen; continue opens MainActivity with fid 1.
 */
package com.meltevik.fangjinwang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.app.library.widget.ListViewInScrollView;
import com.app.library.widget.TitleBar;
import com.meltevik.fangjinwang.Adapter.RecordAdapter;
import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.application.BaseActivity;
import com.meltevik.fangjinwang.application.FJWApplication;
import com.meltevik.fangjinwang.entity.GetMyBuyCurrentProductList;
import com.meltevik.fangjinwang.entity.GetMyProduct;
import com.meltevik.fangjinwang.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductDetailAct extends BaseActivity implements View.OnClickListener{

    private ListViewInScrollView recordListView;
    private TextView recordTitleText;
    private TextView ransomButton;
    private TextView goOnButton;
    RecordAdapter recordAdapter;
    List<GetMyBuyCurrentProductList> recordList;

    private TextView nameText;// 当前投资名称
    private TextView incomeRateText;//投资收益率
    private TextView investmentTimeText;//持续时长
    private TextView moneyTitleText;//到期收益、累计收益标题
    private TextView productIncomeText;//累计收益、预期到期收益
    private TextView productSharesText;//投资金额
    private TextView incomeStatusText;//收益方式
    private TextView startTimeText;//投资期限--起始时间
    private TextView endTimeText;//投资期限--结束时间

    private GetMyProduct product;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_product_detail);
        setRootView(true);
        // initViews dereferences product right away, so the launching Intent must carry "data".
        product = (GetMyProduct) getIntent().getSerializableExtra("data");
        TitleBar  titleBar = (TitleBar) findViewById(R.id.act_product_detail_titbar);
        titleBar.setTitle("当前投资");
        titleBar.setLeftButton(R.mipmap.icon_back_gray,new ProductDetailCloseListener(this));
        initViews();
    }

    private void initViews(){
        recordListView = (ListViewInScrollView) findViewById(R.id.act_product_detail_record);
        recordTitleText = (TextView) findViewById(R.id.act_product_detail_record_title);
        ransomButton = (TextView) findViewById(R.id.act_product_detail_ransom);
        goOnButton = (TextView) findViewById(R.id.act_product_detail_goOn);
        nameText = (TextView)findViewById(R.id.act_product_detail_name);
        incomeRateText = (TextView)findViewById(R.id.act_product_detail_IncomeRate);
        investmentTimeText = (TextView)findViewById(R.id.act_product_detail_InvestmentTime);
        moneyTitleText = (TextView)findViewById(R.id.act_product_detail_moneyTitle);
        productIncomeText = (TextView)findViewById(R.id.act_product_detail_ProductIncome);
        productSharesText = (TextView)findViewById(R.id.act_product_detail_ProductShares);
        incomeStatusText = (TextView)findViewById(R.id.act_product_detail_incomeStatus);
        startTimeText = (TextView)findViewById(R.id.act_product_detail_starTime);
        endTimeText = (TextView)findViewById(R.id.act_product_detail_endTime);
        nameText.setText(product.getTitle());
        incomeRateText.setText(product.getIncomeRateStr()+"%");
        View starTime = findViewById(R.id.act_product_detail_starTime_ll);
        View endTime = findViewById(R.id.act_product_detail_endTime_ll);
        // Compared as strings, so the type must arrive as exactly "1" or "2" for either branch to
        // apply.
        if(product.getProductTypeParentID().equals("1")){
            nameText.setText(product.getTitle());
            investmentTimeText.setText(product.getRemark());
            moneyTitleText.setText("累计收益");
            productIncomeText.setText(product.getProductIncomeStr());
            incomeStatusText.setText(product.getIncomeMethod());
            productSharesText.setText(product.getProductSharesStr()+"元");
            starTime.setVisibility(View.GONE);
            endTime.setVisibility(View.GONE);
            recordListView.setVisibility(View.VISIBLE);
            ransomButton.setVisibility(View.VISIBLE);
            recordTitleText.setVisibility(View.VISIBLE);
            loadRecords();
        }else if(product.getProductTypeParentID().equals("2")){
            nameText.setText(product.getTitle());
            investmentTimeText.setText(product.getInvestmentTime()+"天");
            moneyTitleText.setText("预期到期收益");
            productIncomeText.setText(product.getProductIncomeStr());
            incomeStatusText.setText(product.getIncomeMethod());
            productSharesText.setText(product.getProductSharesStr()+"元");
            starTime.setVisibility(View.VISIBLE);
            endTime.setVisibility(View.VISIBLE);
            recordListView.setVisibility(View.GONE);
            ransomButton.setVisibility(View.GONE);
            recordTitleText.setVisibility(View.GONE);
            startTimeText.setText(product.getBuyTimeStr());//起始时间 也是投资时间
            endTimeText.setText(product.getEndTimeStr());//结束时间
        }

        // Both listeners are set whatever the visibility, though the redeem button is hidden for
        // type "2".
        ransomButton.setOnClickListener(this);
        goOnButton.setOnClickListener(this);
        recordList = new ArrayList<GetMyBuyCurrentProductList>();
        // Starts with an empty list; the "buy" string is passed as the adapter's mode.
        recordAdapter = new RecordAdapter(this,recordList,"buy");
        recordListView.setAdapter(recordAdapter);


    }
    /**
     * Page number sent by loadRecords, starting at 1; it is only read there.
     */
    int pageIndex = 1;

    private void loadRecords(){
        Map<String,String> map = new HashMap<String,String>();
        map.put("Id",product.getId());
        map.put("PageIndex",pageIndex+"");
        // Sends a body like {"Id":"…","PageIndex":"1","PageSize":"10"}, one page of ten records
        // for this holding.
        map.put("PageSize","10");
        new ProductListRequestData(this, "GetMyBuyCurrentProductList", JsonUtils.toJson(map), this, false, FJWApplication.getInstance().getUser().getToken());
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.act_product_detail_ransom:{
                Intent i = new Intent(this,RansomActivity.class);
                // Passes ProductID, not the holding's Id, plus the share amount as shown text.
                i.putExtra("ProductId",product.getProductID());
                i.putExtra("ransom", product.getProductSharesStr());
                startActivity(i);
                // Finishing means back from RansomActivity does not return to this detail screen.
                finish();
            }
                break;
            case R.id.act_product_detail_goOn:{
                Intent i = new Intent(this, MainActivity.class);
                // MainActivity receives fid 1 and is started without finishing this screen.
                i.putExtra("fid",1);
                startActivity(i);
            }
            break;
        }


    }

}
