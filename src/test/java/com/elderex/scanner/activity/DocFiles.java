package com.elderex.scanner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.scanner.MainActivity;
import com.elderex.scanner.database.Files;
import com.elderex.scanner.database.Folder;
import com.elderex.scanner.util.MediaStoreUtils;
import com.tencent.mmkv.MMKV;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.data2.FolderDataSource;
import app.file.ui.HomeFragment;
import app.scanner.MediaUris;
import app.scanner.StoragePaths;

/** Files and folders as the app's saves leave them, and the app's start up to a document screen. */
public final class DocFiles {

    /** The root folder the app's first start stores. */
    static Folder root() {
        return new FolderDataSource().getFolderByPath(StoragePaths.allDocumentsDir);
    }

    static Folder folder(String name) {
        Folder folder = new Folder();
        folder.setPath(StoragePaths.allDocumentsDir + "/" + name);
        folder.setParent_uuid(root().getUuid());
        folder.initSaveArg();
        folder.save();
        new File(folder.getPath()).mkdirs();
        return folder;
    }

    /** A picture in folder, in MediaStore and in the Files table. */
    static Files picture(Folder folder, String name, long createTime) throws Exception {
        return saved(folder, OcrTestPictures.jpeg(new File(folder.getPath()), name, name), createTime);
    }

    /** The MediaStore entry and Files row of a picture file in folder, as the app's saves leave them. */
    public static Files saved(Folder folder, File file, long createTime) throws Exception {
        storage();
        Files files = new Files();
        files.setFolder_uuid(folder.getUuid());
        files.setDirPath(folder.getPath());
        files.setFilename(file.getName());
        // the media store writes the picture where the file lies, so its bytes are read first
        try (InputStream in = new ByteArrayInputStream(java.nio.file.Files.readAllBytes(file.toPath()))) {
            files.setUriId(android.content.ContentUris.parseId(MediaStoreUtils.insertImage(RuntimeEnvironment.getApplication(), file.getPath(), in)));
        }
        files.initSaveArg();
        files.setCreateTime(createTime);
        files.save();
        return files;
    }

    /** The picture lies in the target folder (as the media store moved it) and no longer where it was. */
    public static void assertMoved(Files files, Folder target) {
        assertTrue(new File(target.getPath(), files.getFilename()).isFile());
        assertFalse(new File(files.getDirPath(), files.getFilename()).exists());
    }

    /**
     * The pictures permission; and the one external storage folder of a device, which holds the
     * app's paths (StoragePaths is fixed at its first use, Robolectric makes a folder per test).
     */
    static void storage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.WRITE_EXTERNAL_STORAGE");
        ShadowEnvironment.setExternalStorageDirectory(new File(StoragePaths.picturesDir).getParentFile().getParentFile().toPath());
    }

    /** The app started (agreement already given), with the pictures permission and folder grant. */
    public static MainActivity start() {
        MMKV.mmkvWithID("GlobalConfig").encode("agreementVersion", 1);
        storage();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.getContentResolver().takePersistableUriPermission(MediaUris.folderUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Starts the app, taps the recent picture at position on the Home tab and opens the screen it starts. */
    static BrowseActivity browseFromHome(int count, int position) {
        MainActivity main = start();
        HomeFragment home = (HomeFragment) main.currentFragment;
        until(() -> home.listController.selectionTracker.getItems().size() == count);
        RecyclerView list = home.recentDocList;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        Object item = home.listController.selectionTracker.getItem(position);
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (holder.getBindingAdapter() == home.listController.selectionTracker
                    && item.equals(home.listController.selectionTracker.getItem(holder.getBindingAdapterPosition()))) {
                holder.itemView.performClick();
            }
        }
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(BrowseActivity.class.getName(), intent.getComponent().getClassName());
        BrowseActivity browse = Robolectric.buildActivity(BrowseActivity.class, intent).setup().get();
        later();
        return browse;
    }

    /** Waits for an export's result dialog (the loading dialog has no title) and returns it. */
    static AlertDialog resultDialog() throws Exception {
        long deadline = System.currentTimeMillis() + 60_000;
        while (System.currentTimeMillis() < deadline) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog instanceof AlertDialog && dialog.isShowing()) {
                TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
                if (title != null && title.length() > 0) return (AlertDialog) dialog;
            }
        }
        throw new AssertionError("no result dialog");
    }

    /** Past the 500 ms debounce of the app's click listeners. */
    static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Runs the main looper until the condition holds (work of other threads posts back to it). */
    static void until(BooleanSupplier condition) {
        com.elderex.scanner.account.Wait.until(condition);
    }
}
