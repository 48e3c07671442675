/*
 * Receives the media scanner's answer for one moved file. It stores the returned media id on that
 * file's Files row, saves the row through the activity's item cache and releases one count of the
 * shared latch.
 */
package app.listener2;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.elderex.scanner.activity.ResultActivity;
import com.elderex.scanner.database.Files;

import java.util.concurrent.CountDownLatch;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final ResultActivity activity;
    public final Files files;
    public final CountDownLatch latch;

    public MediaScanListener(ResultActivity resultActivity, Files files, CountDownLatch countDownLatch) {
        this.activity = resultActivity;
        this.files = files;
        this.latch = countDownLatch;
    }

    @Override // android.media.MediaScannerConnection.OnScanCompletedListener
    public final void onScanCompleted(String str, Uri uri) {
        int i = ResultActivity.DEFAULT_MODE;
        ResultActivity resultActivity = this.activity;
        resultActivity.getClass();
        if (uri != null) {
            long parseLong = Long.parseLong(uri.getLastPathSegment());
            Files files = this.files;
            files.setUriId(parseLong);
            resultActivity.itemCache.saveFile(files, false);
            this.latch.countDown();
        }
    }
}
