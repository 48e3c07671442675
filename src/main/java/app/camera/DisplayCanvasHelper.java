/*
 * Thin wrappers for building an OutputConfiguration, setting a Configuration's color mode and
 * clipping a rectangle out of a Canvas.
 */
package app.camera;

import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.hardware.camera2.params.OutputConfiguration;
import android.util.Size;

/**
 * DisplayCanvasHelper 类是一个助手类，它为处理画布和显示对象提供了一些方法。
 * 这个类包含一些方法可以设置显示配置，剪辑画布以及创建输出配置等。
 */
public final class DisplayCanvasHelper {

    // 创建输出配置，参数为表面的尺寸和类
    public static OutputConfiguration createClassOutputConfiguration(Size size, Class klass) {
        return new OutputConfiguration(size, klass);
    }

    // 设置配置颜色模式
    public static void setColorMode(Configuration configuration, int colorMode) {
        // Writes the public field directly, without validating colorMode.
        configuration.colorMode = colorMode;
    }

    // 从画布的剪辑区域中排除矩形
    public static void clipCanvasOutRect(Canvas canvas, RectF rect) {
        // Later drawing skips rect until the canvas state is restored.
        canvas.clipOutRect(rect);
    }
}
