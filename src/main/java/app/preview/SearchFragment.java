/*
 * Declares an abstract base type that has no members or behavior of its own.
 */
package app.preview;

public abstract class SearchFragment {
}
