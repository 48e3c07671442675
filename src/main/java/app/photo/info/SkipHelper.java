package app.photo.info;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

/**
 * Mutable holder grouping an activity-result launcher, the Intent to launch and a result code that
 * stays null until assigned.
 */
public final class SkipHelper {
  public ActivityResultLauncher<Intent> launcher;
  public Intent skipIntent;
  public Integer resultCode;

  @Override
  public final String toString() {
    return "SkipHelper{" +
      "launcher=" + launcher +
      ", skipIntent=" + skipIntent +
      ", resultCode=" + resultCode +
      '}';
  }
}
