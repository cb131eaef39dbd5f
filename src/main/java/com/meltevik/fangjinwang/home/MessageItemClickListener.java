/*
 * Marks a tapped message read on screen and in SpUtils storage, then opens its detail screen with
 * the message id.
 */
package com.meltevik.fangjinwang.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.meltevik.fangjinwang.activity.MessageDetailActivity;
import com.meltevik.fangjinwang.application.FJWConfig.MessageCenter;
import com.meltevik.fangjinwang.entity.MessageEntity;
import com.meltevik.fangjinwang.utils.SpUtils;

/**
* <BR>   消息列表点击事件
*/
class MessageItemClickListener implements AdapterView.OnItemClickListener {
    final MessageFragment fragment;

    MessageItemClickListener(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes messages directly, which is the same list the adapter was built on.
        MessageEntity entity = fragment.messages.get(position);
        entity.setIsRead(MessageFragment.READ_FLAG);//已读
        fragment.adapter.notifyDataSetChanged();
        // Recorded with the same type and action that MessageFragment's mark-all handler uses.
        SpUtils.getInstance(fragment.getActivity()).saveMessageRead(entity.getId(), MessageCenter.TYPE_MESSAGE, MessageCenter.ACTION_DEFAULT);

        Intent intent = new Intent(fragment.activity, MessageDetailActivity.class);
        // The long id is narrowed to int for the "Id" extra.
        intent.putExtra("Id", (int) entity.getId());
        fragment.startActivity(intent);
    }
}
