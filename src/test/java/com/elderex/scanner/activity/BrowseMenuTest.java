/*
 * Tests the browse screen as opened from the Home tab, using DocFiles helpers to put pictures into
 * the root folder and open browse at a tapped position. One test covers paging back, tapping the
 * picture to hide and show the bars, starting the editor for the shown file, and sharing it
 * through the chooser. The other runs the detail, save and move menu items, and checks the move in
 * the LitePal database by polling until the row's folder uuid is the chosen folder's.
 */
package com.elderex.scanner.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.scanner.database.Files;
import com.elderex.scanner.database.Folder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.file.ui.FileTabs;
import app.resources2.StringResIds;
import app.resources2.ViewIds;
import app.ui2.PathChooseDialog;

@RunWith(RobolectricTestRunner.class)
public class BrowseMenuTest {

    private static String title(BrowseActivity a) {
        return a.toolbar.getTitle().toString();
    }

    /** Opened from the Home tab at the tapped picture: previous, a tap fading the controls, edit and share. */
    @Test
    public void previousFadeEditAndShare() throws Exception {
        Folder root = DocFiles.root();
        DocFiles.picture(root, "older.jpg", 1000);
        DocFiles.picture(root, "newer.jpg", 2000);
        // Two pictures are listed and browse opens at position 1, so the counter starts at 2/2.
        BrowseActivity a = DocFiles.browseFromHome(2, 1);
        // The expected files are read from the adapter, so the checks hold whichever of the two
        // pictures sorts first.
        Files shown = (Files) a.filesAdapter.getItem(1);
        Files first = (Files) a.filesAdapter.getItem(0);
        assertEquals("2/2", a.pageText.getText().toString());
        assertEquals(shown.getFilename().replace(".jpg", ""), title(a));

        a.prevPageButton.performClick();
        DocFiles.later();
        assertEquals("1/2", a.pageText.getText().toString());
        assertEquals(first.getFilename().replace(".jpg", ""), title(a));

        // a tap on the picture fades the controls out, a second brings them back
        RecyclerView.ViewHolder page = a.browseList.findViewHolderForAdapterPosition(0);
        page.itemView.findViewById(ViewIds.iv_image).performClick();
        // Idles a second so the fade finishes before visibility is read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, a.bottomBar.getVisibility());
        assertEquals(View.GONE, a.toolbar.getVisibility());
        page.itemView.findViewById(ViewIds.iv_image).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, a.bottomBar.getVisibility());
        // After the second tap the bar is fully opaque again.
        assertEquals(1f, a.bottomBar.getAlpha(), 0.01);

        a.editButton.performClick();
        Intent edit = shadowOf(a).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        // Editing targets the file now shown, the first one after paging back.
        assertEquals(first.getUuid(), edit.getStringExtra("FilesUUID"));

        // a share target for pictures is installed
        ResolveInfo target = new ResolveInfo();
        target.activityInfo = new ActivityInfo();
        target.activityInfo.packageName = "org.example.share";
        target.activityInfo.name = "org.example.share.Send";
        // Registers an activity for image shares so the share button has a target to resolve.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/*"), target);
        DocFiles.later();
        a.shareButton.performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared stream must be the shown file's media uri.
        assertEquals(first.buildUri(), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /** The toolbar menu: detail shows the file, save to album reports it, move puts it into the chosen folder. */
    @Test
    public void menuDetailSaveAndMove() throws Exception {
        Folder sub = DocFiles.folder("Sub");
        Files files = DocFiles.picture(DocFiles.root(), "page.jpg", 1000);
        BrowseActivity a = DocFiles.browseFromHome(1, 0);

        a.toolbar.getMenu().performIdentifierAction(ViewIds.item_detail, 0);
        android.app.Dialog detail = ShadowDialog.getLatestDialog();
        // The detail dialog shows the name without its .jpg extension.
        assertEquals("page", ((TextView) detail.findViewById(ViewIds.tv_name)).getText().toString());
        detail.dismiss();

        a.toolbar.getMenu().performIdentifierAction(ViewIds.item_save, 0);
        assertEquals(a.getString(StringResIds.pic_saved_to_photo_album), ShadowToast.getTextOfLatestToast());

        a.toolbar.getMenu().performIdentifierAction(ViewIds.item_move, 0);
        // Picks the Sub folder in the path chooser dialog that the move item opened.
        FileTabs.chooseFolder((PathChooseDialog) ShadowDialog.getLatestDialog(), sub);
        // The move is polled for in the database, waiting until the file's row has Sub's uuid as
        // its folder_uuid.
        DocFiles.until(() -> LitePal.isExist(Files.class, "uuid = ? and folder_uuid = ?", files.getUuid(), sub.getUuid()));
        DocFiles.assertMoved(files, sub);
    }
}
