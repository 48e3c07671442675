/*
 * Receives the result of a permission step through one of two boolean-carrying methods.
 */
package app.pay.callback;

public interface ResultCallback {
    void onCompleted(boolean result);

    void onSkipped(boolean result);
}
