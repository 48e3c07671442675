/*
 * Resolves a key to a string, falling back to a default.
 */
package app.resources;

public interface ResourceResolver {

    String resolve(String key, String defValue);
}
