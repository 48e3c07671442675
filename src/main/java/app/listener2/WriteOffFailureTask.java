/*
 * Runnable that reports a failed account write-off by showing a toast on the settings activity,
 * reached through the callback's owner chain.
 */
package app.listener2;

import app.resources2.StringResIds;

import com.elderex.scanner.activity.WriteOffClickListener.WriteOffResultCallback;
import com.elderex.scanner.activity.SettingsActivity;
import com.elderex.scanner.util.UiUtil;

public final class WriteOffFailureTask implements Runnable {
    public final int taskType;
    public final WriteOffResultCallback owner;

    public WriteOffFailureTask(WriteOffResultCallback writeOffResultCallback,int taskType) {
        this.taskType = taskType;
        this.owner = writeOffResultCallback;
    }

    @Override
    public final void run() {
        // Both branches show the same toast, so any taskType gives the same result.
        switch (taskType){
            case 0:{
                SettingsActivity activity = owner.owner.activity;
                int i = SettingsActivity.REQUEST_CODE;
                UiUtil.showToastRes(activity, StringResIds.account_write_off_failed);
                return;
            }
            default:{
                SettingsActivity activity = owner.owner.activity;
                int i = SettingsActivity.REQUEST_CODE;
                UiUtil.showToastRes(activity, StringResIds.account_write_off_failed);
                return;
            }
        }
    }
}
