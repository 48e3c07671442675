/*
 * Two Robolectric tests drive screens through their fields. The first writes an 8×8 PNG into the
 * cache directory, passes its file URI as the "Uri" extra to DisplayActivity, and checks that a
 * click on the photo view finishes the activity. The second types into SearchActivity's input and
 * idles the main looper so the result fragment's work runs. It then inspects the fragment's
 * concatenated adapter and VIP header, and presses Enter to check that one search-history row is
 * stored.
 */
package com.elderex.scanner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.ConcatAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;

import app.file.ui.SearchResultFragment;

@RunWith(RobolectricTestRunner.class)
public class DisplaySearchTest {

    /** The picture opens full screen and a tap closes it. */
    @Test
    public void displayShowsThePictureAndClosesOnTap() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "p.png");
        // An 8×8 ARGB bitmap is enough for a decodable file; neither its size nor its pixels are
        // asserted.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect here; the stream is
            // closed before the activity reads the file.
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DisplayActivity.class).putExtra("Uri", Uri.fromFile(file));
        DisplayActivity a = Robolectric.buildActivity(DisplayActivity.class, intent).setup().get();
        a.photoView.performClick();
        assertTrue(a.isFinishing());
    }

    /** Without VIP the recognised-text section stays behind the VIP header. */
    @Test
    public void searchShowsTheVipHeaderToUnpaidUsers() {
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        a.searchInput.setText("doc");
        // Setting the text queues the search; idling runs the queued main-looper messages so the
        // fragment is attached and its adapter filled before the lookup by tag.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        SearchResultFragment f = (SearchResultFragment) a.getSupportFragmentManager().findFragmentByTag(SearchResultFragment.class.getName());
        ConcatAdapter adapter = f.adapter.adapter;
        // This compares references: position 1 of the ConcatAdapter must be the vipSection
        // instance itself.
        assertTrue(adapter.getAdapters().get(1) == f.vipSection);
        assertEquals(View.VISIBLE, f.vipHeader.getVisibility());
        // Enter keeps the keyword in the history
        a.searchInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // findAll counts every History_Search row, so exactly one means the single Enter stored
        // one keyword and no earlier step stored another.
        assertEquals(1, org.litepal.LitePal.findAll(com.elderex.scanner.database.History_Search.class).size());
    }
}
