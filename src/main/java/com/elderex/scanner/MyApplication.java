/*
 * Process-wide start-up: initializes MMKV and LitePal, then installs the default EventBus with the
 * generated subscriber index. It then registers activity callbacks that keep ActivityTracker's
 * current activity and TaskRunner's state in step. The preset migration runs last, after all of
 * these are set up.
 */
package com.elderex.scanner;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import com.elderex.scanner.base.TaskRunner;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.litepal.LitePal;
import org.litepal.LitePalApplication;

import java.lang.ref.WeakReference;

import app.imageops.ActivityTracker;
import app.resources2.SubscriberIndex;
import app.scanner.PresetInitializer;

public class MyApplication extends LitePalApplication {

    public static final o000O0O0.OooOO0O_2 OoooOOo = new o000O0O0.OooOO0O_2();

    @Override
    public void onCreate() {
        super.onCreate();
        MMKV.initialize(this);
        LitePal.initialize(this);
        try {
            // installDefaultEventBus throws EventBusException when a default bus already exists,
            // so this must run before any EventBus.getDefault() call for the index to take effect.
            EventBus.builder().addIndex(new SubscriberIndex()).installDefaultEventBus();
        } catch (EventBusException e) {
            // already installed: a process starts one application, a test run several
        }
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // A WeakReference lets the tracked activity be collected once it is gone instead
                // of being held by the tracker.
                ActivityTracker.INSTANCE.currentActivity = new WeakReference<>(activity);
                TaskRunner.currentState = Lifecycle.State.RESUMED;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                TaskRunner.currentState = Lifecycle.State.STARTED;
            }

            // Android stops the old activity only after the new one has resumed. So the state
            // drops to CREATED only when the stopped activity is the tracked one; otherwise a
            // screen change would overwrite the new screen's RESUMED.
            @Override
            public void onActivityStopped(Activity activity) {
                if (ActivityTracker.INSTANCE.currentActivity == null
                        || ActivityTracker.INSTANCE.currentActivity.get() == activity) {
                    TaskRunner.currentState = Lifecycle.State.CREATED;
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        PresetInitializer.getInstance().migrate(this);
    }
}
