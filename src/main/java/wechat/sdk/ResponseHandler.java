/*
 * Handler that delivers WechatApi results on the given Looper's thread: what 0 passes obj to
 * onSuccess, and every other code becomes an onError.
 */
package wechat.sdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import qqsdk.QQUiError;

public final class ResponseHandler extends Handler {
    public final WechatApi.ListenerHolder listener;

    public ResponseHandler(WechatApi.ListenerHolder listener, Looper looper) {
        super(looper);
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                this.listener.callback.onSuccess(message.obj);
                break;
            case 1:
            case 2:
            case 3:
            default:
                // obj is cast to String, so error messages must carry a String or null.
                this.listener.callback.onError(new QQUiError(message.what, (String) message.obj, null));
                break;
        }

    }
}
