package app.listener2;

import com.elderex.scanner.activity.ResultActivity;
import com.elderex.scanner.database.Label;
import com.elderex.scanner.util.ScanUtil;

import java.util.List;

import camera.SearchFragment;

public final class ResultLoadTask implements Runnable {
    public final int taskId;
    public final ResultActivity activity;
    public ResultLoadTask(ResultActivity activity, int taskId){
        this.taskId = taskId;
        this.activity = activity;
    }
    @Override
    public final void run() {
        // 0 reads the adapter's labels and posts them through the handler as SearchFragment code
        // 28. Any other value runs text recognition with the application context, so no activity
        // is held.
        switch (taskId) {
        case 0: {
                ResultActivity activity = this.activity;
                List<Label> labels = activity.labelAdapter.getLabels();
                activity.handler.post(new SearchFragment(activity, labels, 28));
            }
            return;
        default: {
                int defaultFlag = ResultActivity.DEFAULT_FLAG;
                ScanUtil.recognizeText(activity.getApplicationContext());
            }
            return;
        }
    }
}
