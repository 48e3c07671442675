package com.elderex.scanner.global;

import o00OoOoo.o00000OO_2;

public final class GlobalIcons {
    /**
     * Array order fixes the index mapping. The 6 in getIcon matches this length.
     */
    public static final int[] ICONS = {o00000OO_2.ic_label, o00000OO_2.ic_idcard, o00000OO_2.ic_document, o00000OO_2.ic_school, o00000OO_2.ic_work, o00000OO_2.ic_poll};

    // Indexes past the known icons fall back to the first one
    public static int getIcon(int i) {
        return i < 6 ? ICONS[i] : ICONS[0];
    }
}
