package app.camera2;

import com.elderex.scanner.database.Files;
import com.elderex.scanner.database.Folder;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import app.event.TextOption;
import app.file.ui.DismissLoadingRunnable;
import app.file.ui.HomeFragment;
import app.folder.usecase.FilesUseCase;
import app.ui2.LoadingDialog;

/**
 * Moves the files selected on the Home tab into the chosen folder off the main thread, then leaves
 * select mode and dismisses the loading dialog on the main thread.
 */
public final class MoveTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;
    public final Object dialog;

    public MoveTask(Object target, Object payload, Object dialog, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        HomeFragment home = (HomeFragment) target;
        Folder folder = (Folder) payload;
        LoadingDialog loadingDialog = (LoadingDialog) dialog;
        List<Files> files = new ArrayList<>(home.listController.selectionTracker.delegate.selectedItems.values());
        new FilesUseCase().moveFiles(home.getContext(), files, folder);
        EventBus.getDefault().post(new TextOption(1, "", 0));
        home.handler.post(new DismissLoadingRunnable(0, loadingDialog));
    }
}
