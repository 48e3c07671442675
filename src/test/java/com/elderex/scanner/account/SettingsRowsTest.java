/*
 * Checks three settings rows under Robolectric by reading the intents the screen starts, without
 * running the target screens. The sync row is clicked three times on one screen while the login
 * store changes between clicks. Logged out, it goes to login; logged in without VIP, it goes to
 * recharge; with a VIP time a day ahead, it opens the WebDAV screen. The share row and the sending
 * of an exported backup both go through a share target registered in the shadow package manager,
 * and the sent stream is compared byte for byte with the saved file.
 */
package com.elderex.scanner.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.elderex.scanner.activity.LoginActivity;
import com.elderex.scanner.activity.RechargeActivity;
import com.elderex.scanner.activity.SettingsActivity;
import com.elderex.scanner.activity.WebdavActivity;

import java.io.File;
import java.io.InputStream;
import java.time.Duration;

import app.folder.usecase.FolderUseCase;
import app.resources2.StringResIds;
import app.resources2.ViewIds;
import app.scanner.LoginHelper;
import app.scanner.StoragePaths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Settings' sync row (login, then VIP, then the WebDAV screen), share row, and sending an exported backup. */
@RunWith(RobolectricTestRunner.class)
public class SettingsRowsTest {

    /**
     * Idles a second first so the click falls outside the debounce window, then returns the class
     * name of the activity the click started; if nothing was started, the chained call fails.
     */
    private static String clickSync(SettingsActivity settings) {
        // clicks are debounced by 500 ms of SystemClock
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settings.findViewById(ViewIds.cl_sync).performClick();
        return shadowOf(settings).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void syncRowNeedsLoginThenVipThenOpensTheWebdavScreen() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), clickSync(settings));
        assertEquals(settings.getString(StringResIds.pls_login_first), ShadowToast.getTextOfLatestToast());

        // The same screen instance is reused, so the row must react to the store as it stands at
        // each click, not as it stood when the screen was created.
        LoginHelper.loginStore.encode("loginState", 1);
        LoginHelper.loginStore.encode("loginType", 1);
        assertEquals(RechargeActivity.class.getName(), clickSync(settings));
        assertEquals(settings.getString(StringResIds.fun_need_vip), ShadowToast.getTextOfLatestToast());

        // 86400000 ms is one day, so the VIP expiry lies a day after now.
        LoginHelper.loginStore.encode("vipTime", System.currentTimeMillis() + 86400000L);
        assertEquals(WebdavActivity.class.getName(), clickSync(settings));
    }

    /** A device has an app that takes what is shared. */
    private static void sharer(SettingsActivity settings, String type) {
        // A fake activity registered for ACTION_SEND with the given MIME type, so the shadow
        // package manager resolves a share of that type.
        ResolveInfo sharer = new ResolveInfo();
        sharer.activityInfo = new ActivityInfo();
        sharer.activityInfo.packageName = "other.app";
        sharer.activityInfo.name = "other.app.Share";
        shadowOf(settings.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType(type), sharer);
        // clicks are debounced by 500 ms of SystemClock
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void shareRowSendsTheDownloadPage() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        sharer(settings, "text/plain");
        settings.findViewById(ViewIds.tv_share).performClick();
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        // Only the end of the shared text is checked: whatever precedes it, it must finish with
        // the download URL string.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(settings.getString(StringResIds.url_download)));
    }

    @Test
    public void exportedBackupIsSentThroughTheShareSheet() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        FolderUseCase.createFolder(StoragePaths.allDocumentsDir + "/Work");
        // host fidelity: on a device the public folders lie inside the external storage root
        ShadowEnvironment.setExternalStorageDirectory(new File(StoragePaths.picturesDir).getParentFile().getParentFile().toPath());
        // FileProvider roots are cached in a static map; clearing them makes them be read again
        // with the storage root just set.
        BackupRestoreScreenTest.clearFileProviderRoots();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        sharer(settings, "*/*");
        settings.findViewById(ViewIds.tv_backup_export).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The saved dialog's message is this string followed directly by the file path, so
        // dropping its length leaves the path; a prefix of 10 characters, for example, leaves
        // everything from index 10 on.
        String saved = settings.getString(StringResIds.backup_saved_dir);
        Wait.until(() -> ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString().startsWith(saved));
        File backup = new File(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString().substring(saved.length()));

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent send = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        // Opens the stream uri of the inner send intent through the content resolver, so the uri
        // must resolve to the same bytes as the file on disk.
        try (InputStream in = settings.getContentResolver().openInputStream(send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class))) {
            assertArrayEquals(java.nio.file.Files.readAllBytes(backup.toPath()), in.readAllBytes());
        }
        // Deleting the backup leaves the folder without it, which matters because the export test
        // in SettingsJobsTest expects exactly one .msbak there.
        assertTrue(backup.delete());
    }
}
