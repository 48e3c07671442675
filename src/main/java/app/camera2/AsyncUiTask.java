package app.camera2;

import com.elderex.scanner.activity.ResultActivity;
import com.elderex.scanner.database.Files;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import app.event.FilesEvent;
import app.event.StopEvent;
import app.listener2.ResultLoadTask;
import app.ui2.LoadingDialog;

/**
 * Work handed from a background task to the UI thread (or back); kind selects the owner.
 */
public final class AsyncUiTask implements Runnable {
    public final Object target;
    public final Object arg1;
    public final Object arg2;
    public final int kind;

    public AsyncUiTask(Object target, Object arg1, Object arg2, int kind) {
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 8: {
                // ResultActivity: the pages are saved. The File tab learns of the new files, the
                // scan screens close, and text recognition of the new files starts.
                ResultActivity activity = (ResultActivity) target;
                LoadingDialog loadingDialog = (LoadingDialog) arg1;
                List<Files> fileList = (List<Files>) arg2;
                loadingDialog.dismissDialog();
                EventBus.getDefault().post(new FilesEvent(1, fileList));
                EventBus.getDefault().post(new StopEvent());
                new Thread(new ResultLoadTask(activity, 1)).start();
                break;
            }
            case 14: {
                // SearchResultFragment (worker thread): files whose recognised text holds the
                // keyword fill the content section; the match text starts at the keyword.
                app.file.ui.SearchResultFragment fragment = (app.file.ui.SearchResultFragment) target;
                String keyword = (String) arg1;
                java.util.concurrent.CountDownLatch latch = (java.util.concurrent.CountDownLatch) arg2;
                app.adapter.FileSearchAdapter section = fragment.adapter.fileSection;
                java.util.ArrayList<Files> files = section.fileRepo.queryFiles(section.searchParams, section.searchCallback, null);
                for (Files file : files) {
                    int start = file.getRecogText().indexOf(keyword);
                    if (start >= 0) {
                        file.setMatchRecogText(file.getRecogText().substring(start));
                    }
                }
                fragment.handler.post(() -> section.submitList(files, new androidx.activity.LambdaRunnable(latch, 29)));
                break;
            }
        }
    }
}
