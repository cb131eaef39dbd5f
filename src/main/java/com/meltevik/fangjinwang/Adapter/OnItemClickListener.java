/*
 * Callback for a click on a row view at the given position.
 */
package com.meltevik.fangjinwang.Adapter;

import android.view.View;

/**
 * Content: listview点击事件<br>
 */
public interface OnItemClickListener {

    void onItemClick(View view, int position);
}
