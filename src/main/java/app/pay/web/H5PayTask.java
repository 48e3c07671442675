/*
 * Runnable that calls PayTask.h5Pay with the stored URL and loading flag on whatever thread
 * executes it, then passes the returned result to the H5PayCallback.
 */
package app.pay.web;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;

public final class H5PayTask implements Runnable {
    public final PayTask payTask;
    public final String url;
    public final boolean showLoading;
    public final H5PayCallback payCallback;

    public H5PayTask(PayTask payTask, String str, boolean z, H5PayCallback h5PayCallback) {
        this.payTask = payTask;
        this.url = str;
        this.showLoading = z;
        this.payCallback = h5PayCallback;
    }

    @Override
    public final void run() {
        PayTask task = this.payTask;
        // The callback fires only after h5Pay returns, on the same thread that ran this task.
        this.payCallback.onPayResult(task.h5Pay(this.url, this.showLoading));
    }
}
