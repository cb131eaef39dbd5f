/*
 * Fills bill rows from the adapter_bill layout with a title, a line joining the bill date and the
 * intro, and the amount text, colored by the amount type.
 */
package com.meltevik.fangjinwang.Adapter;

import android.app.Activity;
import android.widget.TextView;

import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.entity.BillData;

import java.util.List;

public class BillAdapter extends BaseListAdapter<BillData> {


    public BillAdapter(Activity activity, List<BillData> items) {
        super(activity, items, R.layout.adapter_bill);
    }

    @Override
    public void convert(ViewHolder holder, int position, BillData item) {
        TextView titleTv = holder.findView(R.id.adapter_bill_title);
        TextView contentTv = holder.findView(R.id.adapter_bill_content);
        TextView moneyTv = holder.findView(R.id.adapter_bill_money);

        
        titleTv.setText(item.getTitle());
        contentTv.setText(item.getBillDate()+" "+item.getIntro());
        moneyTv.setText(item.getBillAmountStr());

        // Only an amount type of exactly "1" paints the amount red; other values paint it green.
        // The color is set in both branches because a recycled row keeps the color from its
        // previous item.
        if (item.getAmountType().equals("1")){
            moneyTv.setTextColor(activity.getResources().getColor(R.color.text_red));
        }else{
            moneyTv.setTextColor(activity.getResources().getColor(R.color.text_green));
        }

    }
}
