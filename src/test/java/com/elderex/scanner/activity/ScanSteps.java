package com.elderex.scanner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.scanner.base.BaseScanActivity;
import com.elderex.scanner.util.ImageUtils;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Steps the scan screen tests share: a picture, waiting for the screens' work, the next screen. */
final class ScanSteps {

    /** A dark 400x600 picture with a white 200x300 page of the given colour in it. */
    static File page(String name, int pageColor) {
        Bitmap bitmap = Bitmap.createBitmap(400, 600, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(30, 30, 30));
        Paint paint = new Paint();
        paint.setColor(pageColor);
        new Canvas(bitmap).drawRect(100, 150, 300, 450, paint);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        ImageUtils.saveBitmap(bitmap, file);
        return file;
    }

    /** The buttons ignore taps in the first 500 ms of the clock (DebouncedClickListener). */
    static void pastDebounce() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Runs the main looper until the condition holds (work of other threads posts back to it). */
    static void until(BooleanSupplier condition) {
        com.elderex.scanner.account.Wait.until(condition);
    }

    /** Lets the screen's background work finish, then runs what it posted. */
    static void settle(BaseScanActivity activity) {
        until(() -> activity.executor.getActiveCount() == 0 && activity.executor.getQueue().isEmpty());
        try {
            Thread.sleep(40);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Builds the screen that from started for a result, checking its class. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        ShadowActivity.IntentForResult started;
        do { // passes over a share chooser that an earlier step started
            until(() -> shadowOf(from).peekNextStartedActivityForResult() != null);
            started = shadowOf(from).getNextStartedActivityForResult();
        } while (started.intent.getComponent() == null);
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, started.intent).setup().get();
    }

    /** Lays a list out on a phone-sized area. */
    static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1600);
    }

    private ScanSteps() {
    }
}
