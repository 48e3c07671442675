package app.imageops;

import android.app.Activity;

import java.lang.ref.WeakReference;

/** The activity last resumed, kept weakly; the application's activity callbacks set it. */
public final class ActivityTracker {
    public static final ActivityTracker INSTANCE = new ActivityTracker();

    public WeakReference<Activity> currentActivity = new WeakReference<>(null);
}
