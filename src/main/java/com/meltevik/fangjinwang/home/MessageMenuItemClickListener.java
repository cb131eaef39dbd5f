/*
 * Deletes a message from the list when its swipe-menu item is clicked. It records the delete in
 * SpUtils, re-sorts fragment.messages and refreshes the adapter.
 */
package com.meltevik.fangjinwang.home;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.meltevik.fangjinwang.application.FJWConfig.MessageCenter;
import com.meltevik.fangjinwang.entity.MessageEntity;
import com.meltevik.fangjinwang.utils.ListUtils;
import com.meltevik.fangjinwang.utils.SpUtils;

/**
* <BR> 消息列表的删除菜单点击事件: the swiped message gets its MsgCenter record with action 1, which ListUtils.sort drops
*/
class MessageMenuItemClickListener implements SwipeMenuListView.OnMenuItemClickListener {
    final MessageFragment fragment;

    MessageMenuItemClickListener(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        // position indexes messages directly, so the list must match the adapter's rows in the
        // same order.
        MessageEntity entity = fragment.messages.get(position);
        SpUtils.getInstance(fragment.getActivity()).saveMessageRead(entity.getId(), MessageCenter.TYPE_MESSAGE, MessageCenter.ACTION_DELETE);
        // Sorting runs after the save, since the saved record is what makes it drop this message.
        ListUtils.sort(fragment.messages, MessageCenter.TYPE_MESSAGE);
        fragment.adapter.notifyDataSetChanged();
        // Returning false lets the swipe menu close after the click.
        return false;
    }
}
