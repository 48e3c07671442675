/*
 * Runs TextRecogActivity on JPEGs made by OcrTestPictures, with native graphics so the pictures
 * are really decoded. recognise passes the files as a UriList of file URIs, builds the screen, and
 * polls the recognition executor until it has finished as many tasks as there are pictures or 120
 * seconds pass. A single looper idle afterwards lets the posted results reach the views. The first
 * test checks each picture's text, switching by thumbnail, the proofread toggle, copying and
 * sending; the second checks a blank and an undecodable picture.
 */
package com.elderex.scanner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import java.time.Duration;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import app.resources2.ViewIds;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextRecogActivityTest {

    private TextRecogActivity recognise(File... pictures) throws Exception {
        ArrayList<Uri> uris = new ArrayList<>();
        for (File picture : pictures) uris.add(Uri.fromFile(picture));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TextRecogActivity.class)
                .putParcelableArrayListExtra("UriList", uris);
        ActivityController<TextRecogActivity> controller = Robolectric.buildActivity(TextRecogActivity.class, intent).setup();
        TextRecogActivity activity = controller.get();
        long deadline = System.currentTimeMillis() + 120_000;
        // On timeout the loop just ends and the assertions that follow report the missing text.
        while (activity.recognitionExecutor.getCompletedTaskCount() < pictures.length && System.currentTimeMillis() < deadline) {
            Thread.sleep(100);
        }
        // One idle after the wait runs what the worker threads posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void recognisesEachPictureAndThumbnailsSwitchBetweenThem() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ocr");
        TextRecogActivity activity = recognise(
                OcrTestPictures.jpeg(dir, "first.jpg", "Hello Scanner 2024"),
                OcrTestPictures.jpeg(dir, "second.jpg", "Second Page 42"));
        TextView content = activity.findViewById(ViewIds.tv_content);
        // The text itself is the failure message, so a mismatch shows what was recognised.
        assertTrue(content.getText().toString(), content.getText().toString().contains("Hello Scanner 2024"));

        // Selecting the second thumbnail swaps in its text at once; no looper idle is needed
        // before the check.
        activity.thumbnailAdapter.select(activity.thumbnailAdapter.getItem(1));
        assertTrue(content.getText().toString(), content.getText().toString().contains("Second Page 42"));

        View proofread = activity.findViewById(ViewIds.iv_image);
        int before = proofread.getVisibility();
        // Moves the clock past the tap debounce so the proofread tap is not ignored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(ViewIds.btn_proofread).performClick();
        // The visibility is compared with its earlier value, so the check holds whichever state
        // the image starts in.
        assertTrue(before != proofread.getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        activity.findViewById(ViewIds.btn_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("Second Page 42"));

        // An ACTION_SEND text/plain receiver is registered so the share has somewhere to resolve;
        // the started intent wraps the share intent as EXTRA_INTENT, whose text is checked.
        ResolveInfo receiver = new ResolveInfo();
        receiver.activityInfo = new ActivityInfo();
        receiver.activityInfo.packageName = "com.example.receiver";
        receiver.activityInfo.name = "Receiver";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), receiver);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(ViewIds.btn_send).performClick();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        Intent shared = sent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains("Second Page 42"));
    }

    @Test
    public void blankPictureShowsNoTextAndUnreadablePictureReportsFailure() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ocr");
        // A picture made with null text must yield empty content once trimmed, with the loading
        // dialog no longer showing.
        TextRecogActivity blank = recognise(OcrTestPictures.jpeg(dir, "blank.jpg", null));
        assertEquals("", blank.tvContent.getText().toString().trim());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        File broken = new File(dir, "broken.jpg");
        try (FileOutputStream out = new FileOutputStream(broken)) {
            // Plain text bytes under a .jpg name, so decoding fails.
            out.write("not a picture".getBytes());
        }
        TextRecogActivity failed = recognise(broken);
        // No text is posted for it, so the text stays empty, and the loading dialog closes.
        assertEquals("", failed.tvContent.getText().toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
