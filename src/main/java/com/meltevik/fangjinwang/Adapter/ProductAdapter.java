/*
 * Fills rows for the user's held products with name, income rate and shares, and switches the rest
 * of the row between two forms by the parent product type.
 */
package com.meltevik.fangjinwang.Adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.entity.GetMyProduct;
import com.meltevik.fangjinwang.utils.StringUtils;

import java.util.List;

public class ProductAdapter extends BaseListAdapter<GetMyProduct> {

    public ProductAdapter(Activity activity, List<GetMyProduct> items) {
        super(activity, items, R.layout.adapter_product);
    }

    @Override
    public void convert(ViewHolder holder, int position, GetMyProduct item) {
        TextView nameTv = holder.findView(R.id.adapter_product_nanme);
        TextView incomTv = holder.findView(R.id.adapter_product_IncomeRate);
        TextView yesterdayTv = holder.findView(R.id.adapter_product_YesterdayIncome);
        TextView proShareTv = holder.findView(R.id.adapter_product_ProductShares);
        TextView timeTv = holder.findView(R.id.adapter_product_date);
        View line = holder.findView(R.id.adapter_product_date_line);

        TextView enddateTv = holder.findView(R.id.adapter_product_enddate);
        TextView incomNaTv = holder.findView(R.id.adapter_product_income_name);

        nameTv.setText(item.getTitle());
        // Appending an empty string turns the rate into text before formatDecimal formats it to
        // two decimals; a percent sign is then added.
        incomTv.setText(StringUtils.formatDecimal(item.getIncomeRateStr() + "",2,"0")+"%");
        proShareTv.setText(item.getProductSharesStr());


        // Type "1" hides the term, its divider and the end date, and shows yesterday's income.
        // Type "2" shows them, with the term in days, the end date and the expected income at
        // maturity. Any other type sets none of these views, so a recycled row keeps what the
        // previous item left there.
        if (item.getProductTypeParentID().equals("1")){
            timeTv.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            enddateTv.setVisibility(View.GONE);
            incomNaTv.setText("昨日收益（元）");
            yesterdayTv.setText(item.getYesterdayIncomeStr());
        }else if (item.getProductTypeParentID().equals("2")){
            timeTv.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            enddateTv.setVisibility(View.VISIBLE);
            timeTv.setText(item.getInvestmentTime()+"天");
            enddateTv.setText(item.getEndTimeStr()+"到期");
            incomNaTv.setText("预计到期收益（元）");
            yesterdayTv.setText(item.getProductIncomeStr());
        }
    }
}
