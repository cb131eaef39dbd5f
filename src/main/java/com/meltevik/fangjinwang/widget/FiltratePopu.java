/*
 * Drop-down popup that shows a grid of bill types below an anchor view and reports picks through
 * onPopuBack. The constructor builds the grid, its FilterAdapter and the PopupWindow once. A tap
 * marks the cell in the adapter, redraws the grid and passes the grid position to OnClick. Any
 * dismissal, by an outside tap or by dismiss(), calls the callback's dismiss. The popup stays open
 * after a pick unless the caller closes it.
 */
package com.meltevik.fangjinwang.widget;

import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.meltevik.fangjinwang.Adapter.FilterAdapter;
import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.application.BaseActivity;
import com.meltevik.fangjinwang.entity.BillType;

import java.util.List;

/**
 * 筛选框弹窗
 */
public class FiltratePopu {


    private PopupWindow popupWindow;
    /**
     * Anchor for showAsDropDown; its width at construction becomes the popup's width.
     */
    private View down_view;
    private View view;
    /**
     * May be null; both the item click and the dismiss listener check before calling it.
     */
    onPopuBack onBack;
    FilterAdapter adapter;

    public FiltratePopu(BaseActivity activity, List<BillType> billTypes, View down_view,
                        onPopuBack onBack) {
        this.down_view = down_view;
        this.onBack = onBack;
        view = LayoutInflater.from(activity).inflate(R.layout.popu_filtrate, null, false);
        GridView gridView = (GridView) view.findViewById(R.id.popu_filtrate_grid);
        adapter = new FilterAdapter(activity,billTypes);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The highlight is updated before the callback. The grid position is what
                // OnClick receives as id.
                adapter.setSelectedIndex(position);
                adapter.notifyDataSetChanged();
                if (FiltratePopu.this.onBack != null)
                    FiltratePopu.this.onBack.OnClick(position);


            }
        });
        // getWidth is 0 before the anchor is laid out, and later size changes of the anchor are
        // not followed.
        popupWindow = new PopupWindow(view, down_view.getWidth(), ViewGroup.LayoutParams
                .WRAP_CONTENT);
        popupWindow.setFocusable(true);
        // Outside taps only dismiss a PopupWindow that has a background, so an empty
        // BitmapDrawable supplies one.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (FiltratePopu.this.onBack != null)
                    FiltratePopu.this.onBack.dismiss();
            }
        });
    }
    /**
     * Redraws the grid after the caller changes the data behind the adapter.
     */
    public void  notifyDataSetChanged(){
        adapter.notifyDataSetChanged();
    }

    public boolean isShow() {

        return popupWindow.isShowing();
    }

    public void show() {

        if (popupWindow != null)
            popupWindow.showAsDropDown(down_view);


    }

    public void dismiss() {

        if (popupWindow != null)
            popupWindow.dismiss();
    }

    /**
     * OnClick receives the grid position, not an id stored in a BillType.
     */
    public interface onPopuBack {
        void OnClick(int id);

        void dismiss();
    }
}
