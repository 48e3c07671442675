/*
 * Writes download progress into the update dialog's positive button as a percentage with one
 * decimal. It skips the update when the dialog or the button is absent.
 */
package app.scanner;

import android.content.DialogInterface;

public final class ProgressUpdater implements Runnable {
    public final DownloadClickListener.SessionListener owner;
    public final long downloaded;
    public final long total;

    public ProgressUpdater(DownloadClickListener.SessionListener owner, long downloaded, long total) {
        this.owner = owner;
        this.downloaded = downloaded;
        this.total = total;
    }

    @Override
    public void run() {
        DownloadClickListener renamed = owner.outer;
        if (renamed.helper.dialog == null) return;
        var button = renamed.helper.dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (button == null) return;

        // A total of zero or less shows 0.0% and avoids dividing by zero. For example, 512 of 2048
        // bytes gives 25.0%.
        String progressText = total <= 0 ? "0.0%" :
                String.format("%.1f%%", ((double) downloaded / total) * 100);
        button.setText(progressText);
    }
}
