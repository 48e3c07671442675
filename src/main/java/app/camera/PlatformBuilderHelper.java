/*
 * Static pass-throughs to platform builders and settings: an InputConfiguration, a
 * StaticLayout.Builder plus its setters, a graphics memory stat, a window's preferred display mode
 * and reprocessable output formats. The setters mutate the builder passed in and return nothing,
 * so callers obtain a builder first, apply setters, then build it themselves.
 */
package app.camera;

import android.hardware.camera2.params.InputConfiguration;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Debug;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.WindowManager;

/**
 * PlatformBuilderHelper类帮助管理平台特定的构建器。
 */
public final class PlatformBuilderHelper {

    // createInputConfiguration方法创建一个包裹输入配置的对象。
    public static InputConfiguration createInputConfiguration(int width, int height, int format) {
        return new InputConfiguration(width, height, format);
    }

    // obtainStaticLayoutBuilder方法获取一个静态布局构建器。
    public static StaticLayout.Builder obtainStaticLayoutBuilder(CharSequence source, int end, TextPaint paint, int width) {
        // Always lays out from index 0, so end is both the exclusive end index and the length
        // taken; e.g. end 5 lays out source characters 0 through 4.
        return StaticLayout.Builder.obtain(source, 0, end, paint, width);
    }

    // getGraphicsMemoryStat方法获取图形内存统计信息。
    public static String getGraphicsMemoryStat(Debug.MemoryInfo memoryInfo) {
        // Returns the string value reported for the summary.graphics key, formatted as the
        // platform gives it.
        return memoryInfo.getMemoryStat("summary.graphics");
    }

    // doNothing方法作为一个占位符。
    public static void doNothing() {
    }

    /* line spacing */
    public static void setLineSpacing(StaticLayout.Builder builder, float spacingAdd, float spacingMult) {
        builder.setLineSpacing(spacingAdd, spacingMult);
    }

    /* max lines */
    public static void setMaxLines(StaticLayout.Builder builder, int maxLines) {
        builder.setMaxLines(maxLines);
    }

    /* alignment */
    public static void setAlignment(StaticLayout.Builder builder, Layout.Alignment alignment) {
        builder.setAlignment(alignment);
    }

    /* ellipsize */
    public static void setEllipsize(StaticLayout.Builder builder, TextUtils.TruncateAt truncateAt) {
        builder.setEllipsize(truncateAt);
    }

    /* text direction */
    public static void setTextDirection(StaticLayout.Builder builder, TextDirectionHeuristic heuristic) {
        builder.setTextDirection(heuristic);
    }

    public static void setIncludePad(StaticLayout.Builder builder, boolean includePad) {
        builder.setIncludePad(includePad);
    }

    public static void setPreferredDisplayMode(WindowManager.LayoutParams params, int preferredDisplayModeId) {
        // Writes the public field; it takes effect only once these params are applied to a window.
        params.preferredDisplayModeId = preferredDisplayModeId;
    }

    // 34 is ImageFormat.PRIVATE
    public static int[] getValidOutputFormats(StreamConfigurationMap map) {
        // Returns the output formats that this input format can be reprocessed into.
        return map.getValidOutputFormatsForInput(34);
    }

    public static void setHyphenationFrequency(StaticLayout.Builder builder, int frequency) {
        builder.setHyphenationFrequency(frequency);
    }
}
