/*
 * Event whose type code is fixed at 4 and which carries no other data.
 */
package app.event;

public final class StopEvent {
    public final int type;
    public StopEvent() {
        type = 4;
    }
}
