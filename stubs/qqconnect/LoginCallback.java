package qqconnect;

/**
 * Stand-in for the QQ connect SDK's listener (the SDK is not served): the one listener interface
 * the app's QQ login code implements, for the login and for the user-info request.
 */
public interface LoginCallback {
    void onComplete(Object response);

    void onError(QQUiError error);

    void onCancel();
}
