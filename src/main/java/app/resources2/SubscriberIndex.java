package app.resources2;

import com.elderex.scanner.MainActivity;
import com.elderex.scanner.activity.ActionActivity;
import com.elderex.scanner.activity.BrowseActivity;
import com.elderex.scanner.activity.CameraActivity;
import com.elderex.scanner.activity.CropActivity;
import com.elderex.scanner.activity.EditActivity;
import com.elderex.scanner.activity.FilterActivity;
import com.elderex.scanner.activity.LabelActivity;
import com.elderex.scanner.activity.LoginActivity;
import com.elderex.scanner.activity.ResultActivity;
import com.elderex.scanner.activity.ScanBrowseActivity;
import com.elderex.scanner.activity.SearchActivity;
import com.elderex.scanner.activity.SettingsActivity;
import com.elderex.scanner.activity.WebdavActivity;
import com.elderex.scanner.base.BaseActivity;
import com.elderex.scanner.base.BaseScanActivity;

import java.util.HashMap;

import app.ui2.PathChooseDialog;
import app.ui2.LabelSelectDialog;
import app.ui2.AccountDialog;

import app.file.ui.SearchResultFragment;
import app.file.ui.SearchDefaultFragment;
import app.file.ui.FileFragment;
import app.file.ui.HomeFragment;

import app.event.LabelEvent;
import app.event.IdleEvent;
import app.event.FilesEvent;
import app.event.MediaStoreRequestEvent;
import app.event.IntEvent;
import app.event.StopEvent;
import app.event.StringEvent;
import app.event.FolderEvent;
import app.event.TextOption;
import app.event.IntRange;
import app.event.IntValue;
import app.event.IntPair;

import o0O0Oo0o.OooO0O0_2;
import o0O0Oo0o.OooO0OO_2;
import o0O0Oo0o.OooO0o_2;
import o0O0Oo0o.OooO_2;

import org.greenrobot.eventbus.ThreadMode;

