package watermark;

/**
 * Stand-in for the watermark library's text settings (the library is not served). Written from
 * the app's callers: text, colour, alpha (0-255), text size in dp and the tilt angle.
 */
public class TextWatermark {

    /** Placement of the text: the tilt in degrees. */
    public static class Layout {
        public double angle;
    }

    public final String text;
    public int color = 0xFF888888;
    public int alpha = 255;
    public float textSize = 20f;
    public final Layout layout = new Layout();

    public TextWatermark(String text) {
        this.text = text;
    }
}
