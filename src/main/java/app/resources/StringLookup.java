/*
 * Looks up a string by key, returning a default otherwise.
 */
package app.resources;

public interface StringLookup {
    String getString(String key, String defaultValue);
}
