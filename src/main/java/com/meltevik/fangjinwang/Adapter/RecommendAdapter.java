/*
 * Fills referral rows from the adapter_recommend layout with the friend's phone, a time and a
 * status text, and leaves the status color as the layout sets it.
 */
package com.meltevik.fangjinwang.Adapter;

import android.app.Activity;
import android.widget.TextView;

import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.entity.RecommendFriend;

import java.util.List;

public class RecommendAdapter extends BaseListAdapter<RecommendFriend> {
    public RecommendAdapter(Activity activity, List<RecommendFriend> items) {
        super(activity, items, R.layout.adapter_recommend);

    }

    @Override
    public void convert(ViewHolder holder, int position, RecommendFriend item) {
        TextView phoneTv = holder.findView(R.id.adapter_recommend_name);
        TextView timeTv = holder.findView(R.id.adapter_recommend_time);
        TextView statusTv = holder.findView(R.id.adapter_recommend_status);

        // Every field is set on each bind, so a recycled row shows only the current item's values.
        phoneTv.setText(item.getFriendPhone());
        timeTv.setText(item.getTime());
        statusTv.setText(item.getStatusText());
    }
}
