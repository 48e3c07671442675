/*
 * Media scanner completion callback that counts down the shared latch once per reported path, so a
 * thread awaiting the latch resumes when the count reaches zero, and then logs.
 */
package app.scanner;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import java.util.concurrent.CountDownLatch;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final CountDownLatch latch;

    public MediaScanListener(CountDownLatch latch) {
        this.latch = latch;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        latch.countDown();
        Log.i("BootTaskExecutor", "scanMediaStore: 扫描回到了");
    }
}
