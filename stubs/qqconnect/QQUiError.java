package qqconnect;

/**
 * Stand-in for the QQ connect SDK's error object (the SDK is not served): the code, message and
 * detail a failed QQ login reports.
 */
public class QQUiError {
    public final int errorCode;
    public final String errorMessage;
    public final String errorDetail;

    public QQUiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
