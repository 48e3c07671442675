/*
 * Runs the WebDAV screen's upload, download, sync now, auto-sync, clear cloud data and logout
 * against a live local server, with the app already logged in. The setup grants storage
 * permissions and the pictures folder, stores the server type and credentials, and empties the
 * server's backup and picture folders, so the counts each test checks are its own. run clicks a
 * button and waits for its loading dialog to close. picture, emptyTheApp and restored make local
 * data, wipe it as a fresh install would, and check it came back. One test swaps in a small HTTP
 * server whose downloads fail.
 */
package app.webdav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.elderex.scanner.MainActivity;
import com.elderex.scanner.activity.WebdavActivity;
import com.elderex.scanner.database.Files;
import com.elderex.scanner.database.Folder;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.folder.usecase.FolderUseCase;
import app.resources2.StringResIds;
import app.scanner.MediaStoreSync;
import app.scanner.MediaUris;
import app.scanner.StoragePaths;
import app.webdav2.WebDavDataSource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import query.FileDataQuery;

import settings.MergeState;

/** WebdavActivity's upload, download, sync now, auto-sync, clear cloud data and logout, against the local apache2 server. */
@RunWith(RobolectricTestRunner.class)
public class WebdavSyncTest {
    /**
     * One data source for the whole test, used to clear and inspect the server's folders.
     */
    private WebDavDataSource server;

