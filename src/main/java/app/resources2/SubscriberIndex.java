/*
 * Supplies greenrobot EventBus with a prebuilt table of subscriber methods, so registering an
 * object can find its handlers by class lookup instead of scanning the class by reflection. The
 * static block fills one HashMap, keyed by subscriber Class, with a SimpleSubscriberInfo per class
 * that names each handler method, its event type and its thread mode. getSubscriberInfo only reads
 * that map. A bus consults the index only if it was added when that bus was built. Entries refer
 * to methods by name as strings, so a renamed handler or a changed parameter type in a listed
 * class must be changed here too.
 */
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

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/** Maps each subscriber class to its event handler methods, all delivered on the main thread. */
public final class SubscriberIndex implements SubscriberInfoIndex {
    /**
     * Filled once, by the static initializer when the class is first loaded. Each put uses a
     * different class key, so no entry overwrites another, and after loading the map is only read.
     */
    public static final HashMap<Class<?>, SubscriberInfo> subscriberInfos = new HashMap<>();
    static {
        // The arguments are the subscriber class, the shouldCheckSuperclass flag (true in every
        // entry) and the handler list. Each SubscriberMethodInfo gives the method name, the single
        // parameter type it takes, and ThreadMode.MAIN. Under MAIN, a post from the main thread
        // calls the handler directly, while a post from another thread is queued onto the main
        // thread.
        subscriberInfos.put(SearchResultFragment.class, new SimpleSubscriberInfo(
                SearchResultFragment.class, true,
                new SubscriberMethodInfo[] {
                    new SubscriberMethodInfo("onSearchEvent", StringEvent.class, ThreadMode.MAIN),
                    new SubscriberMethodInfo("onFilesEvent", FilesEvent.class, ThreadMode.MAIN),
                    new SubscriberMethodInfo("onSelectEvent", TextOption.class, ThreadMode.MAIN),
                    new SubscriberMethodInfo("onAccountEvent", IntPair.class, ThreadMode.MAIN),
                }));
        // An IntPair post reaches onAccountEvent in five listed classes: SearchResultFragment,
        // AccountDialog, MainActivity, SettingsActivity and LoginActivity. It reaches only the
        // instances that are registered at the time of the post.
        subscriberInfos.put(AccountDialog.class, new SimpleSubscriberInfo(
                AccountDialog.class, true,
                new SubscriberMethodInfo[] {
                    new SubscriberMethodInfo("onAccountEvent", IntPair.class, ThreadMode.MAIN),
                }));
        subscriberInfos.put(WebdavActivity.class, new SimpleSubscriberInfo(
                WebdavActivity.class, true,
                new SubscriberMethodInfo[] {
                    new SubscriberMethodInfo("onWebDavEvent", IntValue.class, ThreadMode.MAIN),
                }));
        // StopEvent goes to onScanEvent here and in CropActivity, ScanBrowseActivity,
        // CameraActivity and BaseScanActivity. The handler names match, but each class needs its
        // own entry because the lookup is by exact class.
        subscriberInfos.put(FilterActivity.class, new SimpleSubscriberInfo(
                FilterActivity.class, true,
                new SubscriberMethodInfo[] {
                    new SubscriberMethodInfo("onScanEvent", StopEvent.class, ThreadMode.MAIN),
                }));
        // MainActivity is the only listed class that takes IdleEvent, through onAgreementEvent. It
        // also shares onAccountEvent and onSelectEvent with other entries.
        subscriberInfos.put(MainActivity.class, new SimpleSubscriberInfo(
                MainActivity.class, true,
                new SubscriberMethodInfo[] {
                    new SubscriberMethodInfo("onAccountEvent", IntPair.class, ThreadMode.MAIN),
                    new SubscriberMethodInfo("onSelectEvent", TextOption.class, ThreadMode.MAIN),
                    new SubscriberMethodInfo("onAgreementEvent", IdleEvent.class, ThreadMode.MAIN),
                }));
        // FileFragment lists five handlers, more than any other entry, each for a different event
        // type. A listed type also receives posts of its subclasses while the bus has event
        // inheritance enabled, which is EventBus's default.
        subscriberInfos.put(FileFragment.class, new SimpleSubscriberInfo(
                FileFragment.class, true,
                new SubscriberMethodInfo[] {
                    new SubscriberMethodInfo("onFolderEvent", FolderEvent.class, ThreadMode.MAIN),
                    new SubscriberMethodInfo("onLabelEvent", LabelEvent.class, ThreadMode.MAIN),
                    new SubscriberMethodInfo("onFilesEvent", FilesEvent.class, ThreadMode.MAIN),
                    new SubscriberMethodInfo("onWebDavEvent", IntValue.class, ThreadMode.MAIN),
                    new SubscriberMethodInfo("onSelectEvent", TextOption.class, ThreadMode.MAIN),
                }));
        // LabelEvent is the most widely handled type. onLabelEvent appears for LabelActivity,
        // FileFragment, HomeFragment, ResultActivity, LabelSelectDialog and EditActivity.
        subscriberInfos.put(LabelActivity.class, new SimpleSubscriberInfo(
                LabelActivity.class, true,
                new SubscriberMethodInfo[] {
                    new SubscriberMethodInfo("onLabelEvent", LabelEvent.class, ThreadMode.MAIN),
                }));
        subscriberInfos.put(SettingsActivity.class, new SimpleSubscriberInfo(
                SettingsActivity.class, true,
                new SubscriberMethodInfo[] {
                    new SubscriberMethodInfo("onWebDavEvent", IntValue.class, ThreadMode.MAIN),
                    new SubscriberMethodInfo("onAccountEvent", IntPair.class, ThreadMode.MAIN),
                }));
        subscriberInfos.put(HomeFragment.class, new SimpleSubscriberInfo(
                HomeFragment.class, true,
                new SubscriberMethodInfo[] {
                    new SubscriberMethodInfo("onLabelEvent", LabelEvent.class, ThreadMode.MAIN),
                    new SubscriberMethodInfo("onFilesEvent", FilesEvent.class, ThreadMode.MAIN),
                    new SubscriberMethodInfo("onSelectEvent", TextOption.class, ThreadMode.MAIN),
                }));
        subscriberInfos.put(PathChooseDialog.class, new SimpleSubscriberInfo(
                PathChooseDialog.class, true,
                new SubscriberMethodInfo[] {
                    new SubscriberMethodInfo("onFolderEvent", FolderEvent.class, ThreadMode.MAIN),
                }));
        subscriberInfos.put(SearchActivity.class, new SimpleSubscriberInfo(
                SearchActivity.class, true,
                new SubscriberMethodInfo[] {
                    new SubscriberMethodInfo("onSearchEvent", StringEvent.class, ThreadMode.MAIN),
                    new SubscriberMethodInfo("onSelectEvent", TextOption.class, ThreadMode.MAIN),
                }));
        subscriberInfos.put(CropActivity.class, new SimpleSubscriberInfo(
                CropActivity.class, true,
                new SubscriberMethodInfo[] {
                    new SubscriberMethodInfo("onScanEvent", StopEvent.class, ThreadMode.MAIN),
                }));
        subscriberInfos.put(ResultActivity.class, new SimpleSubscriberInfo(
                ResultActivity.class, true,
                new SubscriberMethodInfo[] {
                    new SubscriberMethodInfo("onLabelEvent", LabelEvent.class, ThreadMode.MAIN),
                }));
        subscriberInfos.put(ScanBrowseActivity.class, new SimpleSubscriberInfo(
                ScanBrowseActivity.class, true,
                new SubscriberMethodInfo[] {
                    new SubscriberMethodInfo("onScanEvent", StopEvent.class, ThreadMode.MAIN),
                }));
        subscriberInfos.put(CameraActivity.class, new SimpleSubscriberInfo(
                CameraActivity.class, true,
                new SubscriberMethodInfo[] {
                    new SubscriberMethodInfo("onScanEvent", StopEvent.class, ThreadMode.MAIN),
                }));
        // LoginActivity alone takes IntRange, through onLoginEvent.
        subscriberInfos.put(LoginActivity.class, new SimpleSubscriberInfo(
                LoginActivity.class, true,
                new SubscriberMethodInfo[] {
                    new SubscriberMethodInfo("onLoginEvent", IntRange.class, ThreadMode.MAIN),
                    new SubscriberMethodInfo("onAccountEvent", IntPair.class, ThreadMode.MAIN),
                }));
        subscriberInfos.put(LabelSelectDialog.class, new SimpleSubscriberInfo(
                LabelSelectDialog.class, true,
                new SubscriberMethodInfo[] {
                    new SubscriberMethodInfo("onLabelEvent", LabelEvent.class, ThreadMode.MAIN),
                }));
        subscriberInfos.put(BrowseActivity.class, new SimpleSubscriberInfo(
                BrowseActivity.class, true,
                new SubscriberMethodInfo[] {
                    new SubscriberMethodInfo("onFilesEvent", FilesEvent.class, ThreadMode.MAIN),
                }));
        // StringEvent is handled by onSearchEvent in three classes: SearchResultFragment,
        // SearchActivity and SearchDefaultFragment.
        subscriberInfos.put(SearchDefaultFragment.class, new SimpleSubscriberInfo(
                SearchDefaultFragment.class, true,
                new SubscriberMethodInfo[] {
                    new SubscriberMethodInfo("onSearchEvent", StringEvent.class, ThreadMode.MAIN),
                }));
        // When an object registers, EventBus looks up its class here and then each superclass in
        // turn. An entry such as this one is therefore also used for any registering subclass of
        // the keyed class.
        subscriberInfos.put(BaseActivity.class, new SimpleSubscriberInfo(
                BaseActivity.class, true,
                new SubscriberMethodInfo[] {
                    new SubscriberMethodInfo("onMediaStoreRequestEvent", MediaStoreRequestEvent.class, ThreadMode.MAIN),
                }));
        subscriberInfos.put(BaseScanActivity.class, new SimpleSubscriberInfo(
                BaseScanActivity.class, true,
                new SubscriberMethodInfo[] {
                    new SubscriberMethodInfo("onScanEvent", StopEvent.class, ThreadMode.MAIN),
                }));
        // A listed class is read only from its entry. A new handler method added to, for example,
        // EditActivity is not found until a matching SubscriberMethodInfo is added here. Classes
        // with no entry are scanned by reflection instead.
        subscriberInfos.put(EditActivity.class, new SimpleSubscriberInfo(
                EditActivity.class, true,
                new SubscriberMethodInfo[] {
                    new SubscriberMethodInfo("onLabelEvent", LabelEvent.class, ThreadMode.MAIN),
                    new SubscriberMethodInfo("onFilesEvent", FilesEvent.class, ThreadMode.MAIN),
                }));
        subscriberInfos.put(ActionActivity.class, new SimpleSubscriberInfo(
                ActionActivity.class, true,
                new SubscriberMethodInfo[] {
                    new SubscriberMethodInfo("onPermissionEvent", IntEvent.class, ThreadMode.MAIN),
                }));
    }

    /**
     * Lookup is by exact Class equality through HashMap.get. A class that was not put in the
     * static block, including a subclass of a listed one, yields null, and EventBus then tries
     * other indexes or reflection for that class.
     */
    @Override
    public final SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        SubscriberInfo info = subscriberInfos.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
