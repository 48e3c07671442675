/*
 * Event that carries only an int type code supplied by the caller.
 */
package app.event;

public final class IntEvent {
    public final int type;

    public IntEvent(int type) {
        this.type = type;
    }
}
