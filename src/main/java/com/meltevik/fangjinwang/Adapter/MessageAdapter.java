/*
 * Fills message rows with a title, a creation time and a dot view whose visibility follows the
 * message's read flag.
 */
package com.meltevik.fangjinwang.Adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.entity.MessageEntity;

import java.util.List;

public class MessageAdapter extends BaseListAdapter<MessageEntity> {


    public MessageAdapter(Activity activity, List<MessageEntity> items) {
        super(activity, items, R.layout.adapter_message);

    }

    @Override
    public void convert(ViewHolder holder, int position, MessageEntity item) {
        View iv = holder.findView(R.id.adapter_mesage_point);
        TextView title = holder.findView(R.id.adapter_message_title);

        TextView time = holder.findView(R.id.adapter_message_time);

        // An IsRead of "0" hides the dot. Any other value, null included, shows it; the
        // literal-first equals does not throw on null.
        if ("0".equals(item.getIsRead())) {
            iv.setVisibility(View.GONE);
        } else {
            iv.setVisibility(View.VISIBLE);
        }

        title.setText(item.getTitle());
        time.setText(item.getCreateTimeStr());
    }
}
