/*
 * Exercises the message centre, notices, activities and push handling for a logged-in member, with
 * expected texts taken from the server's seed data. rows() turns on-screen rows into "title 1|0"
 * strings, so one assertion checks both order and read dots. openMessages() logs in only once per
 * test and waits for rows; opening the centre a second time checks that a change reached the
 * server. Swipes and pulls are built from touch events by drag(), and popup menus are read as the
 * app's latest popup window.
 */
package com.meltevik.fangjinwang;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meltevik.fangjinwang.activity.ActivityDetailActivity;
import com.meltevik.fangjinwang.activity.ActivityHot;
import com.meltevik.fangjinwang.activity.MainActivity;
import com.meltevik.fangjinwang.activity.MessageActivity;
import com.meltevik.fangjinwang.activity.MessageDetailActivity;
import com.meltevik.fangjinwang.activity.NoticeDetailActivity;
import com.meltevik.fangjinwang.activity.WebViewActivity;
import com.meltevik.fangjinwang.application.FJWApplication;
import com.meltevik.fangjinwang.entity.ActivityEntity;
import com.meltevik.fangjinwang.entity.BannerEntity;
import com.meltevik.fangjinwang.entity.NewActivityInfo;
import com.meltevik.fangjinwang.home.ActivityListFragment;
import com.meltevik.fangjinwang.home.NoticeFragment;
import com.meltevik.fangjinwang.widget.BannerShareDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MessageTest extends AppTest {

    @Test
    public void theMembersMessagesAreListedUnreadFirst() {
        MessageActivity center = openMessages();
        // The two unread rows, with dots, come before the read one.
        assertEquals(List.of("充值成功 1", "加息券到账 1", "提现到账 0"), rows(center));
    }

    @Test
    public void theNoticesTabListsTheNotices() {
        MessageActivity center = openMessages();
        showNotices(center);
        assertEquals(List.of("系统维护公告 1", "节假日服务安排 1"), rows(center));
    }

    @Test
    public void anOpenedMessageShowsAndReadsAsReadAfterwards() throws Exception {
        MessageActivity center = openMessages();
        // A null view is enough for the listener; opening row 0 clears its dot at once, before the
        // detail screen loads.
        list(center).performItemClick(null, 0, 0);
        assertEquals("充值成功 0", rows(center).get(0));
        Activity detail = next(center);
        assertTrue(detail instanceof MessageDetailActivity);
        waitFor(() -> text(detail, R.id.content).contains("已到账"));
        assertEquals("充值成功", text(detail, R.id.title));
        // After reopening, the remaining unread message comes first and the opened one follows it.
        assertEquals(List.of("加息券到账 1", "充值成功 0", "提现到账 0"), rows(openMessages()));
    }

    @Test
    public void anOpenedNoticeStaysReadOnTheNextVisit() throws Exception {
        MessageActivity center = openMessages();
        showNotices(center);
        // Position 1 is the second notice.
        list(center).performItemClick(null, 1, 1);
        Activity detail = next(center);
        assertTrue(detail instanceof NoticeDetailActivity);
        waitFor(() -> text(detail, R.id.title).equals("节假日服务安排"));
        // A fresh screen loads anew, so the cleared dot must come from the server.
        MessageActivity again = start(MessageActivity.class);
        showNotices(again);
        assertEquals(List.of("系统维护公告 1", "节假日服务安排 0"), rows(again));
    }

    @Test
    public void aSwipedDeleteRemovesThatMessageAlsoOnTheNextVisit() {
        MessageActivity center = openMessages();
        // Swipes the second row, the unread one.
        swipeLeft(list(center), 1);
        // The popup's first child is the delete entry.
        TextView item = (TextView) ((ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView()).getChildAt(0);
        assertEquals("删除", item.getText().toString());
        item.performClick();
        assertEquals(List.of("充值成功 1", "提现到账 0"), rows(center));
        // Opening the centre again confirms the deletion reached the server.
        assertEquals(List.of("充值成功 1", "提现到账 0"), rows(openMessages()));
    }

    @Test
    public void deletingReadMessagesDropsTheOpenedOneForGood() {
        MessageActivity center = openMessages();
        list(center).performItemClick(null, 0, 0);
        handleMessages(center, R.id.tv_del_message);
        // Only the opened message goes; the third row, already shown as read, stays in both lists.
        assertEquals(List.of("加息券到账 1", "提现到账 0"), rows(center));
        assertEquals(List.of("加息券到账 1", "提现到账 0"), rows(openMessages()));
    }

    @Test
    public void markingAllReadReadsEveryListedMessage() {
        MessageActivity center = openMessages();
        handleMessages(center, R.id.tv_had_read);
        assertEquals(List.of("充值成功 0", "加息券到账 0", "提现到账 0"), rows(center));
        // The rows on screen keep their order, but the reloaded list comes back in a different
        // order.
        assertEquals(List.of("充值成功 0", "提现到账 0", "加息券到账 0"), rows(openMessages()));
    }

    @Test
    public void loadingMorePastTheLastPageKeepsTheList() {
        MessageActivity center = openMessages();
        View refresh = center.getVisibleFragment().getView().findViewById(R.id.fragment_message_pull);
        // Dragging up from y 300 to 100 asks for the next page; the seed has only three messages,
        // so a no-more-data toast is shown.
        drag(refresh, 300, 300, 300, 100);
        waitFor(() -> "没有数据了".equals(ShadowToast.getTextOfLatestToast()));
        // The three rows stay, neither cleared nor doubled.
        assertEquals(3, rows(center).size());
    }

    @Test
    public void hotActivitiesListTheRunningOnesAndOpenTheirLinkWithItsShareInfo() {
        login("13800000001", "abc123");
        ActivityHot hot = start(ActivityHot.class);
        ListView list = hot.findViewById(android.R.id.list);
        waitFor(() -> list.getAdapter().getCount() > 1);
        assertEquals(List.of("新手福利", "邀请好友赢奖励"), activityTitles(list));
        // Position 2 opens the invite activity, as the URL below confirms.
        list.performItemClick(null, 2, 2);
        // peek does not remove the intent, so the get on the next line still returns it.
        waitFor(() -> shadowOf(hot).peekNextStartedActivity() != null);
        Intent web = shadowOf(hot).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://www.example.com/act/invite", web.getStringExtra("URL"));
        // The share link travels as the NewActivityInfo extra named "homehot".
        assertEquals("http://www.example.com/act/invite?share=1", ((NewActivityInfo) web.getSerializableExtra("homehot")).getShareToLink());
        // The web screen starts with the same intent, so it receives the activity info.
        WebViewActivity page = start(WebViewActivity.class, web);
        click(page, R.id.iv_right);
        BannerShareDialog dialog = (BannerShareDialog) ShadowDialog.getLatestDialog();
        // shareBean is private and is read through ShareTest.field.
        BannerEntity shared = (BannerEntity) ShareTest.field(dialog, "shareBean");
        assertEquals("邀请好友赢奖励", shared.getTitle());
        assertEquals("邀请好友赢奖励", shared.getShareTitle());
        assertEquals("好友首投，双方得加息券", shared.getShareIntro());
        // The icon is expected as an absolute URL under the server's base address.
        assertEquals(server.baseUrl() + "files/share_icon.png", shared.getShareIcon());
        assertEquals("http://www.example.com/act/invite?share=1", shared.getShareLink());
        dialog.findViewById(R.id.rl_up).performClick();
        // The toast names the platform of the clicked share target.
        waitFor(() -> "WEIXIN 分享成功啦".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theActivitiesTabListsEveryActivityAndOpensItsLink() {
        MessageActivity center = openMessages();
        click(center, R.id.btn_right);
        waitFor(() -> center.getVisibleFragment() instanceof ActivityListFragment);
        ListView list = center.getVisibleFragment().getView().findViewById(R.id.fragment_activity_list);
        waitFor(() -> list.getAdapter().getCount() > 0);
        // This tab lists three activities, one more than the hot-activities screen shows.
        assertEquals(List.of("新手福利", "邀请好友赢奖励", "周年庆"), activityTitles(list));
        list.performItemClick(null, 0, 0);
        assertEquals("http://www.example.com/act/newbie", shadowOf(center).getNextStartedActivity().getStringExtra("URL"));
    }

    @Test
    public void anActivitysDetailShowsItsTitleAndContent() {
        login("13800000001", "abc123");
        ActivityDetailActivity detail = start(ActivityDetailActivity.class,
                new Intent(app, ActivityDetailActivity.class).putExtra("Id", 902));
        waitFor(() -> text(detail, R.id.title).equals("邀请好友赢奖励"));
        assertEquals("好友完成首投，双方各得加息券一张。", text(detail, R.id.content));
    }

    @Test
    public void anOpenedNotificationWithALinkOpensIt() throws Exception {
        // The extra is JSON whose id field holds a link.
        Intent opened = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"id\":\"http://www.example.com/act/newbie\"}");
        // idle lets the app's receiver handle the broadcast.
        app.sendBroadcast(opened);
        idle(100);
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Building and setting up the main screen with that intent runs its creation, which starts
        // the web screen.
        ActivityController<MainActivity> shown = Robolectric.buildActivity(MainActivity.class, main).setup();
        Intent web = shadowOf(shown.get()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://www.example.com/act/newbie", web.getStringExtra("URL"));
        // opened again while the main screen runs (single task): the link comes as a new intent
        app.sendBroadcast(opened.putExtra(JPushInterface.EXTRA_EXTRA, "{\"id\":\"http://www.example.com/act/invite\"}"));
        idle(100);
        // The second started intent is handed to the running main screen, which must then open the
        // new link.
        shown.newIntent(shadowOf(app).getNextStartedActivity());
        assertEquals("http://www.example.com/act/invite", shadowOf(shown.get()).getNextStartedActivity().getStringExtra("URL"));
    }

    @Test
    public void aPushedMessageIsPassedOnWithItsExtras() {
        app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .putExtra(JPushInterface.EXTRA_MESSAGE, "hello").putExtra(JPushInterface.EXTRA_EXTRA, "{\"k\":\"v\"}"));
        idle(100);
        Intent passed = null;
        // All broadcasts sent are scanned, and the last one with the app's action is kept.
        for (Intent i : shadowOf(app).getBroadcastIntents())
            if ("com.meltevik.fangjinwang.MESSAGE_RECEIVED_ACTION".equals(i.getAction())) passed = i;
        assertEquals("hello", passed.getStringExtra("message"));
        assertEquals("{\"k\":\"v\"}", passed.getStringExtra("extras"));
    }

    private MessageActivity openMessages() {
        // Logging in only when needed lets repeated calls in one test share the session.
        if (!FJWApplication.getInstance().isLogin()) login("13800000001", "abc123");
        MessageActivity center = start(MessageActivity.class);
        waitFor(() -> rows(center).size() > 0);
        idle(100);
        return center;
    }

    private static void showNotices(MessageActivity center) {
        click(center, R.id.btn_middle);
        // Both fragments use the same list id, so the wait checks the fragment type before the
        // rows.
        waitFor(() -> center.getVisibleFragment() instanceof NoticeFragment && rows(center).size() > 0);
    }

    /** Clicks an entry of the message centre's menu (more). */
    private void handleMessages(MessageActivity center, int entry) {
        click(center, R.id.more);
        // The menu is taken as the latest popup window, so it must be read right after more is
        // clicked.
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        menu.getContentView().findViewById(entry).performClick();
    }

    private static ListView list(MessageActivity center) {
        return center.getVisibleFragment().getView().findViewById(R.id.fragment_message_list);
    }

    /** Title and read state (dot shown: 1, hidden: 0) of each message row on screen. */
    private static List<String> rows(MessageActivity center) {
        // Idle first so that pending list changes are laid out before rows are read.
        idle(50);
        ListView list = list(center);
        List<String> rows = new ArrayList<>();
        // Only on-screen children are read, not every adapter item.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.adapter_message_title)).getText()
                    + (row.findViewById(R.id.adapter_mesage_point).getVisibility() == View.VISIBLE ? " 1" : " 0"));
        }
        return rows;
    }

    private static List<String> activityTitles(ListView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (list.getAdapter().getItem(i) instanceof ActivityEntity) titles.add(((ActivityEntity) list.getAdapter().getItem(i)).getTitle());
        return titles;
    }

    private static void swipeLeft(ListView list, int position) {
        // The child index is the adapter position minus the first visible position.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        float y = row.getTop() + row.getHeight() / 2f;
        // Moves from 20 px inside the right edge to 20 px from the left, at the row's vertical
        // centre.
        drag(list, list.getWidth() - 20, y, 20, y);
    }

    private static void drag(View view, float x1, float y1, float x2, float y2) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        for (int i = 1; i <= 5; i++)
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 5, y1 + (y2 - y1) * i / 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x2, y2, 0));
        // Idle lets the gesture's results run before the caller checks anything.
        idle(100);
    }
}
