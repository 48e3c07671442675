package com.elderex.scanner;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's Application in tests (robolectric.properties): each test's app installs a new default
 * EventBus. Robolectric drops the main looper's messages between tests, so a main-thread delivery
 * still pending when a test ends would leave the shared bus waiting for a message that never
 * comes, and the tests after it would miss every event posted from another thread.
 */
public class TestApplication extends MyApplication {
    @Override
    public void onCreate() {
        try {
            Field field = EventBus.class.getDeclaredField("defaultInstance");
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
