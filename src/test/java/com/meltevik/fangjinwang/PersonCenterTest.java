/*
 * Robolectric tests drive the person-center screen and the screens it opens (album list and grid,
 * crop, address, audit, safety) through taps, captured start intents and results handed back by
 * hand. They then check the activity, the state of the `server` inherited from AppTest, or images
 * fetched from URLs that server hands out. Reads of `server.state()` are made under its lock
 * because requests are answered off the test thread, and `waitFor` polls until the asynchronous
 * answer arrives. The static `Media` provider answers media-store queries with one image, so
 * `Media.path` must be set before `setupContentProvider` registers it.
 */
package com.meltevik.fangjinwang;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltevik.fangjinwang.activity.AibumGridActivity;
import com.meltevik.fangjinwang.activity.AibumGridsActivity;
import com.meltevik.fangjinwang.activity.AibumListActivity;
import com.meltevik.fangjinwang.activity.AuditActivity;
import com.meltevik.fangjinwang.activity.MainActivity;
import com.meltevik.fangjinwang.activity.MyAddressActivity;
import com.meltevik.fangjinwang.activity.PersonCenterActivity;
import com.meltevik.fangjinwang.activity.SafetyActivity;
import com.meltevik.fangjinwang.activity.TrimCopyQqActivity;
import com.meltevik.fangjinwang.application.FJWApplication;
import com.meltevik.fangjinwang.entity.User;
import com.meltevik.fangjinwang.utils.FileUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test logs in, if it needs to, through the inherited `login`; the photos it needs are
 * written at test time under the app's cache directory.
 */
public class PersonCenterTest extends AppTest {

