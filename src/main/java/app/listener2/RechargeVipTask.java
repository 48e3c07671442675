package app.listener2;

import com.elderex.scanner.activity.RechargeActivity;

import app.scanner.LoginHelper;

public final class RechargeVipTask implements Runnable {
    public final int taskId;
    public final long vipTime;
    public final Object owner;
    public RechargeVipTask(Object owner, long vipTime, int taskId) {
        this.taskId = taskId;
        this.vipTime = vipTime;
        this.owner = owner;
    }
    @Override
    public final void run() {
        // Both branches store vipTime, refresh the VIP state, then redraw, so the views always see
        // the new value. Case 0 writes to LoginHelper.loginStore and the other branch writes to
        // activity.kvStore. owner must be a RechargeResponseCallback for 0, and a
        // RechargeActivity.RechargeCallback otherwise.
        switch (taskId) {
        case 0: {
                RechargeResponseCallback listener = (RechargeResponseCallback) owner;
                listener.getClass();
                LoginHelper.loginStore.encode("vipTime", vipTime); // 会员续期

                RechargeActivity activity = listener.activity;
                RechargeActivity.onVipActivated(activity);
            }
            return;
        default: {
                Object listener = owner;
                listener.getClass();
                int position = RechargeActivity.DEFAULT_CODE;
                RechargeActivity activity = ((RechargeCallback) listener).activity;
                activity.kvStore.encode("vipTime", vipTime); // 会员续期
                RechargeActivity.onVipActivated(activity);
            }
            return;
        }
    }
}
