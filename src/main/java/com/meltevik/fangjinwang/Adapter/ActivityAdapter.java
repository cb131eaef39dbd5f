/*
 * Binds activity entries into rows of the adapter_activity layout. BaseListAdapter inflates or
 * reuses the row and then calls convert, which fills an image, a title and a creation-time text.
 */
package com.meltevik.fangjinwang.Adapter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.entity.ActivityEntity;
import com.meltevik.fangjinwang.utils.ImageLoaderUtils;

import java.util.List;

public class ActivityAdapter extends BaseListAdapter<ActivityEntity> {


    public ActivityAdapter(Activity activity, List<ActivityEntity> items) {
        super(activity, items, R.layout.adapter_activity);

    }

    @Override
    public void convert(ViewHolder holder, int position, ActivityEntity item) {
        ImageView ic = holder.findView(R.id.adapter_activity_image);
        TextView title = holder.findView(R.id.adapter_activity_title);
        TextView time = holder.findView(R.id.adapter_activity_time);

        // The image goes through ImageLoaderUtils with the held Activity as context, so this line
        // hands the URL and the ImageView to that loader instead of setting the image directly.
        ImageLoaderUtils.loadImage(activity,item.getImageUrl(),ic);
        title.setText(item.getTitle());
        time.setText(item.getCreateTimeStr());
    }
}
