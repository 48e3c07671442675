package com.elderex.scanner;

import java.lang.reflect.Field;

import android.provider.MediaStore;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;

import com.elderex.scanner.shadows.FakeMediaProvider;

/**
 * The app's Application in tests (robolectric.properties): each test's app has the device's media
 * store (FakeMediaProvider) and, as a new process would, a new default EventBus and a new
 * SnackbarManager. Robolectric drops the main looper's messages between tests, so a main-thread
 * delivery still pending when a test ends would leave the shared bus waiting for a message that
 * never comes, and the tests after it would miss every event posted from another thread; and a
 * snackbar still showing would be dismissed by the next test's first snackbar, running its
 * dismiss callback (a folder delete's, say) inside that test.
 */
public class TestApplication extends MyApplication {
    @Override
    public void onCreate() {
        try {
            for (Field field : new Field[]{EventBus.class.getDeclaredField("defaultInstance"),
                    Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager")}) {
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // the device's media store, where the app and the media scanner register pictures
        Robolectric.setupContentProvider(FakeMediaProvider.class, MediaStore.AUTHORITY);
        super.onCreate();
    }
}
