/*
 * Serves two roles for the main activity. As an activity-result callback, it takes a list of
 * picked Uris and opens ScanBrowseActivity with them. It adds the current folder when the file tab
 * is showing. As the bottom navigation listener, it switches the visible tab by hiding the current
 * fragment and showing the tagged one. It records the new tab in the activity's currentFragment
 * field, which the same result path and CameraClickListener read to decide on folder extras.
 */
package app.resources2;

import android.content.Intent;

import androidx.activity.result.ActivityResultCallback;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.file.ui.FileFragment;
import app.file.ui.HomeFragment;
import app.file.ui.MeFragment;

import com.google.android.material.navigation.NavigationBarView;
import com.elderex.scanner.MainActivity;
import com.elderex.scanner.activity.ScanBrowseActivity;
import com.elderex.scanner.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public final class UriListResultCallback implements ActivityResultCallback, NavigationBarView.OnItemSelectedListener {

    public final MainActivity data;

    public UriListResultCallback(MainActivity mainActivity) {
        this.data = mainActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        // The result is cast to a raw List, so its items are taken to be Uris without any check.
        final List list = (List) obj;
        int i = MainActivity.INITIAL_STATE;
        MainActivity info = this.data;
        info.getClass();
        // A result with no Uris returns before any intent is built.
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        // CameraFlag 2 marks a gallery import, as opposed to the camera's 1. The list is copied
        // into an ArrayList because putParcelableArrayListExtra accepts only that type.
        Intent intent = new Intent(info, ScanBrowseActivity.class).putExtra("CameraFlag", 2).putExtra("ForeActivity", MainActivity.class).putParcelableArrayListExtra("UriList", new ArrayList(list));
        Fragment currentFragment = info.currentFragment;
        if (currentFragment instanceof FileFragment) {
            ((FileFragment) currentFragment).putCurrentFolderExtras(intent);
        }
        info.startActivity(intent);
    }

    /**
     * Hides the current tab and shows the one tagged with the chosen item's fragment class.
     */
    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        MainActivity info = this.data;
        String tag;
        // Any item that is neither home nor file maps to the MeFragment tag.
        if (item.getItemId() == ViewIds.item_home) {
            tag = HomeFragment.class.getName();
        } else if (item.getItemId() == ViewIds.item_file) {
            tag = FileFragment.class.getName();
        } else {
            tag = MeFragment.class.getName();
        }
        FragmentManager fragmentManager = info.getSupportFragmentManager();
        Fragment target = fragmentManager.findFragmentByTag(tag);
        // If no fragment has that tag, returning false leaves the navigation selection unchanged
        // and no transaction is made.
        if (target == null) {
            return false;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The current fragment is hidden only when it differs from the target, so selecting the
        // tab already shown just re-shows it.
        if (info.currentFragment != null && info.currentFragment != target) {
            transaction.hide(info.currentFragment);
        }
        transaction.show(target);
        transaction.commit();
        // Updated after the commit call so later taps compare against, and hide, the newly shown
        // tab.
        info.currentFragment = target;
        return true;
    }
}
