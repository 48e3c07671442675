package app.listener2;

import com.elderex.scanner.activity.RechargeActivity;

/**
 * Holds the RechargeActivity whose payment check answered; RechargeVipTask reads it.
 */
public final class RechargeCallback {
    public final RechargeActivity activity;

    public RechargeCallback(RechargeActivity rechargeActivity) {
        this.activity = rechargeActivity;
    }
}
