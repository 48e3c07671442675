/*
 * Abstract source of a display name; subclasses decide how it is obtained.
 */
package document;

public abstract class DisplayNameSource {
    public abstract String getDisplayName();
}
