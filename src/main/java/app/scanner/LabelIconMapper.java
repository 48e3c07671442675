/*
 * Maps a label icon type index to its drawable id.
 */
package app.scanner;

import app.resources2.DrawableRes;

/** Maps label icon type index to drawable resource. */
public final class LabelIconMapper {
    public static final int[] iconIds = {
            DrawableRes.ic_label,
            DrawableRes.ic_idcard,
            DrawableRes.ic_document,
            DrawableRes.ic_school,
            DrawableRes.ic_work,
            DrawableRes.ic_poll
    };

    public static int getIconId(int index) {
        // Indexes at or past the array length, such as 6, fall back to the first entry, ic_label.
        return index < iconIds.length ? iconIds[index] : iconIds[0];
    }
}
