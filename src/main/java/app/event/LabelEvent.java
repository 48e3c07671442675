/*
 * Event pairing an int type code with one Label record, neither of which is checked.
 */
package app.event;

import com.elderex.scanner.database.Label;

public final class LabelEvent {
    public final int type;

    public final Label label;

    public LabelEvent(int type, Label label) {
        this.type = type;
        this.label = label;
    }
}
