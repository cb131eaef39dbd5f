/*
 * Shows HelpType entries as grid cells, handing each icon URL to ImageLoaderUtils and setting the
 * title.
 */
package com.meltevik.fangjinwang.Adapter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.entity.HelpType;
import com.meltevik.fangjinwang.utils.ImageLoaderUtils;

import java.util.List;

/**
 * Help categories in grid cells of adapter_help_type: icon over title.
 */
public class HelpTypeAdapter extends BaseListAdapter<HelpType> {

    public HelpTypeAdapter(Activity activity, List<HelpType> items) {
        super(activity, items, R.layout.adapter_help_type);
    }

    /**
     * Refills the list given to the constructor in place, because the caller's click handler
     * reads its own list by grid position. A null list empties it.
     */
    @Override
    public void setData(List<HelpType> list) {
        // The argument must be a different list object from the held one, since clearing first
        // would empty it too.
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public void convert(ViewHolder holder, int position, HelpType item) {
        ImageView icon = holder.findView(R.id.adapter_help_type_image);
        TextView title = holder.findView(R.id.adapter_help_type_title);

        ImageLoaderUtils.loadImage(activity, item.getImgUrl(), icon);
        title.setText(item.getTitle());
    }
}
