/*
 * Event whose type code is fixed at 1 and which carries no other data.
 */
package app.event;

public final class IdleEvent {
    public final int type;
    public IdleEvent() {
        type = 1;
    }
}
