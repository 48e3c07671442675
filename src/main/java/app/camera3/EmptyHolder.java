/*
 * Declares a final class with no fields or methods.
 */
package app.camera3;

public final class EmptyHolder {}
