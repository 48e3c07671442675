/*
 * Gives a brief haptic tick: the predefined tick effect on API 29 and later, otherwise a 6 ms
 * vibration, and nothing on a device without a vibrator.
 */
package com.elderex.scanner.util;

import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.elderex.scanner.activity.CameraActivity;

public final class VibratorUtil {
    public static void vibrate(CameraActivity mContext) {
        // "vibrator" is the value of Context.VIBRATOR_SERVICE.
        Vibrator vibrator = (Vibrator) mContext.getSystemService("vibrator");
        if (vibrator.hasVibrator()) {
            if (Build.VERSION.SDK_INT >= 29) {
                vibrator.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_TICK));
            } else {
                vibrator.vibrate(6L);
            }
        }
    }
}
