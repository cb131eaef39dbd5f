/*
 * Tests the update flow: the server's version decides whether a VersionDialog opens at start and
 * from the help tab's check, and the dialog's button starts DownLoadService. The service posts a
 * notification, saves the package under the app's folder on external storage, posts ProgressEvents
 * on RxBus and ends by starting the installer through an ACTION_VIEW activity. The installer is
 * started only when the package manager reports the saved file as an archive of this app with the
 * same signature, which signedLikeThisApp arranges. Error cases check that the notification goes
 * away and that no installer starts.
 */
package com.meltevik.fangjinwang;

import android.app.Dialog;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Environment;

import com.meltevik.fangjinwang.activity.MainActivity;
import com.meltevik.fangjinwang.utils.FileUtils;
import com.meltevik.fangjinwang.utils.UpdateCustom.DownLoadService;
import com.meltevik.fangjinwang.utils.UpdateCustom.ProgressEvent;
import com.meltevik.fangjinwang.utils.UpdateCustom.RxBus;
import com.meltevik.fangjinwang.widget.VersionDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UpdateTest extends AppTest {

    /**
     * Sets the server's version code and forced flag under the state lock; code 2 counts as newer,
     * and forced=1 makes the dialogs non-cancelable.
     */
    private void serverVersion(int code, int forced) {
        synchronized (server.state()) {
            server.state().version.code = code;
            server.state().version.forced = forced;
        }
    }

    private static List<VersionDialog> versionDialogs() {
        List<VersionDialog> list = new ArrayList<>();
        // Collects every VersionDialog shown so far, in show order, so tests can count how many
        // have opened.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof VersionDialog) list.add((VersionDialog) d);
        return list;
    }

    /** The device reads the file as a package of this app with its signature, so the installer is asked. */
    private void signedLikeThisApp(File file) {
        // The same one-entry signature array goes to the installed package and to the archive, and
        // the archive takes the installed versionCode, so the two match on both.
        Signature[] signatures = {new Signature("0a0b")};
        PackageInfo own = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        own.signatures = signatures;
        PackageInfo archive = new PackageInfo();
        archive.packageName = app.getPackageName();
        archive.versionCode = own.versionCode;
        archive.signatures = signatures;
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(file.getPath(), archive);
    }

    /** The package file the update service saves to, on mounted external storage. */
    private File savedPackage() {
        // External storage must report mounted before its directory is used to build the path.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        return new File(Environment.getExternalStorageDirectory(), app.getPackageName() + "/exampleapp.apk");
    }

    private void startDownload(String name) {
        Intent intent = new Intent(app, DownLoadService.class).putExtra("url", server.baseUrl() + "files/" + name);
        // Creates the service and delivers the intent directly, as the system would after
        // startService; startCommand passes flags 0 and start id 1.
        Robolectric.buildService(DownLoadService.class, intent).create().startCommand(0, 1);
    }

    private byte[] served() {
        synchronized (server.state()) {
            return server.state().files.get("app.apk");
        }
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Checks the help tab's version entry. */
    private static void checkOnHelpTab(MainActivity main) {
        main.selectTab(3);
        idle(500);
        main.fragments.get(3).getView().findViewById(R.id.fragment_version_update).performClick();
    }

    @Test
    public void aNewerVersionOpensOneDialogAtStartAndItsButtonStartsTheDownload() {
        serverVersion(2, 0);
        MainActivity main = start(MainActivity.class);
        // The dialog opens once at start; switching tabs and idling two seconds must not open a
        // second one.
        waitFor(() -> versionDialogs().size() == 1);
        main.selectTab(1);
        main.selectTab(3);
        idle(2000);
        assertEquals(1, versionDialogs().size());
        versionDialogs().get(0).findViewById(R.id.dialog_version_button).performClick();
        // The button starts DownLoadService with the server's files/app.apk URL in the "url"
        // extra.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(DownLoadService.class.getName(), service.getComponent().getClassName());
        assertEquals(server.baseUrl() + "files/app.apk", service.getStringExtra("url"));
    }

    @Test
    public void theHelpTabsCheckOpensTheDialogAndAcceptingDownloadsTheFile() throws Exception {
        serverVersion(2, 0);
        MainActivity main = start(MainActivity.class);
        waitFor(() -> versionDialogs().size() == 1);
        checkOnHelpTab(main);
        // The help tab's check opens a new dialog beside the first, so the second one in show
        // order is the new one.
        waitFor(() -> versionDialogs().size() == 2);
        VersionDialog dialog = versionDialogs().get(1);
        dialog.findViewById(R.id.dialog_version_button).performClick();
        // Accepting dismisses the dialog before the download runs.
        assertFalse(dialog.isShowing());
        Intent intent = shadowOf(app).getNextStartedService();

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File saved = new File(Environment.getExternalStorageDirectory(), app.getPackageName() + "/exampleapp.apk");
        signedLikeThisApp(saved);
        List<ProgressEvent> progress = new ArrayList<>();
        // Subscribes before the service starts so that every ProgressEvent is collected; the
        // subscription ends once the download is checked.
        Subscription listening = RxBus.getInstance().toObservable(ProgressEvent.class).subscribe(progress::add);

        Robolectric.buildService(DownLoadService.class, intent).create().startCommand(0, 1);
        // Starting the installer is the service's last step, so the download and the write are
        // complete once an activity is pending.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(saved.getPath(), install.getData().getPath());
        byte[] served;
        synchronized (server.state()) {
            served = server.state().files.get("app.apk");
        }
        // The saved file must match the served bytes exactly.
        assertArrayEquals(served, Files.readAllBytes(saved.toPath()));
        listening.unsubscribe();
        // The last event reports done and total both equal to the file's length.
        ProgressEvent last = progress.get(progress.size() - 1);
        assertEquals(served.length, last.getDone());
        assertEquals(served.length, last.getTotal());
    }

    @Test
    public void anEqualVersionOpensNoDialogAndTheHelpTabSaysItIsTheNewest() {
        MainActivity main = start(MainActivity.class);
        // With the server's version left unchanged, no dialog opens at start, and the help tab's
        // check answers with a toast instead.
        idle(1000);
        checkOnHelpTab(main);
        waitFor(() -> "当前已是最新".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(versionDialogs().isEmpty());
    }

    @Test
    public void aForcedUpdatesDialogCannotBeCancelledDownloadsAndClosingItLeavesTheApp() {
        serverVersion(2, 1);
        MainActivity main = start(MainActivity.class);
        waitFor(() -> versionDialogs().size() == 1);
        // A forced update makes both the start dialog and the help tab's dialog non-cancelable.
        assertFalse(shadowOf(versionDialogs().get(0)).isCancelable());
        checkOnHelpTab(main);
        waitFor(() -> versionDialogs().size() == 2);
        assertFalse(shadowOf(versionDialogs().get(1)).isCancelable());
        versionDialogs().get(1).findViewById(R.id.dialog_version_button).performClick();
        assertEquals(server.baseUrl() + "files/app.apk", shadowOf(app).getNextStartedService().getStringExtra("url"));
        checkOnHelpTab(main);
        waitFor(() -> versionDialogs().size() == 3);
        // Closing a forced dialog with its close image finishes the main screen.
        versionDialogs().get(2).findViewById(R.id.dialog_version_image_close).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aPackageLeftFromAnEarlierUpdateIsDownloadedAgain() throws Exception {
        File saved = savedPackage();
        saved.getParentFile().mkdirs();
        // A three-byte file already sits at the save path, and the service must replace it with
        // the served package rather than keep it.
        Files.write(saved.toPath(), new byte[]{1, 2, 3});
        signedLikeThisApp(saved);
        startDownload("app.apk");
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertArrayEquals(served(), Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void aMissingPackageEndsTheDownloadAndItsNotification() {
        File saved = savedPackage();
        // none.apk is not served: the notification is posted at once, then removed, and no file is
        // left behind.
        startDownload("none.apk");
        assertEquals(1, shadowOf(notifications()).size());
        waitFor(() -> shadowOf(notifications()).size() == 0);
        assertFalse(saved.exists());
    }

    @Test
    public void aPackageThatCannotBeWrittenEndsTheDownloadAndItsNotification() throws Exception {
        File saved = savedPackage();
        saved.getParentFile().getParentFile().mkdirs();
        // A plain file is written where the package's folder should be, so the package cannot be
        // saved; the notification must still go away and no installer may start.
        Files.write(saved.getParentFile().toPath(), new byte[]{1});
        startDownload("app.apk");
        waitFor(() -> shadowOf(notifications()).size() == 0);
        assertNull(shadowOf(app).peekNextStartedActivity());
    }

    @Test
    public void aRestartWithoutAnIntentDownloadsNothing() {
        DownLoadService service = Robolectric.buildService(DownLoadService.class).create().get();
        // A null intent, as on a restart, returns START_NOT_STICKY and posts no notification.
        assertEquals(Service.START_NOT_STICKY, service.onStartCommand(null, 0, 1));
        assertEquals(0, shadowOf(notifications()).size());
    }

    @Test
    public void aFileDownloadedToANewNameIsReturned() throws Exception {
        // downloadFile saves into a new folder under the cache directory and returns the file,
        // whose bytes must equal the served ones.
        File file = FileUtils.downloadFile(server.baseUrl() + "files/app.apk", app.getCacheDir() + "/update", "app.apk");
        assertArrayEquals(served(), Files.readAllBytes(file.toPath()));
    }
}
