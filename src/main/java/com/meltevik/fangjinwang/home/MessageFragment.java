/*
 * Shows the member's messages page by page, ten per request, with pull-to-refresh, load-more and a
 * swipe delete menu, or a login prompt when nobody is logged in. The listener and request objects
 * it creates work on its package fields: MessageListRequest appends to messages and advances
 * pageIndex, MessageRefreshListener resets them, and MessageItemClickListener reads them. Two
 * EventBus events keep a read-state list, stored in SpUtils under KEY_MSG_CENTER, in step with the
 * screen. One marks every shown message read, and the other flags every stored record as deleted.
 */
package com.meltevik.fangjinwang.home;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.cjj.MaterialRefreshLayout;
import com.meltevik.fangjinwang.Adapter.MessageAdapter;
import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.activity.LoginActivity;
import com.meltevik.fangjinwang.application.BaseFragment;
import com.meltevik.fangjinwang.application.FJWApplication;
import com.meltevik.fangjinwang.application.FJWConfig.MessageCenter;
import com.meltevik.fangjinwang.entity.MessageEntity;
import com.meltevik.fangjinwang.entity.MessageIsRead;
import com.meltevik.fangjinwang.event.DeleteReadedMessageEvent;
import com.meltevik.fangjinwang.event.SetReadedMessageEvent;
import com.meltevik.fangjinwang.utils.JsonUtils;
import com.meltevik.fangjinwang.utils.ListUtils;
import com.meltevik.fangjinwang.utils.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MessageFragment extends BaseFragment implements View.OnClickListener {


    /**
     * Value put into isRead for a read message, here and in MessageItemClickListener.
     */
    public static final String READ_FLAG = "0";
    /**
     * Backing list shared with the adapter, so each change must be followed by
     * notifyDataSetChanged.
     */
    List<MessageEntity> messages = new ArrayList<>();
    private ListView listView;
    private Button loginButton;
    private View emptyView;
    MessageAdapter adapter;
    private EventBus eventBus;
    //下拉刷新条目
    MaterialRefreshLayout refreshLayout;
    //页码
    int pageIndex = 1;
    /**
     * Supplies the swipe menu for every row.
     */
    SwipeMenuCreator swipeMenuCreator = new MessageSwipeMenuCreator(this);

    @Override
    public int getLayout() {
        return R.layout.fragment_message;
    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy, so the two @Subscribe methods get events
        // only in between.
        eventBus = EventBus.getDefault();
        eventBus.register(this);
        refreshLayout = (MaterialRefreshLayout) findViewById(R.id.fragment_message_pull);
        // The layout must supply a SwipeMenuListView for this id, because the next lines cast to
        // it.
        listView = (ListView) findViewById(R.id.fragment_message_list);
        ((SwipeMenuListView) listView).setMenuCreator(swipeMenuCreator);
        ((SwipeMenuListView) listView).setOnMenuItemClickListener(new MessageMenuItemClickListener(this));
        emptyView = findViewById(R.id.fragment_message_nodata);
        loginButton = (Button) findViewById(R.id.fragment_message_login);
        loginButton.setOnClickListener(this);
        adapter = new MessageAdapter(activity, messages);
        listView.setAdapter(adapter);

        // Enables the load-more gesture, which MessageRefreshListener.onRefreshLoadMore handles.
        refreshLayout.setLoadMore(true);

        refreshLayout.setMaterialRefreshListener(new MessageRefreshListener(this));

        listView.setOnItemClickListener(new MessageItemClickListener(this));

        // When nobody is logged in, only the empty view with its login button shows and no request
        // is sent.
        if (!FJWApplication.getInstance().isLogin()) {
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            loadMessages();
        }
    }

    /**
     * Sends one request for page pageIndex without clearing messages. A caller that wants a fresh
     * list sets pageIndex to 1 and clears first, as MessageRefreshListener.onRefresh does.
     * Example: after two successful loads pageIndex is 3, so this asks for messages 21 to 30.
     */
    final void loadMessages() {
        emptyView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        Map<String, String> params = new HashMap<>();
        params.put("PageIndex", pageIndex + "");
        params.put("PageSize", "10");//每页的大小
        new MessageListRequest(this, "MemberMessageList", JsonUtils.toJson(params), getActivity(), false, FJWApplication.getInstance().getUser().getToken());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_message_login:
                startActivityForResult(new Intent(getActivity(), LoginActivity.class), LoginActivity.RESULT_LOGOUT);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from page 1 only when the login screen was opened from this fragment's button
        // and came back with REQUEST_LOGIN.
        if (requestCode == LoginActivity.RESULT_LOGOUT && resultCode == LoginActivity.REQUEST_LOGIN) {
            pageIndex = 1;
            loadMessages();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        eventBus.unregister(this);
    }

    @Subscribe
    public void onEvent(SetReadedMessageEvent event) {
        // 把所有消息标记为已读

        List<MessageIsRead> messageIsReads = SpUtils.getInstance(FJWApplication.getInstance().getApplication()).getMessageList(SpUtils.KEY_MSG_CENTER, MessageIsRead[].class);
        // With no stored records yet, it starts an empty list so every shown message gets one.
        if (messageIsReads == null) messageIsReads = new ArrayList<>();
        for (MessageEntity entity : messages) {

            // containsMessage skips ids already recorded, including ones added earlier in this
            // loop, so repeating the event adds no duplicates.
            if (!containsMessage(messageIsReads, entity.getId())) {
                messageIsReads.add(new MessageIsRead(entity.getId(), MessageCenter.TYPE_MESSAGE, MessageCenter.ACTION_DEFAULT));
            }
            entity.setIsRead(READ_FLAG);//表示已读
        }
        SpUtils.getInstance(FJWApplication.getInstance().getApplication()).putObject(SpUtils.KEY_MSG_CENTER, messageIsReads);

        // Re-sorted after the read flags change, then redrawn.
        ListUtils.sort(messages, MessageCenter.TYPE_MESSAGE);
        adapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onEvent(DeleteReadedMessageEvent event) {
        List<MessageIsRead> messageIsReads = SpUtils.getInstance(FJWApplication.getInstance().getApplication()).getMessageList(SpUtils.KEY_MSG_CENTER, MessageIsRead[].class);
        // With nothing stored, the method returns before re-sorting or redrawing.
        if (messageIsReads == null) return;
        // Every stored record is flagged, including ids not in the current page. The messages list
        // itself is not shrunk here.
        for (MessageIsRead record : messageIsReads) {
            record.setAction(MessageCenter.ACTION_DELETE);
        }
        SpUtils.getInstance(FJWApplication.getInstance().getApplication()).putObject(SpUtils.KEY_MSG_CENTER, messageIsReads);

        ListUtils.sort(messages, MessageCenter.TYPE_MESSAGE);
        adapter.notifyDataSetChanged();
    }

    /**
     * Linear search by id. It returns false for a null or empty list, and elements that are not
     * MessageIsRead never match.
     */
    private <T> boolean containsMessage(List<T> list, long id) {
        if (list == null || list.size() < 1) {
            return false;
        }
        for (T t : list) {
            if (t instanceof MessageIsRead) {
                if (((MessageIsRead) t).getId() == id) {
                    return true;
                }
            }
        }
        return false;
    }
}
