package app.listener2;

import com.elderex.scanner.activity.CameraActivity;
import com.elderex.scanner.base.BaseSelectableAdapter;
import com.elderex.scanner.util.VibratorUtil;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * This callback listens to the selection of the shooting modes and
 * clears all the photos when a mode is selected.
 */
public final class ThreadPoolResetCallback extends BaseSelectableAdapter.SelectionListenerAdapter {
    public final CameraActivity activity;

    public ThreadPoolResetCallback(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelected(Object item) {
        CameraActivity a = activity;
        VibratorUtil.vibrate(a);

        // The low three bits hold the mode and the other bits are kept. For example, flag 0b1010
        // with item 4 gives 0b1100. An item above 7 would spill into the other bits.
        a.cameraFlag = a.cameraFlag & ~7 | (Integer) item;

        // 取消线程池所有的任务
        a.executor.shutdownNow();
        // A shut-down pool cannot be reused, so a fresh one with cores + 1 threads replaces it,
        // for example 9 on an 8-core device.
        a.executor = (ThreadPoolExecutor) Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() + 1);
        // 清空所有的图片
        a.photoInfoList.clear();

        a.refreshUi();
    }
}
