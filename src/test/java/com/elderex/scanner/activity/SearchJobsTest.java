/*
 * Exercises SearchActivity's default page and its result page under Robolectric. open prepares
 * storage through DocFiles, grants the camera permission, builds the screen and then calls
 * DocFiles.later. fragment finds a page by the tag its class name gives it, and row and fileRow
 * lay a list out so its rows exist before they are clicked. The first test covers keyword history
 * and the smart-scan and import shortcuts. The second takes two found files through long-press
 * selection, labelling, deletion and moving, checking both the screen and the LitePal rows.
 */
package com.elderex.scanner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.scanner.database.Files;
import com.elderex.scanner.database.Folder;
import com.elderex.scanner.database.History_Search;
import com.elderex.scanner.database.Label;
import com.elderex.scanner.database.Link_Files_Label;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.file.ui.FileTabs;
import app.file.ui.SearchDefaultFragment;
import app.file.ui.SearchResultFragment;
import app.resources2.StringResIds;
import app.resources2.ViewIds;
import app.adapter.LabelSelectAdapter;
import app.ui2.PathChooseDialog;

@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {

    private static SearchActivity open() {
        DocFiles.storage();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        DocFiles.later();
        return a;
    }

    private static <T> T fragment(SearchActivity a, Class<T> cls) {
        return cls.cast(a.getSupportFragmentManager().findFragmentByTag(cls.getName()));
    }

    private static void layout(RecyclerView list) {
        // A 6000-pixel height, not phone-sized, so many rows get laid out and bound, and positions
        // past the first screenful can still be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
    }

    private static View row(RecyclerView list, int position) {
        layout(list);
        // If the position was not laid out, the holder is null and the test fails with an
        // exception here.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The row of the first file found by name. */
    private static View fileRow(SearchResultFragment f) {
        layout(f.resultList);
        // The adapter joins several sections, so the row is picked by its binding adapter being
        // the file-name section and its position within that section being 0, not by its overall
        // position.
        for (int i = 0; i < f.resultList.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = f.resultList.getChildViewHolder(f.resultList.getChildAt(i));
            if (holder.getBindingAdapter() == f.adapter.tagSection && holder.getBindingAdapterPosition() == 0) return holder.itemView;
        }
        throw new AssertionError("no row");
    }

    /** The default page: a kept keyword comes back from history and is deleted by a long press; smart scan and import hand on. */
    @Test
    public void defaultPageHistoryAndShortcuts() {
        SearchActivity a = open();
        // Before anything is typed, the result page is hidden.
        assertFalse(fragment(a, SearchResultFragment.class).isVisible());
        a.searchInput.setText("invoice");
        // Pressing Enter stores the keyword in history; clearing then brings back the default
        // page, where it must show as the one history item.
        a.searchInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        a.clearButton.performClick();
        DocFiles.later();
        SearchDefaultFragment home = fragment(a, SearchDefaultFragment.class);
        assertTrue(home.isVisible());
        DocFiles.until(() -> home.historyAdapter.getItemCount() == 1); // the list differ works on another thread
        assertEquals(View.VISIBLE, home.historyGroup.getVisibility());
        assertEquals("invoice", ((History_Search) home.historyAdapter.getItem(0)).getKeyword());

        // Tapping the history row puts its keyword back in the input and shows the result page.
        row(home.historyList, 0).performClick();
        DocFiles.later();
        assertEquals("invoice", a.searchInput.getText().toString());
        assertTrue(fragment(a, SearchResultFragment.class).isVisible());
        a.clearButton.performClick();
        DocFiles.later();

        // A long press asks for confirmation; the positive button removes every History_Search row
        // and hides the history group.
        row(home.historyList, 0).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        DocFiles.later();
        assertEquals(0, LitePal.findAll(History_Search.class).size());
        assertEquals(View.GONE, home.historyGroup.getVisibility());

        // Smart scan starts the camera with CameraFlag 1; importing starts ScanBrowseActivity with
        // CameraFlag 2 and the picked URI first in UriList.
        home.smartScanLabel.performClick();
        Intent camera = shadowOf(a).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        assertEquals(1, camera.getIntExtra("CameraFlag", 0));

        DocFiles.later();
        home.importPictureLabel.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        // The content URI is only passed through, so it must come back unchanged.
        Uri picture = Uri.parse("content://media/external/images/media/3");
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture));
        DocFiles.later();
        Intent scan = shadowOf(a).getNextStartedActivity();
        assertEquals(ScanBrowseActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals(2, scan.getIntExtra("CameraFlag", 0));
        assertEquals(picture, scan.getParcelableArrayListExtra("UriList").get(0));
    }

    /** A long press starts selection; select all and label act on every found file, then delete and move on those selected. */
    @Test
    public void longPressSelectionLabelMoveAndDelete() throws Exception {
        // Both names start with "inv", so the search below finds two files; Sub is the target of
        // the later move.
        Folder sub = DocFiles.folder("Sub");
        Files one = DocFiles.picture(DocFiles.root(), "inv1.jpg", 1000);
        Files two = DocFiles.picture(DocFiles.root(), "inv2.jpg", 2000);
        SearchActivity a = open();
        a.searchInput.setText("inv");
        SearchResultFragment f = fragment(a, SearchResultFragment.class);
        DocFiles.until(() -> f.adapter.tagSection.getItemCount() == 2);

        fileRow(f).performLongClick();
        DocFiles.later();
        assertEquals(View.VISIBLE, a.toolbar3.getVisibility());
        // The title is the selected_num_item string formatted with the count, 1 after the long
        // press and 2 after select all.
        assertEquals(a.getString(StringResIds.selected_num_item, 1), a.toolbar3.getTitle().toString());
        a.toolbar3.getMenu().performIdentifierAction(ViewIds.item_select_all, 0);
        DocFiles.later();
        assertEquals(a.getString(StringResIds.selected_num_item, 2), a.toolbar3.getTitle().toString());
        assertTrue(a.toolbar3.getMenu().findItem(ViewIds.item_unselect_all).isVisible());

        // label: the first label picked in the label dialog is linked to both files
        a.toolbar3.getMenu().performIdentifierAction(ViewIds.item_label, 0);
        // The first label in the dialog is picked and confirmed, and each of the two files must
        // then have a live link row to it (del = 0) while selection mode closes.
        android.app.Dialog labels = ShadowDialog.getLatestDialog();
        RecyclerView labelList = labels.findViewById(ViewIds.rv_label);
        Label label = (Label) ((LabelSelectAdapter) labelList.getAdapter()).getItem(0);
        row(labelList, 0).performClick();
        DocFiles.later();
        labels.findViewById(ViewIds.btn_confirm).performClick();
        DocFiles.later();
        for (Files files : new Files[]{one, two}) {
            assertTrue(LitePal.isExist(Link_Files_Label.class, "files_uuid = ? and label_uuid = ? and del = 0", files.getUuid(), label.getUuid()));
        }
        assertEquals(View.GONE, a.toolbar3.getVisibility());

        // delete: the file pressed leaves the results
        Files pressed = (Files) f.adapter.tagSection.getItem(0);
        // fileRow returns the section's position 0, the same file read into pressed just above, so
        // only that file is selected for deletion.
        fileRow(f).performLongClick();
        DocFiles.later();
        a.toolbar3.getMenu().performIdentifierAction(ViewIds.item_delete, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for the list to shrink to one, then checks that the file left is not the one
        // deleted.
        DocFiles.until(() -> f.adapter.tagSection.getItemCount() == 1);
        Files left = (Files) f.adapter.tagSection.getItem(0);
        assertTrue(!pressed.equals(left));
        DocFiles.until(() -> a.toolbar3.getVisibility() == View.GONE);

        // move: the file left goes into the folder chosen
        fileRow(f).performLongClick();
        // Select all now covers the one remaining file; move opens a PathChooseDialog in which
        // FileTabs picks Sub.
        a.toolbar3.getMenu().performIdentifierAction(ViewIds.item_select_all, 0);
        a.toolbar3.getMenu().performIdentifierAction(ViewIds.item_move, 0);
        FileTabs.chooseFolder((PathChooseDialog) ShadowDialog.getLatestDialog(), sub);
        // The move is done once that file's row points at Sub's uuid; DocFiles.assertMoved then
        // makes its own checks.
        DocFiles.until(() -> LitePal.isExist(Files.class, "uuid = ? and folder_uuid = ?", left.getUuid(), sub.getUuid()));
        DocFiles.assertMoved(left, sub);
        DocFiles.until(() -> a.toolbar3.getVisibility() == View.GONE);
    }
}
