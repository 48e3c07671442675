package app.photo.info;

/** One entry of the login dialog's cloud picker: its label and server type (1 Nut cloud). */
public final class CloudItem {
    public final String label;
    public final int type;

    public CloudItem(String label) {
        this.label = label;
        this.type = 1;
    }
}