    @Test
    public void aHeadPhotoFromTheAlbumIsUploadedAndServedBack() throws Exception {
        // 40 by 30 gives a width that differs from the height, so the width check at the end shows
        // the picked file itself was used.
        File photo = photo(new File(app.getCacheDir(), "album.png"), 40, 30);
        Media.path = photo.getPath();
        // "media" is the authority of the platform media store, so album queries land on `Media`
        // and get the one photo.
        Robolectric.setupContentProvider(Media.class, "media");
        login("13800000001", "abc123");
        PersonCenterActivity person = start(PersonCenterActivity.class);
        click(person, R.id.act_person_center_changehead);
        sheetItem("从相册选择");
        Intent pick = shadowOf(person).getNextStartedActivity();
        // Building the album from the captured intent keeps any extras the person screen put on
        // it.
        AibumGridActivity album = Robolectric.buildActivity(AibumGridActivity.class, pick).setup().get();
        RecyclerView grid = (RecyclerView) album.findViewById(R.id.recyclerView);
        // Without a measure and layout the RecyclerView creates no children, and `getChildAt(0)`
        // would be null.
        grid.measure(0, 0);
        grid.layout(0, 0, 320, 480);
        grid.getChildAt(0).performClick();
        assertTrue(album.isFinishing());
        // The original `pick` intent is passed back so the result matches the request the person
        // screen made.
        shadowOf(person).receiveResult(pick, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        waitFor(() -> "头像上传成功！".equals(ShadowToast.getTextOfLatestToast()));
        ImageView head = (ImageView) person.findViewById(R.id.act_person_center_head);
        // The bitmap width 40 equals the written photo's width, showing that the picked file was
        // decoded into the head view.
        assertEquals(40, ((BitmapDrawable) head.getDrawable()).getBitmap().getWidth());
        assertServedHeadPhoto(40, 30);
    }

    @Test
    public void aHeadPhotoFromTheCameraIsReadFromItsFileAndUploaded() throws Exception {
        login("13800000001", "abc123");
        PersonCenterActivity person = start(PersonCenterActivity.class);
        click(person, R.id.act_person_center_changehead);
        sheetItem("拍照");
        Intent camera = shadowOf(person).getNextStartedActivity();
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
        // The camera is asked to write to the file named by the `output` extra, so the test writes
        // the photo there and returns no data intent, as a camera does.
        photo(new File(((Uri) camera.getParcelableExtra("output")).getPath()), 24, 36);
        shadowOf(person).receiveResult(camera, Activity.RESULT_OK, null);
        waitFor(() -> "头像上传成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertServedHeadPhoto(24, 36);
    }

    @Test
    public void aCameraPhotoIsUploadedWhenTheScreenWasRecreatedMeanwhile() throws Exception {
        login("13800000001", "abc123");
        ActivityController<PersonCenterActivity> controller = Robolectric.buildActivity(PersonCenterActivity.class).setup();
        click(controller.get(), R.id.act_person_center_changehead);
        sheetItem("拍照");
        Intent camera = shadowOf(controller.get()).getNextStartedActivity();
        photo(new File(((Uri) camera.getParcelableExtra("output")).getPath()), 24, 36);
        // The result reaches a new instance, so the output path must come from something that
        // outlasts the instance that started the camera.
        PersonCenterActivity person = controller.recreate().get();
        shadowOf(person).receiveResult(camera, Activity.RESULT_OK, null);
        waitFor(() -> "头像上传成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertServedHeadPhoto(24, 36);
    }

    @Test
    public void theAlbumListOpensAFolderWhoseGridReturnsThePickedPath() throws Exception {
        File photo = photo(new File(app.getCacheDir(), "Camera/a.png"), 20, 20);
        Media.path = photo.getPath();
        Robolectric.setupContentProvider(Media.class, "media");
        AibumListActivity list = start(AibumListActivity.class);
        RecyclerView folders = (RecyclerView) list.findViewById(R.id.recyclerView);
        // The folder adapter is set only after the media query finishes, so the test waits for it
        // before counting.
        waitFor(() -> folders.getAdapter() != null);
        // One image gives two rows here; the row at index 1 is the one that opens a grid whose
        // first cell is that image.
        assertEquals(2, folders.getAdapter().getItemCount());
        folders.measure(0, 0);
        folders.layout(0, 0, 320, 480);
        folders.getChildAt(1).performClick();
        AibumGridActivity grid = (AibumGridActivity) next(list);
        RecyclerView cells = (RecyclerView) grid.findViewById(R.id.recyclerView);
        cells.measure(0, 0);
        cells.layout(0, 0, 320, 480);
        cells.getChildAt(0).performClick();
        // The grid returns its choice as the `path` extra, equal to the file path the provider
        // handed out.
        assertEquals(photo.getPath(), shadowOf(grid).getResultIntent().getStringExtra("path"));
    }

    @Test
    public void theCropScreenReturnsTheFramedSquare() throws Exception {
        File photo = photo(new File(app.getCacheDir(), "big.png"), 400, 300);
        TrimCopyQqActivity trim = start(TrimCopyQqActivity.class,
                new Intent(app, TrimCopyQqActivity.class).putExtra("path", photo.getPath()));
        // Gives the crop screen time to decode and lay out the 400 by 300 picture before its
        // button is tapped.
        idle(1500);
        SafetyTest.clickText(trim, "使用");
        assertTrue(trim.isFinishing());
        String path = shadowOf(trim).getResultIntent().getStringExtra("path");
        Bitmap saved = BitmapFactory.decodeFile(path);
        // The saved square is twice `frameWidth` wide, whatever the size of the source picture.
        assertEquals(2 * TrimCopyQqActivity.frameWidth, saved.getWidth());
        // The written file must not still be held open by a descriptor of this process.
        assertFalse(isOpen(new File(path)));
    }

    /** Whether a descriptor of this process is open on the file. */
    private static boolean isOpen(File file) throws Exception {
        // Each entry of `/proc/self/fd` is a symbolic link to an open file; this works only where
        // that Linux directory exists.
        for (File fd : new File("/proc/self/fd").listFiles()) {
            try {
                // `toRealPath` resolves links in the cache path, so that it compares equal to the
                // resolved descriptor target.
                if (Files.readSymbolicLink(fd.toPath()).equals(file.toPath().toRealPath())) return true;
            } catch (IOException e) {
                // closed while listing
            }
        }
        return false;
    }

    @Test
    public void aCopiedFolderIsReturnedWithItsFiles() throws Exception {
        File folder = photo(new File(app.getCacheDir(), "photos/a.png"), 4, 4).getParentFile();
        // The copy is made as a folder of the same name under the destination, and that folder is
        // returned.
        File copy = FileUtils.copyToDir(folder, app.getFilesDir().getPath());
        assertEquals(new File(app.getFilesDir(), "photos"), copy);
        assertTrue(new File(copy, "a.png").isFile());
    }

    @Test
    public void theCropScreenWithoutAPictureClosesCleanly() {
        // No `path` extra is given, so the screen finishes during setup, and `destroy` must then
        // run without failing.
        ActivityController<TrimCopyQqActivity> trim = Robolectric.buildActivity(TrimCopyQqActivity.class).setup();
        assertTrue(trim.get().isFinishing());
        trim.destroy();
    }

    @Test
    public void pictureLoadingGoesOnAfterAGridIsDraggedAndLetGo() throws Exception {
        AibumListActivity.Aibum aibum = new AibumListActivity.Aibum();
        aibum.setName("Camera");
        AibumGridsActivity grids = start(AibumGridsActivity.class, new Intent(app, AibumGridsActivity.class).putExtra("aibum", aibum));
        RecyclerView cells = (RecyclerView) grids.findViewById(R.id.recyclerView);
        cells.measure(0, 0);
        cells.layout(0, 0, 320, 480);
        long t = SystemClock.uptimeMillis();
        // Down at y 300, then a move to 200: 100 pixels is past the touch slop, so the grid starts
        // dragging.
        cells.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        cells.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 200, 0));
        assertEquals(RecyclerView.SCROLL_STATE_DRAGGING, cells.getScrollState());
        // The finger holds still for 900 ms before lifting, so the release has no fling velocity
        // and the grid goes straight to idle.
        cells.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, 100, 200, 0));
        cells.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_MOVE, 100, 200, 0));
        cells.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 100, 200, 0));
        assertEquals(RecyclerView.SCROLL_STATE_IDLE, cells.getScrollState());
        // The image loader's private `engine` holds a `paused` flag; after the drag ends it must
        // be false, meaning loading was resumed. These field names belong to the library's
        // internals.
        Field engine = ImageLoader.class.getDeclaredField("engine");
        engine.setAccessible(true);
        Object loader = engine.get(ImageLoader.getInstance());
        Field paused = loader.getClass().getDeclaredField("paused");
        paused.setAccessible(true);
        assertFalse(((AtomicBoolean) paused.get(loader)).get());
    }

    @Test
    public void theAddressIsSavedAndAnEmptyFieldIsRefused() throws Exception {
        login("13800000002", "abc123");
        MyAddressActivity address = start(MyAddressActivity.class);
        type(address, R.id.act_my_address_name, "李四");
        type(address, R.id.act_my_address_address, "北京市海淀区中关村大街1号");
        type(address, R.id.act_my_address_code, "100080");
        SafetyTest.clickText(address, "保存");
        // With the phone field left empty, saving attaches an animation to that field and the
        // screen stays open.
        assertNotNull(address.findViewById(R.id.act_my_address_phone).getAnimation());
        idle(500);
        assertFalse(address.isFinishing());

        type(address, R.id.act_my_address_phone, "13900000000");
        SafetyTest.clickText(address, "保存");
        waitFor(address::isFinishing);
        // Both the address and the contact phone must reach the member record on the server.
        synchronized (server.state()) {
            assertEquals("北京市海淀区中关村大街1号", server.state().member("13800000002").address);
            assertEquals("13900000000", server.state().member("13800000002").contactPhone);
        }
        // A fresh screen shows the saved name, so the save is also kept on the client.
        MyAddressActivity again = start(MyAddressActivity.class);
        assertEquals("李四", ((EditText) again.findViewById(R.id.act_my_address_name)).getText().toString());
    }

    @Test
    public void anAddressIsSavedForAUserWithoutAMemberRecord() {
        login("13800000002", "abc123");
        User user = FJWApplication.getInstance().getUser();
        // The stored user gets no member record, so saving must create one; `getMember()` would
        // otherwise be null at the check below.
        user.setMember(null);
        FJWApplication.getInstance().setUser(user);
        MyAddressActivity address = start(MyAddressActivity.class);
        type(address, R.id.act_my_address_name, "李四");
        type(address, R.id.act_my_address_address, "北京市海淀区中关村大街1号");
        type(address, R.id.act_my_address_phone, "13900000000");
        type(address, R.id.act_my_address_code, "100080");
        SafetyTest.clickText(address, "保存");
        waitFor(address::isFinishing);
        assertEquals("李四", FJWApplication.getInstance().getUser().getMember().getContactBoy());
    }

    @Test
    public void theAuditUploadsBothPhotosAndPutsTheCardUnderReview() throws Exception {
        login("13800000001", "abc123");
        ActivityController<PersonCenterActivity> person = Robolectric.buildActivity(PersonCenterActivity.class).setup();
        // The card number, bank id and bank name arrive as extras, as the card-binding step would
        // pass them.
        Intent intent = new Intent(app, AuditActivity.class).putExtra("CardNumber", "6217001234567890123")
                .putExtra("BankId", "2").putExtra("OpeningBank", "建设银行北京分行");
        AuditActivity audit = start(AuditActivity.class, intent);
        click(audit, R.id.act_audit_cardId);
        sheetItem("相册中选取");
        Intent pick = shadowOf(audit).getNextStartedActivity();
        // Choosing from the album opens the grid, whose answer is faked here with a `path` extra.
        assertEquals(AibumGridActivity.class.getName(), pick.getComponent().getClassName());
        File id = photo(new File(app.getCacheDir(), "id.png"), 32, 20);
        shadowOf(audit).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("path", id.getPath()));
        click(audit, R.id.act_audit_Bank);
        sheetItem("拍照");
        Intent camera = shadowOf(audit).getNextStartedActivity();
        photo(new File(((Uri) camera.getParcelableExtra("output")).getPath()), 30, 20);
        shadowOf(audit).receiveResult(camera, Activity.RESULT_OK, null);
        // Waits for at least two toasts, by which point both photo uploads have answered.
        waitFor(() -> ShadowToast.shownToastCount() >= 2);

        SafetyTest.clickText(audit, "提交审核");
        waitFor(audit::isFinishing);
        Map<String, String> pending;
        synchronized (server.state()) {
            // After submitting, the card status on the server is "2" and the pending card keeps
            // the URLs of both uploaded photos.
            assertEquals("2", server.state().member("13800000001").bankCardAuthen);
            pending = server.state().member("13800000001").pendingCard;
        }
        // The ID photo is 32 by 20 and the bank photo 30 by 20, so these sizes show each URL
        // serves its own photo.
        assertEquals(20, image(pending.get("OwnImg")).getHeight());
        assertEquals(30, image(pending.get("BankImg")).getWidth());

        Intent back = shadowOf(audit).getNextStartedActivity();
        // The screen started after submitting is single-task, so it is handed to the existing
        // person screen as a new intent instead of being created again.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, app.getPackageManager()
                .getActivityInfo(back.getComponent(), 0).launchMode);
        person.newIntent(back);
        assertEquals("审核中", ((TextView) person.get().findViewById(R.id.tv_renzheng)).getText().toString());
    }

    @Test
    public void loggingOutLeavesTheWalletLoggedOut() throws Exception {
        login("13800000001", "abc123");
        MainActivity main = start(MainActivity.class);
        // Tab 2 holds the wallet, whose login prompt is hidden while a user is logged in.
        main.selectTab(2);
        idle(500);
        View loginPrompt = main.findViewById(R.id.fragment_wallet_login);
        assertEquals(View.GONE, loginPrompt.getVisibility());
        PersonCenterActivity person = start(PersonCenterActivity.class);
        SafetyTest.clickText(person, "退出登录");
        // `open` is the confirm button of the logout dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.open).performClick();
        idle(500);
        assertTrue(person.isFinishing());
        assertFalse(FJWApplication.getInstance().isLogin());
        // The wallet fragment created earlier must react to the logout: its prompt shows again and
        // the balance is masked.
        assertEquals(View.VISIBLE, loginPrompt.getVisibility());
        assertEquals("****", ((TextView) main.findViewById(R.id.fragment_wallet_AccountBalance)).getText().toString());
    }

    @Test
    public void personCenterEntriesOpenTheirScreens() throws Exception {
        login("13800000001", "abc123");
        PersonCenterActivity person = start(PersonCenterActivity.class);
        click(person, R.id.act_person_center_changeaddress);
        assertEquals(MyAddressActivity.class.getName(), shadowOf(person).getNextStartedActivity().getComponent().getClassName());
        click(person, R.id.act_person_center_safe);
        assertEquals(SafetyActivity.class.getName(), shadowOf(person).getNextStartedActivity().getComponent().getClassName());
        click(person, R.id.act_person_center_bindcard);
        // The bind-card screen is started for a result with request code 10.
        assertEquals(10, shadowOf(person).getNextStartedActivityForResult().requestCode);
    }

    /** GetMemberInfo (as the safety screen asks for it) names the head photo, and the stand-in serves that file. */
    private void assertServedHeadPhoto(int width, int height) throws Exception {
        // Clearing the head photo lets the wait below tell when the safety screen's member-info
        // request has filled it in again.
        FJWApplication.getInstance().getUser().getMember().setHeadPhoto("");
        SafetyActivity safety = start(SafetyActivity.class);
        waitFor(() -> !"".equals(FJWApplication.getInstance().getUser().getMember().getHeadPhoto()));
        // The head photo is a URL, which is fetched and decoded to compare its size.
        BufferedImage served = image(FJWApplication.getInstance().getUser().getMember().getHeadPhoto());
        assertEquals(width, served.getWidth());
        assertEquals(height, served.getHeight());
    }

    private static BufferedImage image(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            // The whole body is read first, and ImageIO then decodes from memory.
            return ImageIO.read(new ByteArrayInputStream(in.readAllBytes()));
        }
    }

    /** Writes a PNG of the given size, as the camera or the album would have it. */
    private static File photo(File file, int width, int height) throws Exception {
        file.getParentFile().mkdirs();
        // A blank RGB image; only its size matters to the tests.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    /** Taps an item of the action sheet that is shown. */
    private static void sheetItem(String text) {
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // Finds the item by its text in the dialog's view tree, and fails if the sheet is not the
        // latest dialog or not showing.
        View item = SafetyTest.find(sheet.getWindow().getDecorView(), text);
        item.performClick();
    }

    /** The device's media store, holding one image. */
    public static class Media extends ContentProvider {
        /**
         * Static because Robolectric creates the provider itself; tests set it before registering
         * the provider.
         */
        static String path;

        @Override public boolean onCreate() { return true; }

        @Override public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            // The row holds one value while `MatrixCursor` needs one value per column, so a query
            // must ask for exactly one column. Selection, arguments and order are ignored, so
            // every query returns the same image.
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override public String getType(Uri uri) { return null; }

        @Override public Uri insert(Uri uri, ContentValues values) { return null; }

        @Override public int delete(Uri uri, String where, String[] args) { return 0; }

        @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    }
}
