/*
 * Drives the settings screen under Robolectric through two jobs: a backup export, and writing off
 * an account. The export must leave exactly one .msbak file in the public download backup folder
 * and end with a dialog still showing. The write-off runs on a logged-in account: its confirm
 * button stays disabled until the typed name matches the stored nickname, its request must carry
 * the stored uid, and afterwards the row is hidden. Both tests idle the main looper for a second
 * so debounced clicks register, and use Wait.until to pump the looper while background work posts
 * back.
 */
package com.elderex.scanner.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.elderex.scanner.activity.SettingsActivity;

import java.io.File;

import app.resources2.ViewIds;
import app.scanner.LoginHelper;
import app.scanner.StoragePaths;
import appserver.AppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Settings rows: backup export ends in the send dialog; write-off deletes the account. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    /**
     * Casts the newest dialog Robolectric has recorded; each call reads it again, so after a click
     * opens a new dialog this returns the new one, not the earlier.
     */
    private static androidx.appcompat.app.AlertDialog latest() {
        return (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void backupExportWritesMsbakAndOffersToSendIt() {
        // Grants the media and storage permissions up front so the export is not held at a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        // a used install: the documents folder exists (the pictures part copies the scan folder)
        app.folder.usecase.FolderUseCase.createFolder(StoragePaths.allDocumentsDir + "/Work");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // the clicks are debounced (500 ms since the clock's start); the test clock starts near 0
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        settings.findViewById(ViewIds.tv_backup_export).performClick();
        // Confirms the export prompt; the export then finishes off the main thread, which is why
        // the next step polls.
        latest().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Polls until exactly one backup exists and the newest dialog, the send offer, is showing;
        // a second .msbak left in the folder would make the count 2, and the wait would time out.
        Wait.until(() -> {
            File[] files = new File(StoragePaths.publicDownloadBackupDir).listFiles((d, n) -> n.endsWith(".msbak"));
            return files != null && files.length == 1 && latest().getButton(DialogInterface.BUTTON_POSITIVE) != null
                    && latest().isShowing();
        });
    }

    @Test
    public void writeOffNeedsTheNicknameThenLogsOut() throws Exception {
        // Port 0 lets the server take any free port; baseUrl reports it, and the system property
        // points the app's requests there.
        AppServer server = new AppServer(0);
        System.setProperty(config.AppConfig.SERVER_PROPERTY, server.baseUrl());
        // The finally block clears the property and stops the server even when an assertion fails,
        // so later tests do not reach a stopped server.
        try {
            // Seeds the login store with a logged-in state, login type 2, a nickname and a uid;
            // with these values the write-off row is expected to be visible, while
            // SettingsScreensTest finds it GONE without them.
            LoginHelper.loginStore.encode("loginState", 1);
            LoginHelper.loginStore.encode("loginType", 2);
            LoginHelper.loginStore.encode("wechatNickname", "Bob");
            LoginHelper.loginStore.encode("wechatUid", "uid-2");
            SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
            assertEquals(View.VISIBLE, settings.findViewById(ViewIds.tv_writeOffAccount).getVisibility());
            // the clicks are debounced (500 ms since the clock's start); the test clock starts near 0
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            settings.findViewById(ViewIds.tv_writeOffAccount).performClick();
            // The first dialog's positive button leads to a second, confirm dialog; idling lets it
            // open, so latest() below returns that confirm dialog.
            latest().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            androidx.appcompat.app.AlertDialog confirm = latest();
            // The name field has no known id here, so it is found by walking the dialog's view
            // tree.
            EditText name = findEditText(confirm.getWindow().getDecorView());
            // "Bo" is a prefix of the nickname "Bob" but not equal to it, so the confirm button
            // must stay disabled; only the full name enables it.
            name.setText("Bo");
            assertFalse(confirm.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
            name.setText("Bob");
            confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Wait.until(() -> !LoginHelper.isLoggedIn());
            // The server keeps the query of the last request; the stored uid must have been sent
            // as the uuid parameter.
            assertEquals("uid-2", server.lastQuery.get("uuid"));
            // the logout event reaches the screen through the main looper
            Wait.until(() -> settings.findViewById(ViewIds.tv_writeOffAccount).getVisibility() == View.GONE);
        } finally {
            System.clearProperty(config.AppConfig.SERVER_PROPERTY);
            server.stop();
        }
    }

    /**
     * Depth-first search: returns the view itself if it is an EditText, otherwise the first
     * EditText found among its children in order, or null when the tree holds none.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
