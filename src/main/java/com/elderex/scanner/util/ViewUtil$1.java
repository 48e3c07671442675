/*
 * Lifecycle observer that, on each ON_RESUME event, reads a static field of TabLayout by
 * reflection as a LinearLayout; every other event returns at once.
 */
package com.elderex.scanner.util;

import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;

class ViewUtil$1 implements androidx.lifecycle.LifecycleEventObserver {

    @Override
    public final void onStateChanged(androidx.lifecycle.LifecycleOwner source, androidx.lifecycle.Lifecycle.Event event) {
        if (event != androidx.lifecycle.Lifecycle.Event.ON_RESUME) {
            return;
        }
        try {
                // TabLayout's field is looked up by its shrunk name.
                Field declaredField = TabLayout.class.getDeclaredField("OoooOoO");
                declaredField.setAccessible(true);
                LinearLayout linearLayout = (LinearLayout) declaredField.get(null);
        }  catch (NoSuchFieldException  | IllegalAccessException e) {
                // A missing or inaccessible field is only logged and leaves the resume unaffected.
                e.printStackTrace();
        }
    }
}
