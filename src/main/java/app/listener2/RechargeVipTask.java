package app.listener2;

import com.elderex.scanner.activity.RechargeActivity;

import callback.ResponseCallback;
import app.scanner.LoginHelper;

public final class RechargeVipTask implements Runnable {
    public final int taskId;
    public final long vipTime;
    public final ResponseCallback owner;
    public RechargeVipTask(ResponseCallback owner, long vipTime, int taskId) {
        this.taskId = taskId;
        this.vipTime = vipTime;
        this.owner = owner;
    }
    @Override
    public final void run() {
        // Both branches store vipTime, refresh the VIP state, then redraw, so the views always see
        // the new value. Case 0 writes to LoginHelper.loginStore and the other branch writes to
        // activity.kvStore. owner must be a PayResponseCallback for 0, and a
        // RechargeActivity.RechargeCallback otherwise.
        switch (taskId) {
        case 0: {
                PayResponseCallback listener = (PayResponseCallback) owner;
                listener.getClass();
                LoginHelper.loginStore.putLong(vipTime, "vipTime"); // 会员续期

                RechargeActivity activity = listener.activity;
                activity.vipStateHolder.refresh();
                RechargeActivity.updateVipViews(activity);
            }
            return;
        default: {
                ResponseCallback listener = owner;
                listener.getClass();
                int position = RechargeActivity.DEFAULT_CODE;
                RechargeActivity activity = ((RechargeActivity.RechargeCallback) listener).activity;
                activity.kvStore.putLong(vipTime, "vipTime"); // 会员续期
                activity.vipStateHolder.refresh();
                RechargeActivity.updateVipViews(activity);
            }
            return;
        }
    }
}
