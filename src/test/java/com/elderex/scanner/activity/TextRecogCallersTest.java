/*
 * Drives every screen that opens text recognition and checks that the TextRecogActivity it starts
 * carries the test picture. Those screens are the home fragment's button, the search screen's
 * default fragment, the action screen, the edit screen and the result screen. Screens that open a
 * picker are answered through pickFrom, which returns the picture as an activity result and then
 * reads the started intent with recogOf. assertPicture builds the recognition screen from that
 * intent and lets its recognition end before the next caller runs. The edit screen is checked only
 * by the first uri in its extra.
 */
package com.elderex.scanner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.elderex.scanner.MainActivity;
import com.elderex.scanner.database.Files;
import com.elderex.scanner.database.Folder;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

import app.file.ui.HomeFragment;
import app.file.ui.SearchDefaultFragment;
import app.photo.info.PhotoInfo;
import app.photo.info.SinglePhotoInfo;
import app.resources2.ViewIds;
import app.scanner.StoragePaths;

/** Each caller of the text recognition screen hands it the pictures it holds. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextRecogCallersTest {
    private File picture;

    @Before
    public void setUp() throws Exception {
        // Granted before any screen is built, so each caller already holds both permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.MANAGE_EXTERNAL_STORAGE");
        picture = OcrTestPictures.jpeg(new File(StoragePaths.allDocumentsDir), "callers.jpg", "Caller Page");
    }

    /** Answers the picker the screen opened with the picture; returns the screen it starts. */
    private Intent pickFrom(Activity activity) {
        // Reads the next start-for-result that has not been read yet; if the picker was not
        // opened, pick is null and the next line fails.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Runs the main-thread work the result posted, so the recognition screen has been started
        // before recogOf looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        return recogOf(activity, "UriList");
    }

    /**
     * Takes the next started activity and fails unless it is the recognition screen and carries
     * the given extra.
     */
    private static Intent recogOf(Activity activity, String extra) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TextRecogActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.hasExtra(extra));
        return started;
    }

    /**
     * Building with setup() starts recognition on recognitionExecutor. shutdown lets queued work
     * finish, the wait lasts at most two minutes, and idling then delivers the posted results.
     */
    private void assertPicture(Intent started) throws InterruptedException {
        TextRecogActivity recog = Robolectric.buildActivity(TextRecogActivity.class, started).setup().get();
        // Exactly one image is expected, the caller's picture, compared by path.
        assertEquals(1, recog.imageList.size());
        assertEquals(picture.getPath(), recog.imageList.get(0).uri.getPath());
        // the recognition finishes here, so that its result does not reach a later test
        recog.recognitionExecutor.shutdown();
        recog.recognitionExecutor.awaitTermination(2, java.util.concurrent.TimeUnit.MINUTES);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity activity, int id) {
        // clicks are debounced by 500 ms of SystemClock, which starts near 0 in a test
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(id).performClick();
    }

    @Test
    public void homeSearchActionEditAndResultHandTheirPictures() throws Exception {
        // Stored before MainActivity is built; the next assertion checks that the home fragment is
        // then shown.
        MMKV.mmkvWithID("GlobalConfig").encode("agreementVersion", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.currentFragment instanceof HomeFragment);
        click(main, ViewIds.btn_textRecognition);
        assertPicture(pickFrom(main));

        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        for (Fragment f : search.getSupportFragmentManager().getFragments()) {
            if (f instanceof SearchDefaultFragment) {
                // Same one-second advance as click, to get past the 500 ms debounce.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                f.requireView().findViewById(ViewIds.tv_textRecog).performClick();
            }
        }
        assertPicture(pickFrom(search));

        ActionActivity action = Robolectric.buildActivity(ActionActivity.class,
                new Intent().putExtra("Action", "Action_TextRecognition")).setup().get();
        assertPicture(pickFrom(action));
        // The action screen finishes once it has handed the picture on.
        assertTrue(action.isFinishing());

        Folder folder = new Folder();
        folder.setPath(StoragePaths.allDocumentsDir);
        folder.initSaveArg();
        folder.save();
        // Saves a Files record for the picture under that folder; its uuid is what EditActivity
        // opens with.
        Files files = DocFiles.saved(folder, picture, System.currentTimeMillis());
        EditActivity edit = Robolectric.buildActivity(EditActivity.class,
                new Intent().putExtra("FilesUUID", files.getUuid())).setup().get();
        click(edit, ViewIds.btn_ocr);
        // This intent is not built into a screen; its first uri must equal the record's own uri.
        assertEquals(files.buildUri(), recogOf(edit, "UriList").getParcelableArrayListExtra("UriList").get(0));

        ArrayList<PhotoInfo> photos = new ArrayList<>();
        SinglePhotoInfo photo = new SinglePhotoInfo();
        // The origin uri and the filtered file both name the same picture.
        photo.originUri = Uri.fromFile(picture);
        photo.filterFile = picture;
        photos.add(photo);
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class,
                new Intent().putParcelableArrayListExtra("PhotoInfoList", photos)).setup().get();
        click(result, ViewIds.btn_ocr);
        // The result screen hands its pictures under PhotoInfoList, not UriList.
        assertPicture(recogOf(result, "PhotoInfoList"));
    }
}
