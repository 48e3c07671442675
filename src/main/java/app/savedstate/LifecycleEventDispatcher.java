/*
 * Runs one of five lifecycle reactions, chosen by the integer given at construction together with
 * the object it acts on. Kind 0 null-checks a saved-state registry. Kind 1 switches a camera
 * activity's orientation listener on at start and off at stop. Kind 2 re-shows a login activity's
 * loading indicator on resume. Kind 3 deletes a file on destroy. Any other kind keeps a label
 * dialog subscribed to the default EventBus from create to destroy. Events a branch does not
 * handle have no effect.
 */
package app.savedstate;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.savedstate.SavedStateRegistry;

import com.elderex.scanner.activity.CameraActivity;
import com.elderex.scanner.activity.LoginActivity;
import com.elderex.scanner.activity.MergeFilterActivity;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;
import com.elderex.scanner.util.FileUtils;
import app.ui2.LabelSelectDialog;
import app.ui2.LoadingDialog;
import org.greenrobot.eventbus.EventBus;

/** Lifecycle observer shared by several owners; {@code kind} selects what happens for each event. */
public final class LifecycleEventDispatcher implements LifecycleEventObserver {

    /**
     * Values 0 to 3 pick their own branch, and any other value takes the default branch.
     */
    public final int kind;
    /**
     * Each branch casts this to its own type, so a mismatched target throws ClassCastException on
     * the first event (for example, kind 3 needs a File).
     */
    public final Object target;

    public LifecycleEventDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                SavedStateRegistry registry = (SavedStateRegistry)target;
                // Throws a NullPointerException if no registry was given.
                Intrinsics.checkNotNull(registry, "this$0");
                if (event == Lifecycle.Event.ON_START) {
                    registry.getClass();
                    return;
                } else if (event == Lifecycle.Event.ON_STOP) {
                    registry.getClass();
                    return;
                }
                break;
            case 1:
                CameraActivity cameraActivity = (CameraActivity)target;
                int i2 = CameraActivity.INITIAL_MODE;
                cameraActivity.getClass();
                // Enabling on ON_START and disabling on ON_STOP keeps the listener active only
                // between those two events.
                if (event == Lifecycle.Event.ON_START) {
                    cameraActivity.orientationListener.enable();
                    return;
                } else if (event == Lifecycle.Event.ON_STOP) {
                    cameraActivity.orientationListener.disable();
                    return;
                }
                break;
            case 2:
                LoginActivity loginActivity = (LoginActivity)target;
                if (event == Lifecycle.Event.ON_RESUME) {
                    LoadingDialog loadingDialog = loginActivity.loadingDialog;
                    // The dialog field may still be null at resume, and the indicator is only
                    // hidden and then shown again when it is set.
                    if (loadingDialog != null) {
                        loadingDialog.progressIndicator.hide();
                        loginActivity.loadingDialog.progressIndicator.show();
                    }
                    return;
                }
                // Every event other than ON_RESUME reaches here and does nothing more.
                int i3 = LoginActivity.initialLoginType;
                loginActivity.getClass();
                break;
            case 3:
                File file = (File)target;
                int i4 = MergeFilterActivity.DEFAULT_POSITION;
                // The file is removed when the owner is destroyed, so it lasts only as long as
                // that owner.
                if (event == Lifecycle.Event.ON_DESTROY) {
                    FileUtils.delete(file);
                    return;
                }
                break;
            default:
                LabelSelectDialog labelSelectDialog = (LabelSelectDialog)target;
                labelSelectDialog.getClass();
                // Registration on ON_CREATE is paired with unregistration on ON_DESTROY, so the
                // bus stops holding the dialog once it is destroyed.
                if (event == Lifecycle.Event.ON_CREATE) {
                    EventBus.getDefault().register(labelSelectDialog);
                    return;
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    EventBus.getDefault().unregister(labelSelectDialog);
                    return;
                }
                break;
        }
    }
}
