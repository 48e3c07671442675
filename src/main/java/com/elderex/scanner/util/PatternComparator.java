/*
 * Orders FileUri entries or plain strings by the number that group 1 of a regex captures when the
 * whole name matches. The mode given at construction picks which cast compare applies. Group 1 is
 * parsed with Long.parseLong, so it must hold only digits that fit in a long, or compare throws.
 */
package com.elderex.scanner.util;

import app.result.FileUri;

import java.util.Comparator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PatternComparator implements Comparator {
    /**
     * Mode 0 casts both arguments to FileUri. Any other value casts them to String, and arguments
     * of the other type throw ClassCastException.
     */
    public final int mode;
    public final Pattern pattern;

    public PatternComparator(Pattern pattern, int i) {
        this.mode = i;
        this.pattern = pattern;
    }

    // mode 0 compares FileUri names, any other mode compares plain strings
    @Override
    public final int compare(Object t1, Object t2) {
        int i = this.mode;
        Pattern pattern = this.pattern;
        switch (i) {
            case 0: {
                FileUri fileUri1 = (FileUri) t1;
                FileUri fileUri2 = (FileUri) t2;
                String normalize = fileUri1.getFileName();
                String normalize2 = fileUri2.getFileName();
                Matcher matcher1 = pattern.matcher(normalize);
                Matcher matcher2 = pattern.matcher(normalize2);
                // If either name fails the pattern, the two compare as equal.
                // Collections.sort is stable, so such entries keep their relative order.
                if (matcher1.matches() && matcher2.matches()) {
                    // Example: captured values 12 and 7 give Long.compare(12, 7) = 1, so the first
                    // entry sorts after the second, and an ascending sort puts the largest number
                    // last.
                    return Long.compare(Long.parseLong(matcher1.group(1)), Long.parseLong(matcher2.group(1)));
                }
                return 0;
            }
            default: {
                String str = (String) t1;
                String str2 = (String) t2;
                String normalize3 = str;
                String normalize4 = str2;
                Matcher matcher3 = pattern.matcher(normalize3);
                Matcher matcher4 = pattern.matcher(normalize4);
                if (matcher3.matches() && matcher4.matches()) {
                    // Same numeric ordering as mode 0, applied to the strings themselves.
                    return Long.compare(Long.parseLong(matcher3.group(1)), Long.parseLong(matcher4.group(1)));
                }
                return 0;
            }
        }
    }
}
