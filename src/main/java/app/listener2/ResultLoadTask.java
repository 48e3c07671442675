/*
 * Runs one of two jobs for ResultActivity, chosen by taskId. Code 0 reads all labels from the
 * label adapter and posts them back through the activity's handler to submitList. Any other value
 * runs ScanUtil.recognizeText with the application context.
 */
package app.listener2;

import com.elderex.scanner.activity.ResultActivity;
import com.elderex.scanner.database.Label;
import com.elderex.scanner.util.ScanUtil;

import java.util.List;


public final class ResultLoadTask implements Runnable {
    public final int taskId;
    public final ResultActivity activity;
    public ResultLoadTask(ResultActivity activity, int taskId){
        this.taskId = taskId;
        this.activity = activity;
    }
    @Override
    public final void run() {
        switch (taskId) {
        case 0: {
                ResultActivity activity = this.activity;
                List<Label> labels = activity.labelAdapter.getAllLabels();
                // submitList runs on the handler's thread, not on the thread that read the labels.
                activity.handler.post(() -> activity.labelAdapter.submitList(labels));
            }
            return;
        default: {
                int defaultFlag = ResultActivity.DEFAULT_MODE;
                ScanUtil.recognizeText(activity.getApplicationContext());
            }
            return;
        }
    }
}