    @Before
    public void loggedInWithAnEmptyCloud() {
        // Grants the media and storage permissions the sync jobs ask for, so no permission prompt
        // stops them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        // the user granted the pictures folder before (sync now asks for it)
        RuntimeEnvironment.getApplication().getContentResolver().takePersistableUriPermission(MediaUris.folderUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // Writes the server type, address and credentials into the "WebDav" store, so each screen
        // opens logged in without going through the dialog.
        MMKV kv = MMKV.mmkvWithID("WebDav");
        kv.encode("serverType", 1);
        kv.encode("serverUrl", WebDavServerTest.URL);
        kv.encode("account", WebDavServerTest.USER);
        kv.encode("password", WebDavServerTest.PASSWORD);
        // Sets the external storage root two levels above the pictures folder, so the public
        // folders lie inside it, as on a device.
        ShadowEnvironment.setExternalStorageDirectory(new File(StoragePaths.picturesDir).getParentFile().getParentFile().toPath());
        server = new WebDavDataSource(new MergeState());
        // Deleting both cloud folders before each test makes backupsOnServer count only this
        // test's uploads.
        server.delete("奇妙扫描/备份文件");
        server.delete("奇妙扫描/图片");
    }

    @After
    public void removeThePicture() {
        // Drops the test picture so the next test's picture() writes a new one.
        new File(StoragePaths.allDocumentsDir + "/Work/p.jpg").delete();
    }

    /**
     * Polls up to 600 rounds of 50 ms, about 30 s, since an upload or download takes longer than a
     * login; it fails if done is still false at the end.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Clicks a sync button and waits until its loading dialog closes: the job and its posts are done. */
    private static void run(View button) throws InterruptedException {
        // Waits out the 500 ms click debounce before clicking.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        button.performClick();
        // The loading dialog must already be the latest dialog right after the click, or the wait
        // would watch the wrong dialog.
        AlertDialog loading = (AlertDialog) ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
    }

    private static WebdavActivity screen() {
        WebdavActivity activity = Robolectric.buildActivity(WebdavActivity.class).setup().get();
        // clicks closer than 500 ms after start are ignored (DebouncedClickListener)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    /** A folder with one picture and its Files row. */
    private static Files picture() throws Exception {
        // Creates the folder through the app's use case, so both the directory and its Folder row
        // exist.
        Folder folder = FolderUseCase.createFolder(StoragePaths.allDocumentsDir + "/Work");
        File file = new File(folder.getPath(), "p.jpg");
        // Six bytes that open with the JPEG start marker FF D8 and close with the end marker FF
        // D9, enough for a file treated as a picture.
        java.nio.file.Files.write(file.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, (byte) 0xFF, (byte) 0xD9});
        Files files = new Files();
        files.setFolder_uuid(folder.getUuid());
        files.setDirPath(folder.getPath());
        files.setFilename("p.jpg");
        files.initSaveArg();
        files.save();
        return files;
    }

    private static int backupsOnServer() {
        // Counts the backups the query lists on the server; after the setup's cleanup, each upload
        // in the test adds one.
        return new FileDataQuery().execute().items.size();
    }

    /** Another install's empty state: no folders, no files, no pictures. */
    private static void emptyTheApp(Path picture) throws Exception {
        // Deletes both tables and the picture file; Files.delete throws if the picture is already
        // gone, so it must exist when called.
        LitePal.deleteAll(Folder.class);
        LitePal.deleteAll(Files.class);
        java.nio.file.Files.delete(picture);
    }

    /**
     * Restored means the Work folder row, the file row with the same uuid and name, and the
     * picture on disk all exist again.
     */
    private static boolean restored(Files files) {
        return LitePal.where("path = ?", StoragePaths.allDocumentsDir + "/Work").count(Folder.class) == 1
                && LitePal.where("uuid = ? and filename = ?", files.getUuid(), "p.jpg").count(Files.class) == 1
                && new File(StoragePaths.allDocumentsDir + "/Work/p.jpg").exists();
    }

    @Test
    public void uploadThenDownloadAndSyncNowBringFoldersAndFilesBackIntoAnEmptiedApp() throws Exception {
        Files files = picture();
        WebdavActivity first = screen();
        // The upload stores one backup, a nonzero last sync time and the picture under its row's
        // uuid with a .jpg ending.
        run(first.btnUpload);
        assertEquals(1, backupsOnServer());
        assertTrue(MMKV.mmkvWithID("WebDav").decodeLong("lastSyncTime") > 0);
        assertTrue(server.hasFile("奇妙扫描/图片/" + files.getUuid() + ".jpg"));

        emptyTheApp(new File(files.getDirPath(), "p.jpg").toPath());
        WebdavActivity second = screen();
        // Download into the emptied app must bring back the folder, the row and the picture file.
        run(second.btnDownload);
        assertTrue(restored(files));

        emptyTheApp(new File(files.getDirPath(), "p.jpg").toPath());
        Thread.sleep(1100); // backups are named by the second
        // Sync now both restores the latest backup and uploads a new one, so the server then holds
        // 2 backups.
        run(second.btnSyncNow);
        assertTrue(restored(files));
        assertEquals(2, backupsOnServer());
    }

    /** An empty cloud, or a server that lists a backup but fails to send it: download and sync now bring nothing in, and sync now still uploads this app's backup. */
    @Test
    public void downloadAndSyncNowSkipABackupThatIsMissingOrFailsToDownload() throws Exception {
        Files files = picture();
        // With an empty cloud, download changes nothing: the one local row is still there, 1 match
        // for its uuid.
        run(screen().btnDownload);
        assertEquals(1, LitePal.where("uuid = ?", files.getUuid()).count(Files.class));

        // A thread-safe list, because the HTTP server's handler threads add to it while the test
        // thread reads it.
        java.util.List<String> puts = new java.util.concurrent.CopyOnWriteArrayList<>();
        // A PROPFIND reply that names exactly one .msbak backup file, so the client thinks a
        // backup exists.
        byte[] listing = ("<D:multistatus xmlns:D=\"DAV:\"><D:response><D:href>/dav/%E5%A5%87%E5%A6%99%E6%89%AB%E6%8F%8F/"
                + "%E5%A4%87%E4%BB%BD%E6%96%87%E4%BB%B6/MagicalScannerBackup-20260101000000.msbak</D:href></D:response></D:multistatus>").getBytes();
        // Port 0 lets the OS pick a free port, read back later from getAddress().
        com.sun.net.httpserver.HttpServer failing = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        failing.createContext("/", exchange -> {
            // The request body is read in full before replying, so an upload's bytes are consumed.
            exchange.getRequestBody().readAllBytes();
            String method = exchange.getRequestMethod();
            // Records each PUT path, which shows later that sync now still uploaded a backup.
            if ("PUT".equals(method)) puts.add(exchange.getRequestURI().getPath());
            if ("PROPFIND".equals(method)) {
                exchange.sendResponseHeaders(207, listing.length);
                exchange.getResponseBody().write(listing);
            } else {
                // GET, the backup download, fails with 500; any other method gets 201 with no
                // body, since a length of -1 means no response body.
                exchange.sendResponseHeaders("GET".equals(method) ? 500 : 201, -1);
            }
            exchange.close();
        });
        failing.start();
        try {
            // Points the stored address at the failing server for the next screen.
            MMKV.mmkvWithID("WebDav").encode("serverUrl", "http://127.0.0.1:" + failing.getAddress().getPort() + "/dav/");
            run(screen().btnSyncNow);
            // The failed download restored nothing and removed nothing: the row count stays 1.
            assertEquals(1, LitePal.where("uuid = ?", files.getUuid()).count(Files.class));
            // The uploaded backup's name ends in a 14-digit stamp and .msbak, for example one
            // stamped 20260101000000.
            assertTrue(puts.stream().anyMatch(path -> path.matches(".*/MagicalScannerBackup-\\d{14}\\.msbak")));
        } finally {
            // Stopped in finally so the port is freed even when an assertion fails.
            failing.stop(0);
        }
    }

    @Test
    public void clearCloudDataThenLogOut() throws Exception {
        picture();
        WebdavActivity activity = screen();
        run(activity.btnUpload);
        assertEquals(1, backupsOnServer());

        // Another second must pass since the last click, or the debounce drops this one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The clear row asks first; its positive button starts the clearing.
        activity.clDeleteCloudData.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the clearing's progress dialog show, so it is the latest dialog.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog clearing = (AlertDialog) ShadowDialog.getLatestDialog();
        waitFor(() -> !clearing.isShowing());
        // The success message is looked for anywhere in the window's views, not as a toast.
        assertTrue(findText(activity.getWindow().getDecorView(), activity.getString(StringResIds.clear_cloud_data_success)));
        assertFalse(server.hasFile("奇妙扫描/备份文件"));
        assertFalse(server.hasFile("奇妙扫描/图片"));
        // Clearing also resets the last sync time to 0.
        assertEquals(0, MMKV.mmkvWithID("WebDav").decodeLong("lastSyncTime"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // While logged in, the account row asks whether to log out; the positive button does it.
        activity.clCloudAccount.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> activity.groupCloudLogout.getVisibility() == View.VISIBLE);
        assertFalse(activity.cloudState.isLoggedIn());
        // After logout, sync now is disabled again.
        assertFalse(activity.btnSyncNow.isEnabled());
    }

    @Test
    public void autoSyncSwitchIsStoredAndSyncsAtTheNextStart() throws Exception {
        WebdavActivity activity = screen();
        // One tap on the row both checks the switch and stores the choice in the "WebDav" store.
        activity.clAutoSync.performClick();
        assertTrue(activity.swAutoSync.isChecked());
        assertTrue(MMKV.mmkvWithID("WebDav").decodeBool("autoSync", false));

        // With agreement version 1 stored, MainActivity skips the agreement dialog and does its
        // start work at once.
        MMKV.mmkvWithID("GlobalConfig").encode("agreementVersion", 1);
        // the next start is a new process: no start helper kept from an earlier test
        MediaStoreSync.instance = null;
        // The start's work runs the sync because auto-sync is on; that sync uploads one backup.
        Robolectric.buildActivity(MainActivity.class).setup();
        // the start's work posts this toast once the sync is done
        waitFor(() -> "云端同步完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, backupsOnServer());
        assertTrue(MMKV.mmkvWithID("WebDav").decodeLong("lastSyncTime") > 0);
    }

    private static boolean findText(View view, String text) {
        // Depth-first search that matches only a TextView whose whole text equals the given text.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (findText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
