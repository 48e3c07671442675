/*
 * Builds formUrlSafeChars once, at class load, from a copy of UriCharacterSets.unreservedChars,
 * and sets its encodeSpaceAsPlus flag to true.
 */
package net.norvilor;

import java.util.BitSet;

import codec.CharMask;

public final class UrlSafeCharSet {
    public static final CharMask formUrlSafeChars;

    static {
        CharMask mask = CharMask.copyOf(UriCharacterSets.unreservedChars);
        BitSet bits = mask.bits;
        // '~' is removed, '*' is added
        bits.clear(126);
        bits.set(42);
        mask.encodeSpaceAsPlus = true;
        formUrlSafeChars = mask;
    }
}
