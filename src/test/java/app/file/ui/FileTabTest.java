/*
 * Creates a folder through the File tab's dialog on an activity started directly rather than
 * through FileTabs. Before setup it stores agreementVersion in the GlobalConfig MMKV store and
 * grants the image-reading and storage-writing permissions. It then selects the File tab, enters
 * "Invoices" and confirms, and checks for a stored record with del "0" and a directory on disk.
 */
package app.file.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.elderex.scanner.MainActivity;
import com.elderex.scanner.database.Folder;
import com.tencent.mmkv.MMKV;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.resources2.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class FileTabTest {

    /** The File tab's create-folder button opens the name dialog; creating stores and makes the folder. */
    @Test
    public void createFolderThroughTheDialog() {
        // Stored before the activity is built so the activity finds it when it starts up.
        MMKV.mmkvWithID("GlobalConfig").encode("agreementVersion", 1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.WRITE_EXTERNAL_STORAGE");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.navigationBar.setSelectedItemId(ViewIds.item_file);
        shadowOf(Looper.getMainLooper()).idle();
        FileFragment tab = (FileFragment) activity.currentFragment;

        // The same 600 ms as FileTabs.later, so the button's debounce does not drop the tap.
        SystemClock.sleep(600);
        tab.createFolderButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(ViewIds.et_name)).setText("Invoices");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The folder is expected inside the tab's current folder, by the name typed.
        String path = new File(tab.currentFolder.getFile(), "Invoices").getPath();
        assertTrue(LitePal.isExist(Folder.class, "path = ? and del = ?", path, "0"));
        assertTrue(new File(path).isDirectory());
    }
}
