/*
 * Fills an adapter_product row from one TerminalBill. type is fixed at construction and changes
 * only the income label, so the same income field reads as expected income for type 1 and as paid
 * income otherwise.
 */
package com.meltevik.fangjinwang.Adapter;

import android.app.Activity;
import android.widget.TextView;

import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.entity.TerminalBill;

import java.util.List;

/**
 * The holdings of one product type in adapter_product rows. Type 1 lists invested holdings with
 * their expected income; any other type lists redeemed ones with the income they paid.
 */
public class TerminalBillAdapter extends BaseListAdapter<TerminalBill> {

    private int type;

    public TerminalBillAdapter(Activity activity, List<TerminalBill> items, int type) {
        super(activity, items, R.layout.adapter_product);
        this.type = type;
    }

    @Override
    public void convert(ViewHolder holder, int position, TerminalBill item) {
        TextView nameTv = holder.findView(R.id.adapter_product_nanme);
        TextView incomTv = holder.findView(R.id.adapter_product_IncomeRate);
        TextView incomeTv = holder.findView(R.id.adapter_product_YesterdayIncome);
        TextView incomNaTv = holder.findView(R.id.adapter_product_income_name);
        TextView sharesTv = holder.findView(R.id.adapter_product_ProductShares);
        TextView timeTv = holder.findView(R.id.adapter_product_date);
        TextView enddateTv = holder.findView(R.id.adapter_product_enddate);

        nameTv.setText(item.getTitle());
        // The rate gets a percent sign, the investment time a day unit and the end date a due
        // suffix; the values are shown as the entity returns them.
        incomTv.setText(item.getIncomeRate() + "%");
        incomeTv.setText(item.getIncome());
        incomNaTv.setText(type == 1 ? "预计到期收益（元）" : "赎回收益（元）");
        sharesTv.setText(item.getShares());
        timeTv.setText(item.getInvestmentTime() + "天");
        enddateTv.setText(item.getEndTime() + "到期");
    }
}
