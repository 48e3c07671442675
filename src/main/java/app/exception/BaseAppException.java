/*
 * Unchecked base exception whose four constructors pass the message and cause straight to
 * RuntimeException, so callers need not declare it.
 */
package app.exception;

public class BaseAppException extends RuntimeException {
    public BaseAppException() {
    }

    public BaseAppException(String message) {
        super(message);
    }

    public BaseAppException(String message, Throwable cause) {
        super(message, cause);
    }

    public BaseAppException(Throwable cause) {
        super(cause);
    }
}
