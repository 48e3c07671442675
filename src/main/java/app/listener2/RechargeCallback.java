package app.listener2;

import com.elderex.scanner.activity.RechargeActivity;

import expression.ExpressionTree;

/**
 * Holds the RechargeActivity for the DeviceInfoHolder interface. It declares no methods of its
 * own.
 */
public final class RechargeCallback implements ExpressionTree.DeviceInfoHolder {
    public final RechargeActivity activity;

    public RechargeCallback(RechargeActivity rechargeActivity) {
        this.activity = rechargeActivity;
    }
}
