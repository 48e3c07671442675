package com.elderex.scanner;

import java.lang.reflect.Field;

import android.provider.MediaStore;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;

import com.elderex.scanner.shadows.FakeMediaProvider;

/**
 * The app's Application in tests (robolectric.properties): each test's app has the device's media
 * store (FakeMediaProvider) and installs a new default EventBus. Robolectric drops the main
 * looper's messages between tests, so a main-thread delivery still pending when a test ends would
 * leave the shared bus waiting for a message that never comes, and the tests after it would miss
 * every event posted from another thread.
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
        // the device's media store, where the app and the media scanner register pictures
        Robolectric.setupContentProvider(FakeMediaProvider.class, MediaStore.AUTHORITY);
        super.onCreate();
    }
}
