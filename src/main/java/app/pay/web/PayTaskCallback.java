/*
 * Listener that does nothing on start and, on finish, calls a no-argument method on the PayTask it
 * was given.
 */
package app.pay.web;

import com.alipay.sdk.app.PayTask;

import app.image2.PayCallbackContract;

public final class PayTaskCallback implements PayCallbackContract.PayCallbackListener {
    public final PayTask payTask;

    public PayTaskCallback(PayTask payTask) {
        this.payTask = payTask;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onFinish() {
        this.payTask.OooO0oO();
    }
}
