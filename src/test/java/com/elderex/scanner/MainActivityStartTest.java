/*
 * Checks the app's start as a user sees it: the agreement dialog on a first start, the three tabs
 * after it, and how they switch, survive recreation and react to cancelling. The agreement's state
 * lives in the "GlobalConfig" store as agreementVersion, which the tests set or read to steer and
 * check it. Tabs are found by their fragment tag, the class name, and assertOnlyShown checks that
 * exactly one is visible and is the activity's current fragment.
 */
package com.elderex.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.file.ui.FileFragment;
import app.file.ui.HomeFragment;
import app.file.ui.MeFragment;
import app.resources2.ViewIds;

/**
 * The app's start as a user meets it: the agreement on the first start, then the three tabs.
 * This is also the README's start command (mvn ... -Dtest=MainActivityStartTest).
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTest {

    /**
     * Idles after setup so work the start posts to the main looper has run before the checks.
     */
    private static MainActivity start() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static Fragment tab(MainActivity activity, Class<?> cls) {
        // Each tab fragment is tagged with its class's full name; null means the tab was never
        // added.
        return activity.getSupportFragmentManager().findFragmentByTag(cls.getName());
    }

    /** Exactly the chosen tab's view shows; the other two are hidden. */
    private static void assertOnlyShown(MainActivity activity, Class<?> shown) {
        // Idles first so pending fragment transactions have shown or hidden the views.
        shadowOf(Looper.getMainLooper()).idle();
        for (Class<?> cls : new Class<?>[]{HomeFragment.class, FileFragment.class, MeFragment.class}) {
            View view = tab(activity, cls).getView();
            // The tab's simple name is the assertion's message, so a failure names the tab;
            // isShown also needs every parent visible.
            assertEquals(cls.getSimpleName(), cls == shown, view.getVisibility() == View.VISIBLE && view.isShown());
        }
        assertTrue(shown.isInstance(activity.currentFragment));
    }

    @Test
    public void firstStartShowsAgreementAndConfirmingShowsTabsThatSwitch() {
        MainActivity activity = start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // No tab exists before the agreement is confirmed.
        assertNull(tab(activity, HomeFragment.class));

        ((CheckBox) dialog.findViewById(ViewIds.ck_agreement)).setChecked(true);
        dialog.findViewById(ViewIds.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The default -1 would be returned for a missing key, so reading 1 proves the confirm
        // stored the version.
        assertEquals(1, MMKV.mmkvWithID("GlobalConfig").decodeInt("agreementVersion", -1));
        assertOnlyShown(activity, HomeFragment.class);

        BottomNavigationView nav = activity.findViewById(ViewIds.nav_function);
        nav.setSelectedItemId(ViewIds.item_file);
        assertOnlyShown(activity, FileFragment.class);
        nav.setSelectedItemId(ViewIds.item_me);
        assertOnlyShown(activity, MeFragment.class);
        nav.setSelectedItemId(ViewIds.item_home);
        assertOnlyShown(activity, HomeFragment.class);
    }

    @Test
    public void laterStartShowsTabsAtOnceWithLoginHint() {
        MMKV.mmkvWithID("GlobalConfig").encode("agreementVersion", 1);
        MainActivity activity = start();
        assertNull(ShadowDialog.getLatestDialog());
        // A later start adds the home tab and makes it current with no dialog at all.
        assertTrue(activity.currentFragment instanceof HomeFragment && tab(activity, HomeFragment.class).isAdded());
        // Without a login, the top bar shows the login hint and hides the avatar image.
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.tv_login).getVisibility());
        assertEquals(View.GONE, activity.findViewById(ViewIds.iv_image).getVisibility());
    }

    /** Recreated (as when the device turns), the screen holds one of each tab and still shows the tab chosen. */
    @Test
    public void recreatedScreenKeepsOneOfEachTabAndTheTabShown() {
        MMKV.mmkvWithID("GlobalConfig").encode("agreementVersion", 1);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ((BottomNavigationView) controller.get().findViewById(ViewIds.nav_function)).setSelectedItemId(ViewIds.item_file);
        // Recreation restores the fragments the manager kept; the count below checks the start did
        // not add a second set.
        controller.recreate();
        MainActivity activity = controller.get();
        int tabs = 0;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Only fragments inside the tab container count, so any other fragment the screen
            // holds is left out.
            if (f.getId() == ViewIds.fragmentContainer) tabs++;
        }
        // Exactly 3: one each of home, file and me.
        assertEquals(3, tabs);
        assertOnlyShown(activity, FileFragment.class);
    }

    @Test
    public void cancellingTheAgreementFinishes() {
        MainActivity activity = start();
        ShadowDialog.getLatestDialog().findViewById(ViewIds.btn_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // The default here is 0, so reading -1 proves cancelling wrote -1.
        assertEquals(-1, MMKV.mmkvWithID("GlobalConfig").decodeInt("agreementVersion", 0));
    }
}
