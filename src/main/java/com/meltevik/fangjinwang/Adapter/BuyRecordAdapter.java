/*
 * Fills purchase-record rows with the adapter_recommend layout: the phone goes in the name slot,
 * the buy time in the time slot and the amount in the status slot, which is always painted red.
 */
package com.meltevik.fangjinwang.Adapter;

import android.app.Activity;
import android.widget.TextView;

import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.entity.BuyRecord;

import java.util.List;

public class BuyRecordAdapter extends BaseListAdapter<BuyRecord> {
    public BuyRecordAdapter(Activity activity, List<BuyRecord> items) {
        super(activity, items, R.layout.adapter_recommend);

    }

    @Override
    public void convert(ViewHolder holder, int position, BuyRecord item) {
        TextView phoneTv = holder.findView(R.id.adapter_recommend_name);
        TextView timeTv = holder.findView(R.id.adapter_recommend_time);
        TextView statusTv = holder.findView(R.id.adapter_recommend_status);

        // The view ids keep their recommend names because RecommendAdapter uses the same layout.
        phoneTv.setText(item.getPhone());
        timeTv.setText(item.getBuyTime());
        statusTv.setText(item.getAmount());
        statusTv.setTextColor(activity.getResources().getColor(R.color.text_red));
    }
}
