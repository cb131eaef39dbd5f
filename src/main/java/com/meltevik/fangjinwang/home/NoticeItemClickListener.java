/*
 * Handles row taps in NoticeFragment's list: it turns a position into a notice and hands the
 * notice's id to NoticeDetailActivity.
 */
package com.meltevik.fangjinwang.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.meltevik.fangjinwang.activity.NoticeDetailActivity;
import com.meltevik.fangjinwang.application.FJWConfig.MessageCenter;
import com.meltevik.fangjinwang.entity.MessageEntity;
import com.meltevik.fangjinwang.utils.SpUtils;

class NoticeItemClickListener implements AdapterView.OnItemClickListener {
    final NoticeFragment fragment;

    NoticeItemClickListener(NoticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // position indexes messages directly, so messages must hold the same items in the same
        // order as the list shows.
        MessageEntity entity = fragment.messages.get(position);
        // Marks the item read locally and saves that through SpUtils before opening the detail,
        // which gets the id cast to int.
        entity.setIsRead(MessageFragment.READ_FLAG);
        // Refreshing the adapter right away redraws the row in its read state before the new
        // screen opens.
        fragment.adapter.notifyDataSetChanged();
        // The record is saved under TYPE_NOTICE with ACTION_DEFAULT, unlike the message list's
        // delete record.
        SpUtils.getInstance(fragment.getActivity()).saveMessageRead(entity.getId(), MessageCenter.TYPE_NOTICE, MessageCenter.ACTION_DEFAULT);
        Intent intent = new Intent(fragment.getActivity(), NoticeDetailActivity.class);
        // The extra goes as an int under the key "Id", so the detail screen must read it with that
        // key and type.
        intent.putExtra("Id", (int) entity.getId());
        fragment.startActivity(intent);
    }
}
