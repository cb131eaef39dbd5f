/*
 * Tests the invitation and sharing screens with Robolectric, using AppTest's helpers (login,
 * start, click, next, waitFor) against a local API server whose state the tests read directly.
 * Every read of server.state() is made while holding that state object's lock, so it does not
 * interleave with the server's own updates. Checks that depend on a server answer poll with
 * waitFor. A check that is decided on the device with no request is asserted at once. The helpers
 * below read a list row's text, find the last shown dialog of a type and read a private field by
 * reflection.
 */
package com.meltevik.fangjinwang;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.meltevik.fangjinwang.activity.MessageActivity;
import com.meltevik.fangjinwang.activity.RecommendActivity;
import com.meltevik.fangjinwang.activity.RecommendRecordAct;
import com.meltevik.fangjinwang.activity.ShareActivity;
import com.meltevik.fangjinwang.activity.WebViewActivity;
import com.meltevik.fangjinwang.entity.BannerEntity;
import com.meltevik.fangjinwang.widget.WeixinShareDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import apistub.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ShareTest extends AppTest {

    /**
     * Reads the inviter stored on the server for the member with this phone, under the state lock.
     */
    private String inviterOf(String phone) {
        synchronized (server.state()) {
            return server.state().member(phone).inviter;
        }
    }

    /**
     * Counts the share records the server has stored; a test polls this until the expected number
     * has arrived.
     */
    private int shareRecords() {
        synchronized (server.state()) {
            return server.state().shareRecords.size();
        }
    }

    private static String row(ListView list, int position) {
        // Asks the adapter for a fresh row view with no recycled view, so the row's text can be
        // read even if the row is not laid out on screen.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.adapter_recommend_name)).getText().toString();
    }

    /** The last shown dialog of the type (a loading dialog may be shown after it). */
    private static <T extends Dialog> T shown(Class<T> type) {
        T found = null;
        // Keeps the last match rather than the first, so a loading dialog shown later does not
        // hide it; returns null when no shown dialog matches.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) if (type.isInstance(dialog)) found = type.cast(dialog);
        return found;
    }

    /** A field of a screen, e.g. the share info it waits for before its buttons share. */
    static Object field(Object owner, String name) {
        try {
            // getDeclaredField looks only at the runtime class, not its superclasses, so the name
            // must be declared on the exact screen or dialog class.
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            // Reflection failures become an unchecked exception, so the waitFor lambdas that call
            // this need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    /** 13800000001 opens the invitation list from the screen's right title entry; it lists both invited friends. */
    private Activity invitationsFrom(Class<? extends Activity> screen) throws Exception {
        login("13800000001", "abc123");
        Activity from = start(screen);
        click(from, R.id.tv_right);
        // next(from) returns the activity that the click on the right title entry started.
        Activity records = next(from);
        assertTrue(records instanceof RecommendRecordAct);
        ListView list = (ListView) records.findViewById(R.id.acr_recommend_record);
        // Waits for the server's answer to fill the list before returning the screen.
        waitFor(() -> list.getAdapter().getCount() == 2);
        return records;
    }

    @Test
    public void aMemberSeesBothInvitedFriendsAndEachTabItsOwn() throws Exception {
        Activity records = invitationsFrom(RecommendActivity.class);
        ListView list = (ListView) records.findViewById(R.id.acr_recommend_record);
        // The rows show masked phone numbers, and the first tab lists the two friends in this
        // order.
        assertEquals("138****0004", row(list, 0));
        assertEquals("138****0003", row(list, 1));
        // The middle and right tabs each narrow the list to a different single friend.
        click(records, R.id.btn_middle);
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("138****0003", row(list, 0));
        click(records, R.id.btn_right);
        // The row text is part of the wait here because the count is already 1 from the middle
        // tab, so a count check alone would pass before the right tab's answer arrives.
        waitFor(() -> list.getAdapter().getCount() == 1 && row(list, 0).equals("138****0004"));
    }

    @Test
    public void anInviterIsSetOnceAndNeverOnesOwnPhone() {
        login("13800000002", "abc123");
        RecommendRecordAct records = start(RecommendRecordAct.class);
        // A ten-digit number is refused on the device: its toast is asserted at once, without
        // waiting for any request.
        type(records, R.id.acr_recommend_record_phone, "1380000000");
        click(records, R.id.acr_recommend_record_submit);
        assertEquals("手机号码不正确！", ShadowToast.getTextOfLatestToast());
        // Entering the member's own number is refused by the server, so the toast is awaited.
        type(records, R.id.acr_recommend_record_phone, "13800000002");
        click(records, R.id.acr_recommend_record_submit);
        waitFor(() -> "不能填写自己的手机号".equals(ShadowToast.getTextOfLatestToast()));
        type(records, R.id.acr_recommend_record_phone, "13800000001");
        click(records, R.id.acr_recommend_record_submit);
        waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // After a successful submit, the server holds 13800000001 as the inviter of 13800000002.
        assertEquals("13800000001", inviterOf("13800000002"));
        // Both the screen that submitted and a newly started one must show the inviter locked,
        // with the field disabled and the submit button hidden.
        for (RecommendRecordAct shown : new RecommendRecordAct[]{records, start(RecommendRecordAct.class)}) {
            assertEquals("13800000001", text(shown, R.id.acr_recommend_record_phone));
            assertFalse(shown.findViewById(R.id.acr_recommend_record_phone).isEnabled());
            assertEquals(View.GONE, shown.findViewById(R.id.acr_recommend_record_submit).getVisibility());
        }
    }

    @Test
    public void sharingFromTheInvitationScreenIsRecordedWithItsChannel() throws Exception {
        login("13800000001", "abc123");
        RecommendActivity recommend = start(RecommendActivity.class);
        // The share button acts only after the screen's private shareInfo has loaded, so the test
        // polls that field first.
        waitFor(() -> field(recommend, "shareInfo") != null);
        click(recommend, R.id.act_recomend_button);
        // With no share channel chosen, the click shows this toast at once and records nothing.
        assertEquals("请选择分享的类型", ShadowToast.getTextOfLatestToast());
        click(recommend, R.id.act_recommend_friend_rl);
        click(recommend, R.id.act_recomend_button);
        waitFor(() -> "WEIXIN_CIRCLE 分享成功啦".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (server.state()) {
            State.ShareRecord record = server.state().shareRecords.get(0);
            assertEquals("13800000001", record.phone);
            // Choosing the friend entry and sharing stores a record for the member with channel
            // "2".
            assertEquals("2", record.channel);
        }
    }

    @Test
    public void theBannerAndWeixinShareDialogsReportTheirShares() throws Exception {
        login("13800000001", "abc123");
        // A banner with only a title and a share link is passed along with isShare=true, so the
        // web screen offers its share button.
        BannerEntity banner = new Gson().fromJson("{\"Title\":\"t\",\"ShareLink\":\"http://www.example.com/x\"}", BannerEntity.class);
        Intent intent = new Intent(app, WebViewActivity.class).putExtra("URL", "http://www.example.com/x")
                .putExtra("title", "t").putExtra("isShare", true).putExtra("homehot", banner);
        WebViewActivity web = start(WebViewActivity.class, intent);
        click(web, R.id.iv_right);
        // The rl_up entry of the dialog just shown shares to WEIXIN.
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_up).performClick();
        waitFor(() -> "WEIXIN 分享成功啦".equals(ShadowToast.getTextOfLatestToast()));
        MessageActivity messages = start(MessageActivity.class);
        click(messages, R.id.btn_right);
        click(messages, R.id.more);
        // shown() finds the Weixin dialog even if a loading dialog was shown after it. Its rl_down
        // entry can act only once currShareInfo is loaded.
        WeixinShareDialog weixin = shown(WeixinShareDialog.class);
        waitFor(() -> field(weixin, "currShareInfo") != null);
        weixin.findViewById(R.id.rl_down).performClick();
        waitFor(() -> shareRecords() == 2);
        synchronized (server.state()) {
            // Records arrive in order: the banner share first with channel "1", then the dialog's
            // rl_down share with channel "2".
            assertEquals("1", server.state().shareRecords.get(0).channel);
            assertEquals("2", server.state().shareRecords.get(1).channel);
        }
    }

    @Test
    public void theShareScreensRecordEntryOpensTheInvitationList() throws Exception {
        // ShareActivity's right title entry must lead to the same two-friend list; the checks are
        // invitationsFrom's own.
        invitationsFrom(ShareActivity.class);
    }
}
