/*
 * Immutable holder of a start and an end int, whose order the constructor does not check.
 */
package app.event;

public final class IntRange {
    public final int start;
    public final int end;

    public IntRange(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
