/*
 * Handles the selector's navigation clicks, with the action fixed at construction. Action 0 closes
 * the activity without setting a result. Any other action treats the clicked view as a breadcrumb
 * button whose tag holds a directory path. It trims pathLayout so that button becomes the last
 * one, then reloads the list for that directory.
 */
package app.fileselector.listeners;

import android.view.View;
import android.view.ViewGroup;

import com.elderex.scanner.custommodule.fileselector.FileSelectorActivity;

import java.io.File;

public final class NavigationClickListener implements View.OnClickListener {
    public final int action;
    public final FileSelectorActivity activity;

    public NavigationClickListener(FileSelectorActivity fileSelectorActivity, int i) {
        this.action = i;
        this.activity = fileSelectorActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        FileSelectorActivity fileSelectorActivity = this.activity;
        switch (i) {
            case 0: {
                int requestCode = FileSelectorActivity.REQUEST_CODE;
                fileSelectorActivity.finish();
                return;
            }
            default: {
                int requestCode = FileSelectorActivity.REQUEST_CODE;
                // The view's tag must be a String path; a non-String tag throws ClassCastException
                // and a null tag fails at new File.
                String path = (String) view.getTag();
                File file = new File(path);
                // Drop every path button after the one that was clicked
                for (int index = 0; index < fileSelectorActivity.pathLayout.getChildCount(); index++) {
                    if (path.equals(fileSelectorActivity.pathLayout.getChildAt(index).getTag())) {
                        int next = index + 1;
                        // Example: with 5 buttons and a click on index 1, removeViews(2, 5 - 1 - 1
                        // = 3) drops indices 2 to 4. When the clicked button is already last,
                        // nothing is removed.
                        if (next != fileSelectorActivity.pathLayout.getChildCount()) {
                            ViewGroup pathLayout = fileSelectorActivity.pathLayout;
                            pathLayout.removeViews(next, (pathLayout.getChildCount() - index) - 1);
                        }
                    }
                }
                fileSelectorActivity.loadFiles(file);
                return;
            }
        }
    }
}
