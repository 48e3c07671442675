/*
 * Static wrappers over newer platform and AndroidX calls: filtering a SignalStrength's cell
 * entries by technology, creating a WindowInsets builder, turning off a shortcut's long-lived
 * status and system bar contrast enforcement, and recording styleable attribute data on
 * CoordinatorLayout and ViewPager2 views.
 */
package app.camera;

import android.content.Context;
import android.content.pm.ShortcutInfo;
import android.content.res.TypedArray;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthLte;
import android.telephony.SignalStrength;
import android.util.AttributeSet;
import android.view.Window;
import android.view.WindowInsets;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

/**
 * ViewCompatHelper 类提供了一些兼容性方法，用于处理Android视图。
 */
public final class ViewCompatHelper {

    /**
     * 获取LTE信号强度。
     */
    public static List getLteSignalStrengths(SignalStrength strength) {
        // Returns a raw List holding only the entries of type CellSignalStrengthLte.
        return strength.getCellSignalStrengths(CellSignalStrengthLte.class);
    }

    /**
     * 创建并返回一个新的WindowInsets.Builder对象。
     */
    public static WindowInsets.Builder newWindowInsetsBuilder() {
        return new WindowInsets.Builder();
    }

    /**
     * 禁用长生命周期快捷方式。
     */
    public static void disableLongLived(ShortcutInfo.Builder builder) {
        builder.setLongLived(false);
    }

    /**
     * 保存CoordinatorLayout的样式信息（给定默认样式资源）。
     */
    public static void saveCoordinatorStyleable(CoordinatorLayout layout, Context context, int[] styleable, AttributeSet attrs, TypedArray typedArray, int defStyleRes) {
        // defStyleAttr is fixed at 0 here, so only defStyleRes is recorded as the default style
        // source.
        layout.saveAttributeDataForStyleable(context, styleable, attrs, typedArray, 0, defStyleRes);
    }

    /**
     * 禁用状态栏对比度。
     */
    public static void disableStatusBarContrast(Window window) {
        // Passes false, so the system no longer forces a contrasting scrim behind the status bar.
        window.setStatusBarContrastEnforced(false);
    }

    /**
     * 保存ViewPager2的样式信息。
     */
    public static void saveViewPagerStyleable(ViewPager2 pager, Context context, int[] styleable, AttributeSet attrs, TypedArray typedArray) {
        // Both default style arguments are 0, so no default style attribute or resource is
        // recorded.
        pager.saveAttributeDataForStyleable(context, styleable, attrs, typedArray, 0, 0);
    }

    /**
     * 获取CDMA信号强度。
     */
    public static List getCdmaSignalStrengths(SignalStrength strength) {
        // Same filtering as getLteSignalStrengths, keeping only CellSignalStrengthCdma entries.
        return strength.getCellSignalStrengths(CellSignalStrengthCdma.class);
    }

    /**
     * 保存CoordinatorLayout的样式信息（给定默认样式属性）。
     */
    public static void saveCoordinatorStyleableIndexed(CoordinatorLayout layout, Context context, int[] styleable, AttributeSet attrs, TypedArray typedArray, int defStyleAttr) {
        // The reverse of saveCoordinatorStyleable: defStyleAttr is passed and defStyleRes is fixed
        // at 0.
        layout.saveAttributeDataForStyleable(context, styleable, attrs, typedArray, defStyleAttr, 0);
    }

    /**
     * 禁用导航栏对比度。
     */
    public static void disableNavigationBarContrast(Window window) {
        window.setNavigationBarContrastEnforced(false);
    }
}
