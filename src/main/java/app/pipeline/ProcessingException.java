/*
 * Checked exception that adds nothing to Exception and is created without a message or cause.
 */
package app.pipeline;

public final class ProcessingException extends Exception {
}
