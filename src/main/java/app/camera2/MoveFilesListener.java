package app.camera2;

import androidx.fragment.app.Fragment;

import com.elderex.scanner.database.Files;
import com.elderex.scanner.database.Folder;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import app.event.TextOption;
import app.folder.usecase.FilesUseCase;
import app.ui2.PathChooseDialog;

/**
 * Moves the selected files of a search into the folder picked in the path dialog, then leaves the
 * selection mode.
 */
public final class MoveFilesListener implements PathChooseDialog.FolderSelectListener {
    public final Object owner;
    public final List<Files> files;
    public final int kind;

    public MoveFilesListener(Object owner, List<Files> files, int kind) {
        this.owner = owner;
        this.files = files;
        this.kind = kind;
    }

    @Override
    public final void onFolderChosen(Folder folder) {
        Fragment fragment = (Fragment) owner;
        new FilesUseCase().moveFiles(fragment.requireContext(), files, folder);
        EventBus.getDefault().post(new TextOption(1, "", 0));
    }
}
