/*
 * Receives Album messages on the looper it was built with and reads each album's pageCount as a
 * status code. For most codes it posts a runnable to the handler of the outer
 * DownloadClickListener of the session listener held in album.cover. message.obj must be an Album,
 * and album.cover, when set, must be a DownloadClickListener.SessionListener, or the casts throw
 * ClassCastException. A null cover and unknown codes are ignored.
 */
package app.render2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.exception.BaseAppException;
import callback.Listener;
import app.listener2.TaskRunner;
import app.model.Album;
import app.scanner.DownloadClickListener;
import app.scanner.ProgressTextRunnable;
import app.scanner.ProgressUpdater;

public final class MessageHandler extends Handler {
    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        // A message whose obj is null passes this cast but throws NullPointerException when the
        // switch reads pageCount.
        Album album = (Album) message.obj;
        switch (album.pageCount) {
            case 1:
                Listener listener = album.cover;
                if (listener != null) {
                    DownloadClickListener.SessionListener sessionListener = (DownloadClickListener.SessionListener) listener;
                    // Code 1 posts ProgressTextRunnable with 1, and code 4 below posts it with 0;
                    // the two cases differ only in that argument.
                    sessionListener.outer.helper.handler.post(new ProgressTextRunnable(sessionListener, 1));
                    break;
                }
                break;
            case 2:
                Listener listener2 = album.cover;
                if (listener2 != null) {
                    // dateModified is read as the downloaded amount and dateAdded as the total,
                    // and they go to ProgressUpdater in that order, so 300 of 1000 arrives as
                    // (300, 1000).
                    long downloaded = album.dateModified;
                    long total = album.dateAdded;
                    DownloadClickListener.SessionListener sessionListener2 = (DownloadClickListener.SessionListener) listener2;
                    sessionListener2.outer.helper.handler.post(new ProgressUpdater(sessionListener2, downloaded, total));
                    break;
                }
                break;
            case 3:
                Listener listener3 = album.cover;
                if (listener3 != null) {
                    // Codes 3 and 7 post nothing; this call only touches the listener.
                    listener3.getClass();
                    break;
                }
                break;
            case 4:
                Listener listener4 = album.cover;
                if (listener4 != null) {
                    DownloadClickListener.SessionListener sessionListener3 = (DownloadClickListener.SessionListener) listener4;
                    sessionListener3.outer.helper.handler.post(new ProgressTextRunnable(sessionListener3, 0));
                    break;
                }
                break;
            case 5:
                Listener listener5 = album.cover;
                if (listener5 != null) {
                    DownloadClickListener.SessionListener sessionListener4 = (DownloadClickListener.SessionListener) listener5;
                    // Code 5 is the state that render2's TaskRunner.completeTask sets before
                    // posting a finished album. The runnable gets the outer listener's apkPath and
                    // action code 7.
                    DownloadClickListener downloadClickListener = sessionListener4.outer;
                    downloadClickListener.helper.handler.post(new TaskRunner(sessionListener4, downloadClickListener.apkPath, 7));
                    break;
                }
                break;
            case 6:
                Listener listener6 = album.cover;
                if (listener6 != null) {
                    // Code 6 forwards the exception stored on the album, with action code 8.
                    BaseAppException baseAppException = album.info;
                    DownloadClickListener.SessionListener sessionListener5 = (DownloadClickListener.SessionListener) listener6;
                    sessionListener5.outer.helper.handler.post(new TaskRunner(sessionListener5, baseAppException, 8));
                    break;
                }
                break;
            case 7:
                Listener listener7 = album.cover;
                if (listener7 != null) {
                    listener7.getClass();
                    break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * The looper passed here decides which thread handleMessage runs on.
     */
    public MessageHandler(Looper looper) {
        super(looper);
    }
}
