// Stand-in for com.baoyz.swipemenulistview.SwipeMenu of the baoyz SwipeMenuListView library (not served by any
// registry): the items of one row's menu, in the order they are added.
package com.baoyz.swipemenulistview;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {

    /**
     * Never read here; the library's SwipeMenu returns it from getContext().
     */
    private final Context context;
    private final List<SwipeMenuItem> menuItems = new ArrayList<SwipeMenuItem>();

    public SwipeMenu(Context context) {
        this.context = context;
    }

    public void addMenuItem(SwipeMenuItem item) {
        menuItems.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return menuItems;
    }
}
