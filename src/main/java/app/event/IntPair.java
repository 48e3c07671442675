/*
 * Immutable pair of two ints, read through the fields _1 and _2.
 */
package app.event;

public final class IntPair {
    public final int _1;
    public final int _2;

    public IntPair(int x, int y) {
        _1 = x;
        _2 = y;
    }
}
