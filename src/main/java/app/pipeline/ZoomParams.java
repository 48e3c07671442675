/*
 * Mutable zoom settings with public fields and no checks between the ratio and its bounds.
 */
package app.pipeline;

import android.util.Rational;

public final class ZoomParams {
    public float zoomRatio;
    public Rational aspectRatio;
    public float minZoom;
    public float maxZoom;
}
