/*
 * Resolves a name to a string, falling back to a default.
 */
package app.resources;

public interface StringResolver {

    String resolve(String name, String defaultValue);
}
