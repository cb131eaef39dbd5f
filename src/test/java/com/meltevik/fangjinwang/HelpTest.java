/*
 * Robolectric tests of the help tab in MainActivity and the screens it leads to: problems,
 * questions, contact, feedback with pictures and the call dialog. The tests check the texts taken
 * from the server's data and the intents each entry starts. helpTab selects the tab and helpView
 * looks up views inside that tab's fragment. started takes the next intent from the shadow's
 * queue, so successive calls return intents in start order and null when none is left. Picture
 * picking is simulated by writing one of the server's files to the cache directory and posting an
 * UpLoadHeadEvent; the stored feedback is then read back from server.state().
 */
package com.meltevik.fangjinwang;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.meltevik.fangjinwang.activity.AibumGridActivity;
import com.meltevik.fangjinwang.activity.ContactUsActivity;
import com.meltevik.fangjinwang.activity.HotProblemActivity;
import com.meltevik.fangjinwang.activity.MainActivity;
import com.meltevik.fangjinwang.activity.MessageActivity;
import com.meltevik.fangjinwang.activity.ProblemActivity;
import com.meltevik.fangjinwang.activity.SuggestActivity;
import com.meltevik.fangjinwang.activity.WebViewActivity;
import com.meltevik.fangjinwang.activity.WeiXinActivity;
import com.meltevik.fangjinwang.event.UpLoadHeadEvent;
import com.meltevik.fangjinwang.fragment.FragmentHelp;
import com.meltevik.fangjinwang.widget.CallDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HelpTest extends AppTest {

    private MainActivity helpTab() {
        MainActivity main = start(MainActivity.class);
        // Tab 3 is selected, then the idle lets its fragment create its views before helpView
        // reads fragments.get(3).
        main.selectTab(3);
        idle(500);
        return main;
    }

    private static View helpView(MainActivity main, int id) {
        return main.fragments.get(3).getView().findViewById(id);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The activity the given one started last (not created). */
    private static Intent started(Activity from) {
        // getNextStartedActivity removes the intent it returns, so each call consumes one start;
        // with nothing queued it returns null, which the call dialog test relies on.
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void theHelpTabShowsTheStandInsBasicDataAndOpensItsEntries() {
        MainActivity main = helpTab();
        // The phone field is filled from the server's basic data, so the test polls for it.
        waitFor(() -> text(helpView(main, R.id.tv_phone_400)).equals("400-820-1234"));
        assertEquals("1.0", text(helpView(main, R.id.versioncode)));
        helpView(main, R.id.fragment_help_problem).performClick();
        Intent web = started(main);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("常见问题", web.getStringExtra("title"));
        // The WeChat entry both starts WeiXinActivity and copies an account name to the clipboard,
        // checked below.
        helpView(main, R.id.fragment_help_wechat).performClick();
        assertEquals(WeiXinActivity.class.getName(), started(main).getComponent().getClassName());
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("fjw_service", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        helpView(main, R.id.fragment_help_message).performClick();
        assertEquals(MessageActivity.class.getName(), started(main).getComponent().getClassName());
    }

    @Test
    public void theProblemTypesAndATypesQuestionsListFromTheStandIn() throws Exception {
        ProblemActivity problems = start(ProblemActivity.class);
        GridView types = (GridView) problems.findViewById(R.id.gridview);
        ListView hot = (ListView) problems.findViewById(R.id.lv_problem);
        // Four problem types, and the hot question list is already loaded by the time they are.
        waitFor(() -> types.getAdapter().getCount() == 4);
        assertEquals(4, hot.getAdapter().getCount());
        // Type 3 opens its link in a WebViewActivity, while type 1 opens HotProblemActivity with
        // that type's questions.
        shadowOf(types).performItemClick(3);
        Intent link = started(problems);
        assertEquals(WebViewActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("http://www.example.com/help/security", link.getStringExtra("URL"));
        shadowOf(types).performItemClick(1);
        Activity questions = next(problems);
        assertTrue(questions instanceof HotProblemActivity);
        ListView list = (ListView) questions.findViewById(R.id.lv_problem);
        waitFor(() -> list.getAdapter().getCount() == 3);
        // Row 0 is built from the adapter, so its text can be read without waiting for layout.
        assertEquals("充值有限额吗？", text(list.getAdapter().getView(0, null, list).findViewById(R.id.tv_p_name)));
    }

    @Test
    public void feedbackWithAPictureReachesTheStandInWithThePicturesUrl() throws Exception {
        login("13800000001", "abc123");
        SuggestActivity suggest = start(SuggestActivity.class);
        click(suggest, R.id.img1);
        // The dialog's content view holds one container; the first child of its first row is
        // clicked, which opens the album grid.
        ViewGroup items = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) items.getChildAt(0)).getChildAt(0).performClick();
        assertEquals(AibumGridActivity.class.getName(), started(suggest).getComponent().getClassName());
        File picture = new File(app.getCacheDir(), "picture.png");
        synchronized (server.state()) {
            // The picture's bytes come from a file the server already holds, read under its
            // monitor.
            Files.write(picture.toPath(), server.state().files.get("help_account.png"));
        }
        // Posting UpLoadHeadEvent with the file path stands for the album's answer; the slot's
        // second child turns visible once the upload is done.
        EventBus.getDefault().post(new UpLoadHeadEvent(3, picture.getPath()));
        waitFor(() -> ((ViewGroup) ((ViewGroup) suggest.findViewById(R.id.add_parent)).getChildAt(0)).getChildAt(1).getVisibility() == View.VISIBLE);
        // Content of spaces only is refused like empty text, and nothing is sent.
        type(suggest, R.id.content, "   ");
        click(suggest, R.id.submit);
        assertEquals("亲，您还没有填写意见哦！", ShadowToast.getTextOfLatestToast());
        // The idle lets the refusal settle before the real text is typed and sent.
        idle(100);
        type(suggest, R.id.content, "希望增加更多产品");
        click(suggest, R.id.submit);
        waitFor(suggest::isFinishing);
        assertEquals("非常感谢您的宝贵意见", ShadowToast.getTextOfLatestToast());
        synchronized (server.state()) {
            assertEquals(1, server.state().feedbacks.size());
            String url = server.state().feedbacks.get(0).imageUrl;
            // The stored imageUrl is one uploaded file's URL, named number_number.png, followed by
            // a comma separator.
            assertTrue(url, url.matches("http://127\\.0\\.0\\.1:\\d+/files/\\d+_\\d+\\.png,"));
            // The file key is cut out between "/files/" (7 characters) and the trailing comma,
            // e.g. ".../files/12_34.png," gives "12_34.png", which must be among the server's
            // files.
            assertTrue(server.state().files.containsKey(url.substring(url.indexOf("/files/") + 7, url.length() - 1)));
            assertEquals("希望增加更多产品", server.state().feedbacks.get(0).opinion);
        }
    }

    @Test
    public void aClosedPicturesUrlIsTheOneLeftOutOfTheFeedback() throws Exception {
        login("13800000001", "abc123");
        SuggestActivity suggest = start(SuggestActivity.class);
        ViewGroup slots = (ViewGroup) suggest.findViewById(R.id.add_parent);
        // Two pictures are uploaded, and then the close button of slot 0 removes one of them.
        String first = addPicture(suggest, slots);
        addPicture(suggest, slots);
        slots.getChildAt(0).findViewById(R.id.close_img1).performClick();
        type(suggest, R.id.content, "第二张图片发错了");
        click(suggest, R.id.submit);
        waitFor(suggest::isFinishing);
        synchronized (server.state()) {
            String url = server.state().feedbacks.get(0).imageUrl;
            // Only the file from the first addPicture call remains in the URL, still followed by
            // the comma separator.
            assertTrue(url, url.endsWith("/files/" + first + ","));
        }
    }

    /** Adds a picture slot from the album and uploads a picture into it; returns the stand-in's name of the file. */
    private String addPicture(SuggestActivity suggest, ViewGroup slots) throws Exception {
        click(suggest, R.id.img1);
        // Same steps as the first feedback test: choose the album entry, write the picture to the
        // cache and post the upload event.
        ViewGroup items = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) items.getChildAt(0)).getChildAt(0).performClick();
        File picture = new File(app.getCacheDir(), "picture.png");
        synchronized (server.state()) {
            Files.write(picture.toPath(), server.state().files.get("help_account.png"));
        }
        EventBus.getDefault().post(new UpLoadHeadEvent(3, picture.getPath()));
        // The upload is done once slot 0's close button turns visible.
        waitFor(() -> slots.getChildAt(0).findViewById(R.id.close_img1).getVisibility() == View.VISIBLE);
        synchronized (server.state()) {
            // The name returned is the last key in the iteration order of server.state().files,
            // taken as the file this upload just stored.
            return new ArrayList<>(server.state().files.keySet()).get(server.state().files.size() - 1);
        }
    }

    @Test
    public void theContactPageShowsTheStandInsPhoneAndCallsIt() {
        ContactUsActivity contact = start(ContactUsActivity.class);
        ListView list = (ListView) contact.findViewById(android.R.id.list);
        // The list is filled from the server; row 1 holds the phone number.
        waitFor(() -> list.getAdapter().getCount() > 1);
        assertEquals("400-820-1234", text(list.getAdapter().getView(1, null, list).findViewById(R.id.tv_value)));
        shadowOf(list).performItemClick(1);
        Intent call = started(contact);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call intent uses ACTION_CALL and the number's digits without hyphens.
        assertEquals("tel:4008201234", call.getDataString());
    }

    @Test
    public void theHelpTabsPhoneEntryOpensTheCallDialogForBothNumbers() {
        MainActivity main = helpTab();
        waitFor(() -> text(helpView(main, R.id.tv_phone_400)).length() > 0);
        helpView(main, R.id.fragment_help_phone).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CallDialog);
        // Both buttons of CallDialog start a call, call_up for the first number and call_down for
        // the second.
        dialog.findViewById(R.id.call_up).performClick();
        assertEquals("tel:4008201234", started(main).getDataString());
        dialog.findViewById(R.id.call_down).performClick();
        assertEquals("tel:02161234567", started(main).getDataString());
        // Once CALL_PHONE is denied, the same button starts nothing, so started returns null.
        shadowOf(app).denyPermissions("android.permission.CALL_PHONE");
        dialog.findViewById(R.id.call_up).performClick();
        assertNull(started(main));
    }

    @Test
    public void theOlderHelpTabRunsInMainAndClearsItsMarkersForAMemberWithoutNews() {
        login("13800000002", "abc123");
        MainActivity main = start(MainActivity.class);
        FragmentHelp help = new FragmentHelp();
        // The fragment is added by hand with commitNow, so its view exists as soon as the call
        // returns.
        main.getSupportFragmentManager().beginTransaction().add(R.id.tab_content, help).commitNow();
        // The name field shows the logged-in member's phone.
        assertEquals("13800000002", text(help.getView().findViewById(R.id.tv_name)));
        // For a member without news, the marker text ends up empty, and the fourth tab in tabs_rg
        // loses its right-hand drawable.
        waitFor(() -> text(help.getView().findViewById(R.id.tv_hasnew)).isEmpty());
        TextView lastTab = (TextView) ((ViewGroup) main.findViewById(R.id.tabs_rg)).getChildAt(3);
        assertNull(lastTab.getCompoundDrawables()[2]);
    }
}
