/*
 * Shows bill types as filter cells in the adapter_popu_filtrate layout. One position is
 * highlighted in blue, and the divider is hidden on every fourth cell.
 */
package com.meltevik.fangjinwang.Adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.entity.BillType;

import java.util.List;

public class FilterAdapter extends BaseListAdapter<BillType> {

    /**
     * Position of the highlighted cell. It starts at 0, so the first cell is highlighted until it
     * is set otherwise. The setter does not refresh the list; the caller must call
     * notifyDataSetChanged.
     */
    private int selectedIndex;

    public FilterAdapter(Activity activity, List<BillType> items) {
        super(activity, items, R.layout.adapter_popu_filtrate);

    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public void convert(ViewHolder holder, int position, BillType item) {
        View line = holder.findView(R.id.adapter_popu_filtrate_line);
        TextView textView = holder.findView(R.id.adapter_popu_filtrate_text);
        textView.setText(item.getBillTypeStr());

        // Positions 3, 7, 11 and so on hide the line and all others show it. Both states are set
        // because rows are recycled.
        if (position % 4 == 3) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }

        if (selectedIndex == position) {
            textView.setTextColor(activity.getResources().getColor(R.color.text_blue));
        } else {
            textView.setTextColor(activity.getResources().getColor(R.color.text_black));
        }

    }
}
