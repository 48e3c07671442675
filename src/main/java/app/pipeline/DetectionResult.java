package app.pipeline;

/**
 * Outcome of one document detection: whether a page was found in the frame.
 */
public final class DetectionResult {
    public boolean detected;
}
