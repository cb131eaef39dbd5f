/*
 * Inflates one list row, stores itself in the row's tag and caches child views by id.
 * BaseListAdapter can then reuse a recycled row and its views without searching again.
 */
package com.meltevik.fangjinwang.Adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * listview的adapter的ViewHolder简化类
 *
 */
public class ViewHolder {

    private final SparseArray<View> views;

    private View rootView;

    private ViewHolder(Context context, ViewGroup parent, int layoutId,
                       int position) {
        this.views = new SparseArray<View>();

        // Inflating with the parent but with attachToRoot false gives the row the parent's layout
        // params without adding it; the list adds the row itself.
        rootView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        System.out.println(rootView+"----");
        rootView.setTag(this);
    }

    public static ViewHolder get(Context context, View convertView,
                                 ViewGroup parent, int layoutId, int position) {
        // A non-null convertView must have been made by this class, since its tag is cast back to
        // ViewHolder. The position argument plays no part.
        return convertView == null ? new ViewHolder(context, parent, layoutId,
                position) : (ViewHolder) convertView.getTag();
    }

    public <T extends View> T findView(int viewId) {
        View view = views.get(viewId);
        // A missing id caches null, and because the cache treats null as absent, that id is
        // searched again on the next call.
        if (view == null) {
            view = rootView.findViewById(viewId);
            views.put(viewId, view);

        }
        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // at the caller's assignment.
        return (T) view;
    }

    public <T extends View> T getView(int viewId) {
        return findView(viewId);
    }

    public View getRootView() {
        return rootView;
    }

}
