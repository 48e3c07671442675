/*
 * Event pairing an int type code with a text string.
 */
package app.event;

public final class StringEvent {

    public final int type;
    public final String text;

    public StringEvent(int type, String text) {
        this.type = type;
        this.text = text;
    }
}
