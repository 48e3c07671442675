/*
 * Ties cleanup to a lifecycle owner in one of two ways chosen by type. Type 0 treats target as a
 * File to delete on destroy. Any other type treats target as a BaseDialog whose EventBus
 * subscription lasts from create to destroy.
 */
package app.listener2;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.elderex.scanner.base.BaseDialog;

import java.io.File;

import com.elderex.scanner.util.FileUtils;
import org.greenrobot.eventbus.EventBus;

public final class FilterLifecycleObserver implements LifecycleEventObserver {
    public final int type;
    public final Object target;

    /**
     * target must be a File when type is 0 and a BaseDialog otherwise, or the casts in
     * onStateChanged throw ClassCastException.
     */
    public FilterLifecycleObserver(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        switch (this.type) {
            case 0:
                // Deletes the file once the owner is destroyed
                final File file = (File) this.target;
                if (event == Lifecycle.Event.ON_DESTROY) {
                    FileUtils.delete(file);
                }
                break;
            default:
                // Registers the dialog on create and unregisters it on destroy
                final BaseDialog dialog = (BaseDialog) this.target;
                dialog.getClass();
                // Register and unregister are paired on the same owner, so the dialog gets bus
                // events only between its create and destroy events. All other lifecycle events
                // are ignored.
                if (event == Lifecycle.Event.ON_CREATE) {
                    EventBus.getDefault().register(dialog);
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    EventBus.getDefault().unregister(dialog);
                }
                break;
        }
    }
}
