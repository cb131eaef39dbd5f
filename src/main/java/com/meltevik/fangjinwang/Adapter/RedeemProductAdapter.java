/*
 * Fills rows of the user's redeemable products, with the parent product type choosing between two
 * row forms. Type "1" shows a last-redeem-time line and hides the date block and the term. Type
 * "2" shows the buy and end dates and the term in days. Rate, shares, income, status and title are
 * filled for every item whatever its type.
 */
package com.meltevik.fangjinwang.Adapter;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.library.util.DateUtils;
import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.entity.GetMyRedeemProduct;

import java.util.List;

public class RedeemProductAdapter extends BaseListAdapter<GetMyRedeemProduct> {
    public RedeemProductAdapter(Activity activity, List<GetMyRedeemProduct> items) {
        super(activity, items, R.layout.adapter_redeem_product);
    }

    @Override
    public void convert(ViewHolder holder, int position, GetMyRedeemProduct item) {
        TextView incomeTv = holder.findView(R.id.adapter_redeem_product_IncomeRate);
        TextView nameTv = holder.findView(R.id.adapter_redeem_product_nanme);
        TextView investmentTimeTv = holder.findView(R.id.adapter_redeem_product_InvestmentTime);
        TextView lastRedeemTiemTv = holder.findView(R.id.adapter_redeem_product_LastRedeemTimeStr);
        TextView sharesTv = holder.findView(R.id.adapter_redeem_product_ProductShares);
        TextView incomeTV = holder.findView(R.id.adapter_product_ProductIncome);
        TextView statusTV = holder.findView(R.id.adapter_product_StatusRemark);
        TextView buyTimeTV = holder.findView(R.id.adapter_product_BuyTime);
        TextView endTimeTV = holder.findView(R.id.adapter_product_EndTime);
        LinearLayout dateLayout = holder.findView(R.id.adapter_product_time_down);
        View lineVeiw = holder.findView(R.id.adapter_product_time_down_line);
        View lineView2 = holder.findView(R.id.adapter_redeem_product_InvestmentTime_line);

        // Views are shown or hidden in both branches because rows are recycled. A type other than
        // "1" or "2" changes none of them and keeps the previous item's form.
        if (item.getProductTypeParentID().equals("1")) { //活期
            dateLayout.setVisibility(View.GONE);
            lineVeiw.setVisibility(View.VISIBLE);
            lastRedeemTiemTv.setVisibility(View.VISIBLE);
            investmentTimeTv.setVisibility(View.GONE);
            lineView2.setVisibility(View.GONE);
            // The last-redeem text is parsed by DateUtils with the pattern "yyyy-MM-dd hh:mm:ss",
            // reformatted by DateUtils.formatDate and then placed after the label.
            lastRedeemTiemTv.setText("最后赎回时间："+ DateUtils.formatDate(DateUtils.parseDate(item.getLastRedeemTimeStr(),"yyyy-MM-dd hh:mm:ss"))) ;
        } else if (item.getProductTypeParentID().equals("2")) { //定期
            dateLayout.setVisibility(View.VISIBLE);
            lineVeiw.setVisibility(View.GONE);
            lastRedeemTiemTv.setVisibility(View.GONE);
            investmentTimeTv.setVisibility(View.VISIBLE);
            lineView2.setVisibility(View.VISIBLE);
            // The buy time is cut to its first ten characters, so it must be at least that long;
            // the end time is shown as given.
            buyTimeTV.setText("购买时间："+item.getBuyTimeStr().substring(0, 10));
            endTimeTV.setText("赎回时间："+item.getEndTimeStr());
            investmentTimeTv.setText(item.getInvestmentTime() + "天");
        }

        // These fields are filled for every product type.
        incomeTv.setText(item.getIncomeRateStr() + "%");
        sharesTv.setText(item.getProductSharesStr());
        incomeTV.setText(item.getProductIncomeStr());
        statusTV.setText(item.getStatusRemark());
        nameTv.setText(item.getTitle());
    }
}
