// Stand-in for com.baoyz.swipemenulistview.SwipeMenuCreator of the baoyz SwipeMenuListView library (not served
// by any registry): fills the menu of a list row with its items.
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
