/*
 * Final unchecked exception that only has the implicit no-argument constructor of
 * BaseAppException.
 */
package app.exception;

public final class AppException extends BaseAppException {
}
