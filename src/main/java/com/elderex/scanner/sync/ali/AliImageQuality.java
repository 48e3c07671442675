/*
 * Holds quality ratings for an image: nine String fields, most paired as a value and its score
 * (compositionScore stands alone), plus one float overallScore, each with a plain getter and
 * setter. With no equals or hashCode override, two instances holding the same values are still
 * unequal.
 */
package com.elderex.scanner.sync.ali;

public class AliImageQuality {
    /**
     * Package-private static constant holding the simple class name "AliImageQuality"; toString
     * does not print it.
     */
    final static String TAG = AliImageQuality.class.getSimpleName();

    public String getClarity() {
        return clarity;
    }

    public String getClarityScore() {
        return clarityScore;
    }

    public String getColor() {
        return color;
    }

    public String getColorScore() {
        return colorScore;
    }

    public String getCompositionScore() {
        return compositionScore;
    }

    public String getContrast() {
        return contrast;
    }

    public String getContrastScore() {
        return contrastScore;
    }

    public String getExposure() {
        return exposure;
    }

    public String getExposureScore() {
        return exposureScore;
    }

    /**
     * The only numeric field; it is 0.0 when setOverallScore was never called, so a zero score and
     * a missing one look the same. The other scores are text and need parsing before any
     * arithmetic or comparison.
     */
    public float getOverallScore() {
        return overallScore;
    }

    public void setClarity(String clarity) {
        this.clarity = clarity;
    }

    public void setClarityScore(String clarityScore) {
        this.clarityScore = clarityScore;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setColorScore(String colorScore) {
        this.colorScore = colorScore;
    }

    public void setCompositionScore(String compositionScore) {
        this.compositionScore = compositionScore;
    }

    public void setContrast(String contrast) {
        this.contrast = contrast;
    }

    public void setContrastScore(String contrastScore) {
        this.contrastScore = contrastScore;
    }

    public void setExposure(String exposure) {
        this.exposure = exposure;
    }

    public void setExposureScore(String exposureScore) {
        this.exposureScore = exposureScore;
    }

    public void setOverallScore(float overallScore) {
        this.overallScore = overallScore;
    }

    /**
     * overallScore prints unquoted through float-to-string conversion, as 0.0 when unset, while
     * every String field is quoted and shows as 'null' when unset.
     */
    @Override
    public String toString() {
        return "AliImageQuality{" +
                "clarity='" + clarity + '\'' +
                ", clarityScore='" + clarityScore + '\'' +
                ", color='" + color + '\'' +
                ", colorScore='" + colorScore + '\'' +
                ", compositionScore='" + compositionScore + '\'' +
                ", contrast='" + contrast + '\'' +
                ", contrastScore='" + contrastScore + '\'' +
                ", exposure='" + exposure + '\'' +
                ", exposureScore='" + exposureScore + '\'' +
                ", overallScore=" + overallScore +
                '}';
    }

    private String clarity;
    private String clarityScore;
    private String color;
    private String colorScore;
    private String compositionScore;
    private String contrast;
    private String contrastScore;
    private String exposure;
    private String exposureScore;

    private float overallScore;
}
