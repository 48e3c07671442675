/*
 * Plain mutable holder that pairs a PairedFragment with a CaptureResultMatcher.
 */
package listeners;

public final class PairHolder {
    public PairedFragment fragment;
    public CaptureResultMatcher resultRegistry;
}
