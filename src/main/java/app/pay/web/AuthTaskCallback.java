/*
 * Listener that ignores the start event and, on finish, calls a no-argument method on the AuthTask
 * it was built with.
 */
package app.pay.web;

import com.alipay.sdk.app.AuthTask;

import app.image2.PayCallbackContract;

public final class AuthTaskCallback implements PayCallbackContract.PayCallbackListener {
    public final AuthTask authTask;

    public AuthTaskCallback(AuthTask authTask) {
        this.authTask = authTask;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onFinish() {
        this.authTask.OooO0Oo();
    }
}
