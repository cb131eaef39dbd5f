/*
 * Gives each row of the message list one swipe-revealed delete button. MessageFragment.initView
 * sets this creator together with MessageMenuItemClickListener, which handles taps on the button.
 */
package com.meltevik.fangjinwang.home;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.utils.DensityUtils;

/**
* <BR> 消息列表的删除菜单
*/
class MessageSwipeMenuCreator implements SwipeMenuCreator {
    final MessageFragment fragment;

    MessageSwipeMenuCreator(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void create(SwipeMenu menu) {
        // Built from the fragment's activity, so the fragment must be attached whenever the list
        // asks for menus.
        SwipeMenuItem deleteItem = new SwipeMenuItem(fragment.getActivity());
        // set item background
        deleteItem.setBackground(new ColorDrawable(Color.rgb(0xC7, 0x01,
                        0x01)));
        // set item width
        deleteItem.setWidth(DensityUtils.dp2px(fragment.getActivity(), 90.0F));
        // The label comes from the item_delete string resource.
        deleteItem.setTitle(fragment.getString(R.string.item_delete));
        deleteItem.setTitleSize(18);
        deleteItem.setTitleColor(Color.WHITE);
        // add to menu
        menu.addMenuItem(deleteItem);
    }
}