/** Maps each subscriber class to its event handler methods, all delivered on the main thread. */
public final class SubscriberIndex implements OooO0o_2 {
    /**
     * The static block below fills this map during class initialization, which finishes before any
     * lookup can run. Keys are exact classes. A second put with the same class silently replaces
     * the earlier entry and its whole handler list.
     */
    public static final HashMap<Class<?>, OooO0OO_2> subscriberInfos = new HashMap<>();
    static {
        // Handler names are plain strings, so the compiler does not check them against the listed
        // class's methods. Renaming a handler or changing its parameter type needs a matching edit
        // here. Every handler in this map is listed with ThreadMode.MAIN.
        subscriberInfos.put(SearchResultFragment.class, new OooO0O0_2(
                SearchResultFragment.class,
                new OooO_2[] {
                    new OooO_2("onSearchEvent", StringEvent.class, ThreadMode.MAIN),
                    new OooO_2("onFilesEvent", FilesEvent.class, ThreadMode.MAIN),
                    new OooO_2("onSelectEvent", TextOption.class, ThreadMode.MAIN),
                    new OooO_2("onAccountEvent", IntPair.class, ThreadMode.MAIN),
                }));
        // IntPair has handlers in five classes: SearchResultFragment, AccountDialog, MainActivity,
        // SettingsActivity and LoginActivity. Changing IntPair's handling means reviewing each of
        // these entries.
        subscriberInfos.put(AccountDialog.class, new OooO0O0_2(
                AccountDialog.class,
                new OooO_2[] {
                    new OooO_2("onAccountEvent", IntPair.class, ThreadMode.MAIN),
                }));
        subscriberInfos.put(WebdavActivity.class, new OooO0O0_2(
                WebdavActivity.class,
                new OooO_2[] {
                    new OooO_2("onWebDavEvent", IntValue.class, ThreadMode.MAIN),
                }));
        subscriberInfos.put(FilterActivity.class, new OooO0O0_2(
                FilterActivity.class,
                new OooO_2[] {
                    new OooO_2("onScanEvent", StopEvent.class, ThreadMode.MAIN),
                }));
        subscriberInfos.put(MainActivity.class, new OooO0O0_2(
                MainActivity.class,
                new OooO_2[] {
                    new OooO_2("onAccountEvent", IntPair.class, ThreadMode.MAIN),
                    new OooO_2("onSelectEvent", TextOption.class, ThreadMode.MAIN),
                    new OooO_2("onAgreementEvent", IdleEvent.class, ThreadMode.MAIN),
                }));
        subscriberInfos.put(FileFragment.class, new OooO0O0_2(
                FileFragment.class,
                new OooO_2[] {
                    new OooO_2("onFolderEvent", FolderEvent.class, ThreadMode.MAIN),
                    new OooO_2("onLabelEvent", LabelEvent.class, ThreadMode.MAIN),
                    new OooO_2("onFilesEvent", FilesEvent.class, ThreadMode.MAIN),
                    new OooO_2("onWebDavEvent", IntValue.class, ThreadMode.MAIN),
                    new OooO_2("onSelectEvent", TextOption.class, ThreadMode.MAIN),
                }));
        subscriberInfos.put(LabelActivity.class, new OooO0O0_2(
                LabelActivity.class,
                new OooO_2[] {
                    new OooO_2("onLabelEvent", LabelEvent.class, ThreadMode.MAIN),
                }));
        subscriberInfos.put(SettingsActivity.class, new OooO0O0_2(
                SettingsActivity.class,
                new OooO_2[] {
                    new OooO_2("onWebDavEvent", IntValue.class, ThreadMode.MAIN),
                    new OooO_2("onAccountEvent", IntPair.class, ThreadMode.MAIN),
                }));
        subscriberInfos.put(HomeFragment.class, new OooO0O0_2(
                HomeFragment.class,
                new OooO_2[] {
                    new OooO_2("onLabelEvent", LabelEvent.class, ThreadMode.MAIN),
                    new OooO_2("onFilesEvent", FilesEvent.class, ThreadMode.MAIN),
                    new OooO_2("onSelectEvent", TextOption.class, ThreadMode.MAIN),
                }));
        subscriberInfos.put(PathChooseDialog.class, new OooO0O0_2(
                PathChooseDialog.class,
                new OooO_2[] {
                    new OooO_2("onFolderEvent", FolderEvent.class, ThreadMode.MAIN),
                }));
        subscriberInfos.put(SearchActivity.class, new OooO0O0_2(
                SearchActivity.class,
                new OooO_2[] {
                    new OooO_2("onSearchEvent", StringEvent.class, ThreadMode.MAIN),
                    new OooO_2("onSelectEvent", TextOption.class, ThreadMode.MAIN),
                }));
        subscriberInfos.put(CropActivity.class, new OooO0O0_2(
                CropActivity.class,
                new OooO_2[] {
                    new OooO_2("onScanEvent", StopEvent.class, ThreadMode.MAIN),
                }));
        subscriberInfos.put(ResultActivity.class, new OooO0O0_2(
                ResultActivity.class,
                new OooO_2[] {
                    new OooO_2("onLabelEvent", LabelEvent.class, ThreadMode.MAIN),
                }));
        subscriberInfos.put(ScanBrowseActivity.class, new OooO0O0_2(
                ScanBrowseActivity.class,
                new OooO_2[] {
                    new OooO_2("onScanEvent", StopEvent.class, ThreadMode.MAIN),
                }));
        subscriberInfos.put(CameraActivity.class, new OooO0O0_2(
                CameraActivity.class,
                new OooO_2[] {
                    new OooO_2("onScanEvent", StopEvent.class, ThreadMode.MAIN),
                }));
        subscriberInfos.put(LoginActivity.class, new OooO0O0_2(
                LoginActivity.class,
                new OooO_2[] {
                    new OooO_2("onLoginEvent", IntRange.class, ThreadMode.MAIN),
                    new OooO_2("onAccountEvent", IntPair.class, ThreadMode.MAIN),
                }));
        subscriberInfos.put(LabelSelectDialog.class, new OooO0O0_2(
                LabelSelectDialog.class,
                new OooO_2[] {
                    new OooO_2("onLabelEvent", LabelEvent.class, ThreadMode.MAIN),
                }));
        subscriberInfos.put(BrowseActivity.class, new OooO0O0_2(
                BrowseActivity.class,
                new OooO_2[] {
                    new OooO_2("onFilesEvent", FilesEvent.class, ThreadMode.MAIN),
                }));
        subscriberInfos.put(SearchDefaultFragment.class, new OooO0O0_2(
                SearchDefaultFragment.class,
                new OooO_2[] {
                    new OooO_2("onSearchEvent", StringEvent.class, ThreadMode.MAIN),
                }));
        // BaseActivity and BaseScanActivity have entries of their own. The lookup below matches
        // the exact class only, so a subclass with no entry of its own gets null even when its
        // parent is listed.
        subscriberInfos.put(BaseActivity.class, new OooO0O0_2(
                BaseActivity.class,
                new OooO_2[] {
                    new OooO_2("onMediaStoreRequestEvent", MediaStoreRequestEvent.class, ThreadMode.MAIN),
                }));
        // onScanEvent with StopEvent also appears under FilterActivity, CropActivity,
        // ScanBrowseActivity and CameraActivity. Each class is keyed separately, so removing one
        // entry leaves the others unchanged.
        subscriberInfos.put(BaseScanActivity.class, new OooO0O0_2(
                BaseScanActivity.class,
                new OooO_2[] {
                    new OooO_2("onScanEvent", StopEvent.class, ThreadMode.MAIN),
                }));
        subscriberInfos.put(EditActivity.class, new OooO0O0_2(
                EditActivity.class,
                new OooO_2[] {
                    new OooO_2("onLabelEvent", LabelEvent.class, ThreadMode.MAIN),
                    new OooO_2("onFilesEvent", FilesEvent.class, ThreadMode.MAIN),
                }));
        subscriberInfos.put(ActionActivity.class, new OooO0O0_2(
                ActionActivity.class,
                new OooO_2[] {
                    new OooO_2("onPermissionEvent", IntEvent.class, ThreadMode.MAIN),
                }));
    }

    /**
     * Returns the entry put for exactly this class, or null when there is none. It does not walk
     * superclasses or interfaces. Null is a normal result for any unlisted class, so callers must
     * handle it.
     */
    @Override
    public final OooO0OO_2 OooO00o(Class<?> subscriberClass) {
        OooO0OO_2 info = subscriberInfos.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
