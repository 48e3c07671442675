package app.file.ui;

import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.scanner.MainActivity;
import com.elderex.scanner.activity.DocFiles;
import com.elderex.scanner.database.Files;
import com.elderex.scanner.database.Folder;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.litepal.LitePal;
import org.robolectric.shadows.ShadowDialog;

import app.resources2.ViewIds;
import app.ui2.PathChooseDialog;

/** The app started as a user starts it, and the small steps the File and Home tab tests share. */
public final class FileTabs {

    static MainActivity start() {
        StorageDocumentsProvider.install();
        return DocFiles.start();
    }

    static FileFragment fileTab(MainActivity activity) {
        activity.navigationBar.setSelectedItemId(ViewIds.item_file);
        shadowOf(Looper.getMainLooper()).idle();
        FileFragment tab = (FileFragment) activity.currentFragment;
        until(() -> tab.fileController.folderAdapter.currentFolder != null);
        return tab;
    }

    /** Creates a folder in the tab's current folder through the new-folder dialog; returns it once its row shows. */
    static Folder createFolder(FileFragment tab, String name) {
        later();
        tab.createFolderButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(ViewIds.et_name)).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String path = new File(tab.currentFolder.getFile(), name).getPath();
        Folder folder = LitePal.where("path = ? and del = ?", path, "0").findFirst(Folder.class);
        until(() -> row(tab.fileRecyclerView, folder) != null);
        return folder;
    }

    /** A picture file and its Files row in folder, as a save of the scan flow leaves them. */
    static Files picture(Folder folder, String name, long createTime) throws Exception {
        File file = new File(folder.getPath(), name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        }
        return DocFiles.saved(folder, file, createTime);
    }

    /** Lays the list out and returns the row showing item, or null. */
    public static View row(RecyclerView list, Object item) {
        return row(list, item::equals);
    }

    /** Lays the list out and returns the row whose item matches, or null. */
    public static View row(RecyclerView list, Predicate<Object> match) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (holder.getBindingAdapter() instanceof com.chad.library.adapter4.BaseQuickAdapter
                    && match.test(((com.chad.library.adapter4.BaseQuickAdapter<?, ?>) holder.getBindingAdapter()).getItem(holder.getBindingAdapterPosition()))) {
                return holder.itemView;
            }
        }
        return null;
    }

    /** In the path chooser, opens folder by a tap on its row and saves there. */
    public static void chooseFolder(PathChooseDialog chooser, Folder folder) {
        until(() -> row(chooser.pathRecycler, folder) != null);
        row(chooser.pathRecycler, folder).performClick();
        until(() -> folder.getUuid().equals(chooser.currentFolder.getUuid()));
        later();
        chooser.saveButton.performClick();
    }

    /** Past the debounce window of the app's click listeners. */
    static void later() {
        SystemClock.sleep(600);
    }

    /** Runs the main looper until the condition holds (the tabs load on other threads). */
    static void until(BooleanSupplier condition) {
        com.elderex.scanner.account.Wait.until(condition);
    }
}
