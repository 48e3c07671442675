/*
 * Robolectric tests of the label list screen and its add/edit screen. The list's add button and
 * row menu only start an intent, so the test captures it, runs LabelAddActivity itself through
 * save, and checks both the LitePal rows and the adapter the list screen still holds. Rows are
 * reached through view holders, so the list is laid out by hand before each lookup. The drag is a
 * touch-down on the handle followed by a direct call to the touch helper's onMoved.
 */
package com.elderex.scanner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.scanner.database.Label;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.holder.DragHolder;
import app.resources2.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class LabelJobsTest {

    /**
     * Robolectric lays nothing out by itself; measuring at 1080×4000 binds the rows, so that
     * findViewHolderForAdapterPosition can find them.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    /** Picks the icon at position on the add/edit screen the intent opens, types the name and saves. */
    private static void save(Intent intent, int icon, String name) {
        LabelAddActivity add = Robolectric.buildActivity(LabelAddActivity.class, intent).setup().get();
        layout(add.iconRecycler);
        // The icon position indexes the icon list; the test later expects the stored iconType to
        // equal it, 2 or 4.
        add.iconRecycler.findViewHolderForAdapterPosition(icon).itemView.performClick();
        add.nameInput.setText(name);
        // Waits past the 500 ms click debounce so that the save click is taken, then again so that
        // the save's posted work runs.
        DocFiles.later();
        add.saveButton.performClick();
        DocFiles.later();
    }

    /** Add with another icon, edit name and icon from the row's menu, and a drag from the handle that keeps its order. */
    @Test
    public void addWithIconEditAndDragFromTheHandle() {
        LabelActivity a = Robolectric.buildActivity(LabelActivity.class).setup().get();
        DocFiles.later();
        // n counts the labels already present, so the new label lands at position n, the end of
        // the list.
        int n = a.labelAdapter.getItemCount();
        a.addButton.performClick();
        Intent add = shadowOf(a).getNextStartedActivity();
        assertEquals("Action_Add", add.getStringExtra("Action"));
        save(add, 2, "Trip");
        // The list screen shows the added label without being rebuilt.
        assertEquals(n + 1, a.labelAdapter.getItemCount());
        Label trip = LitePal.where("name = ?", "Trip").findFirst(Label.class);
        assertEquals(2, trip.getIconType());

        layout(a.labelRecycler);
        DragHolder row = (DragHolder) a.labelRecycler.findViewHolderForAdapterPosition(n);
        // Runs the menu's edit item directly, without showing the popup.
        row.moreMenu.getMenu().performIdentifierAction(ViewIds.item_edit, 0);
        Intent edit = shadowOf(a).getNextStartedActivity();
        assertEquals(trip.getUuid(), edit.getStringExtra("LabelUUID"));
        save(edit, 4, "Travel");
        trip = LitePal.where("uuid = ?", trip.getUuid()).findFirst(Label.class);
        assertEquals("Travel", trip.getName());
        assertEquals(4, trip.getIconType());
        assertEquals("Travel", ((Label) a.labelAdapter.getItem(n)).getName());
        assertEquals(n + 1, a.labelAdapter.getItemCount());

        // the handle starts the drag; the touch helper moves the row over the first one
        layout(a.labelRecycler);
        // Holders are looked up again after the new layout, since the earlier row holder may have
        // been rebound.
        row = (DragHolder) a.labelRecycler.findViewHolderForAdapterPosition(n);
        RecyclerView.ViewHolder first = a.labelRecycler.findViewHolderForAdapterPosition(0);
        long now = SystemClock.uptimeMillis();
        // A touch-down at (10,10) on the handle, timestamped with the current uptime, starts the
        // drag.
        row.dragView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Moves from position n to position 0 over the first row's holder; the last two zeros are
        // the x and y arguments.
        a.labelAdapter.touchHelper.onMoved(a.labelRecycler, row, n, first, 0, 0, 0);
        assertEquals("Travel", ((Label) a.labelAdapter.getItem(0)).getName());
        // Stored order is by seq among labels with del = 0, so the moved label must now have the
        // lowest seq.
        List<Label> stored = LitePal.where("del = 0").order("seq").find(Label.class);
        assertEquals("Travel", stored.get(0).getName());
    }

    /** Rename from the row's menu: OK is off for an empty name or another label's, and the new name is stored. */
    @Test
    public void renameFromTheRowMenu() {
        LabelActivity a = Robolectric.buildActivity(LabelActivity.class).setup().get();
        DocFiles.later();
        layout(a.labelRecycler);
        Label first = (Label) a.labelAdapter.getItem(0);
        Label second = (Label) a.labelAdapter.getItem(1);
        DragHolder row = (DragHolder) a.labelRecycler.findViewHolderForAdapterPosition(0);
        // performIdentifierAction returns true only when the menu handled the rename item.
        assertTrue(row.moreMenu.getMenu().performIdentifierAction(ViewIds.item_rename, 0));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(ViewIds.et_name);
        Button ok = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(first.getName(), input.getText().toString());
        assertTrue(ok.isEnabled());
        input.setText(second.getName());
        // Another label's name disables OK, and so does an empty name; a fresh name enables it
        // again.
        assertFalse(ok.isEnabled());
        input.setText("");
        assertFalse(ok.isEnabled());
        input.setText("Receipts");
        assertTrue(ok.isEnabled());
        ok.performClick();
        DocFiles.later();
        assertEquals("Receipts", LitePal.where("uuid = ?", first.getUuid()).findFirst(Label.class).getName());
        assertEquals("Receipts", ((Label) a.labelAdapter.getItem(0)).getName());
    }
}
