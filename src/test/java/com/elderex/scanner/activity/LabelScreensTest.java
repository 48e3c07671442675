/*
 * Robolectric tests of adding, reordering, deleting and restoring labels, and of the add screen's
 * name checks. Labels are added by running LabelAddActivity with the Action_Add extra and pressing
 * save. The list screen is built afterwards, so it reads them from storage after the default
 * labels. The order change is checked by building a second list screen, which sees only what was
 * written to the database.
 */
package com.elderex.scanner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import androidx.appcompat.app.AlertDialog;

import com.elderex.scanner.database.Label;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.holder.DragHolder;
import app.resources2.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class LabelScreensTest {

    private LabelAddActivity openAdd() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LabelAddActivity.class).putExtra("Action", "Action_Add");
        return Robolectric.buildActivity(LabelAddActivity.class, intent).setup().get();
    }

    private void addLabel(String name) {
        LabelAddActivity add = openAdd();
        add.nameInput.setText(name);
        // Sleeping 600 ms moves the uptime clock past the save button's 500 ms click debounce.
        SystemClock.sleep(600);
        add.saveButton.performClick();
        // A successful save finishes the add screen.
        assertTrue(add.isFinishing());
    }

    private static List<String> names(LabelActivity a) {
        List<String> names = new ArrayList<>();
        for (Label label : a.labelAdapter.getItems()) names.add(label.getName());
        return names;
    }

    /** A label is added with its icon, dragged to another place, deleted and brought back by undo. */
    @Test
    public void addReorderDeleteAndUndo() {
        addLabel("Work");
        addLabel("School");
        LabelActivity a = Robolectric.buildActivity(LabelActivity.class).setup().get();
        int n = a.labelAdapter.getItemCount(); // after the default labels the start makes
        // The two new labels are the last two, in the order they were added.
        assertEquals(List.of("Work", "School"), names(a).subList(n - 2, n));

        // the drag callback's data move: list and stored order change together
        a.labelAdapter.dataMove(n - 2, n - 1);
        // A newly built screen reads the stored order, so this shows the move reached the
        // database, not only this adapter.
        assertEquals(List.of("School", "Work"), names(Robolectric.buildActivity(LabelActivity.class).setup().get()).subList(n - 2, n));

        // delete from the row's more-menu, then undo from the snackbar
        a.labelRecycler.measure(0, 0);
        // measure(0, 0) is unspecified; the explicit 1000×2000 layout still binds row 0.
        a.labelRecycler.layout(0, 0, 1000, 2000);
        DragHolder row = (DragHolder) a.labelRecycler.findViewHolderForAdapterPosition(0);
        row.moreMenu.getMenu().performIdentifierAction(ViewIds.item_delete, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming the dialog removes the row and shows a snackbar whose action brings it back.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(n - 1, a.labelAdapter.getItemCount());
        // The snackbar's action view is searched for in the whole decor view of the window.
        android.view.View action = a.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_action);
        assertNotNull(action);
        action.performClick();
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(n, a.labelAdapter.getItemCount());
    }

    /** Save is off for an empty name; a name in use shows the error and keeps save off. */
    @Test
    public void emptyAndDuplicateNamesCannotBeSaved() {
        addLabel("Home");
        LabelAddActivity add = openAdd();
        add.nameInput.setText("");
        assertFalse(add.saveButton.isEnabled());
        add.nameInput.setText("Home");
        assertFalse(add.saveButton.isEnabled());
        // A name in use also sets an error on the input layout, besides turning save off.
        assertNotNull(add.nameLayout.getError());
        add.nameInput.setText("Home2");
        assertTrue(add.saveButton.isEnabled());
    }
}
