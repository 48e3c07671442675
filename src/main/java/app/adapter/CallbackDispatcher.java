/*
 * Routes several kinds of UI and async callbacks to one owner object. The caseId chooses which
 * type target is cast to and which branch runs. Long clicks put a home or search list into
 * selection mode. Item clicks select thumbnails or sheet entries, open or toggle folders, or
 * browse a path dialog. Activity results are copied into the scanning activity, and a
 * text-recognition success stores the text. Each instance is bound to one target and one case at
 * construction, and target must have the type its branch casts to.
 */
package app.adapter;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.content.IntentCompat;

import com.huawei.hms.mlsdk.text.MLText;
import com.elderex.scanner.base.BaseScanActivity;
import com.elderex.scanner.base.BaseTable;
import com.elderex.scanner.base.SelectHelper;
import com.elderex.scanner.custommodule.fileselector.FileSelectorAdapter;
import com.elderex.scanner.database.Files;
import com.elderex.scanner.database.Folder;
import com.elderex.scanner.database.Label;
import com.elderex.scanner.database.Recognition_Text;

import java.util.ArrayList;

import app.listener3.FilePresenter;
import app.listener3.HomePresenter;
import app.listener3.SearchPresenter;
import app.photo.info.FileRef;
import app.photo.info.TextRecogInfo;
import app.pipeline.DispatchTask;
import app.ui2.ChooseSheet;
import app.ui2.PathChooseDialog;
import com.chad.library.adapter4.BaseQuickAdapter;

import adapter.BaseSectionAdapter;
import app.holder.CheckableItemHolder;

import org.litepal.LitePal;

public final class CallbackDispatcher implements com.huawei.hmf.tasks.OnSuccessListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener, ActivityResultCallback, FileSelectorAdapter.FileClickListener {
    /**
     * Chooses the branch in onLongClick and onClick; onActivityResult and onSuccess ignore it and
     * cast target directly.
     */
    public final int caseId;
    /**
     * Receiver of the callback; its required type depends on the callback and caseId, e.g. case 0
     * of onClick needs a ThumbnailAdapter.
     */
    public final Object target;

    public CallbackDispatcher(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final boolean onLongClick(BaseQuickAdapter baseFragment2, View view, int position) {
        boolean selected;

        int caseId = this.caseId;
        Object target = this.target;
        switch (caseId) {
            // Case 2 reads the pressed item from the presenter's own selectionTracker adapter
            // rather than from the adapter passed in.
            case 2: {
                HomePresenter owner = (HomePresenter) target;
                // Only the first long press acts: it expands the presenter into selection mode,
                // selects the pressed item and returns true to consume the press. Once expanded it
                // returns false.
                if (!owner.expanded) {
                    RecentPictureAdapter selectionTracker = owner.selectionTracker;
                    Files photo = (Files) selectionTracker.getItem(position);
                    owner.setExpanded(true, true);
                    selectionTracker.delegate.select(photo);
                    selected = true;
                } else {
                    selected = false;
                }
                return selected;
            }
            default: {
                // Any case other than 2 is treated as the search list, whose passed-in adapter
                // must be a BaseSectionAdapter.
                SearchPresenter owner2 = (SearchPresenter) target;
                if (!owner2.expanded) {
                    Files files = (Files) baseFragment2.getItem(position);
                    owner2.setExpanded(true, true);
                    ((BaseSectionAdapter) baseFragment2).delegate.select(files);
                    selected = true;
                } else {
                    selected = false;
                }
                return selected;
            }
        }
    }

    @Override
    public final void onActivityResult(Object o) {
        BaseScanActivity activity = (BaseScanActivity) this.target;
        ActivityResult launcherResult = (ActivityResult) o;

        activity.getClass();
        Intent data = launcherResult.getData();

        // A result without data skips the copying but is still forwarded to resultLauncher below.
        if (data != null) {
            data.hasExtra("ActivityStack");
            // getParcelableArrayListExtra returns null when the extra is absent, so photoInfoList
            // becomes null in that case.
            activity.photoInfoList = data.getParcelableArrayListExtra("PhotoInfoList");
            if (data.hasExtra("CurFolder")) {
                // The folder and the label selection are written into the activity's own launch
                // intent, so later reads of getIntent() see what the child activity chose.
                Intent currentIntent = activity.getIntent();
                currentIntent.putExtra("CurFolder", (Parcelable) IntentCompat.getParcelableExtra(data, "CurFolder", Folder.class));
            }
            if (data.hasExtra("LabelSelectedList")) {
                Intent currentIntent2 = activity.getIntent();
                ArrayList<Label> selectedLabels = IntentCompat.getParcelableArrayListExtra(data, "LabelSelectedList", Label.class);
                currentIntent2.putParcelableArrayListExtra("LabelSelectedList", selectedLabels);
            }
        }

        // Forwarded after the extras are copied, so the nested callback already sees the updated
        // field and intent.
        ActivityResultCallback<ActivityResult> launcher2 = activity.resultLauncher;
        if (launcher2 != null) {
            launcher2.onActivityResult(launcherResult);
        }

        // ReturnToActivity names the class meant to receive this result. An activity of any other
        // class passes the same data back as RESULT_OK and finishes, handing it to the activity
        // that launched it.
        if (data != null && data.hasExtra("ReturnToActivity")) {
            String stringExtra = data.getStringExtra("ReturnToActivity");
            Class<?> clazz = activity.getClass();
            String name = clazz.getName();
            if (!TextUtils.equals(name, stringExtra)) {
                activity.setResult(Activity.RESULT_OK, data);
                activity.finish();
            }
        }
    }

    @Override
    public final void onSuccess(Object o) {
        // LitePal condition array: the where clause first, then its single argument, the uuid of
        // the target Files.
        String[] conditions = new String[2];
        conditions[0] = "files_uuid = ?";
        BaseTable table = (Files) this.target;
        MLText text = (MLText) o;
        ContentValues values = new ContentValues();
        values.put("text", text.getStringValue());
        values.put("isrecognize", Integer.valueOf(1));
        conditions[1] = table.getUuid();
        // Every Recognition_Text row linked to the file gets the recognized text and isrecognize
        // 1; if no row matches, nothing is written.
        LitePal.updateAll(Recognition_Text.class, values, conditions);
    }

    @Override
    public final void onClick(BaseQuickAdapter baseFragment2, View view, int position) {
        int caseID = this.caseId;
        Object target = this.target;
        switch (caseID) {
            case 0: {
                ThumbnailAdapter namecardAdapter = (ThumbnailAdapter) target;
                TextRecogInfo info = (TextRecogInfo) namecardAdapter.getItem(position);
                namecardAdapter.select(info);
                return;
            }
            case 1: {
                FilePresenter explorerCtrl = (FilePresenter) target;
                FolderAdapter folderAdapter = explorerCtrl.folderAdapter;
                Folder folder = (Folder) folderAdapter.getItems().get(position);
                // Outside selection mode a click opens the folder: currentFolder is set on the UI
                // thread and loading runs on a new thread through DispatchTask. In selection mode
                // the click toggles the folder's selection instead.
                if (!explorerCtrl.expanded) {
                    explorerCtrl.currentFolder = folder;
                    Thread myThread = new Thread(new DispatchTask(explorerCtrl, folder, null, 9));
                    myThread.start();
                } else {
                    SelectHelper<Folder, CheckableItemHolder> selectHelper = folderAdapter.delegate;
                    if (selectHelper.isSelected(folder)) {
                        selectHelper.unSelect(folder);
                    } else {
                        selectHelper.select(folder);
                    }
                }
                return;
            }
            case 6: {
                ChooseSheet.ChooseSheetAdapter chooseSheetAdapter = (ChooseSheet.ChooseSheetAdapter) target;
                int defaultViewType = ChooseSheet.ChooseSheetAdapter.defaultViewType;
                chooseSheetAdapter.select((FileRef) chooseSheetAdapter.getItem(position));
                return;
            }
            default: {
                PathChooseDialog pathChooseDialog = (PathChooseDialog) target;
                pathChooseDialog.progressIndicator.show();
                // The clicked folder is read on the UI thread before the worker starts, so the
                // position still matches the list on screen.
                Folder targetFolder = pathChooseDialog.pathAdapter.getItems().get(position);
                new Thread(() -> {
                    // Subfolders load off the main thread. The result is posted back through the
                    // dialog's handler because the adapter and progress indicator must be touched
                    // on the view thread.
                    ArrayList pathList = pathChooseDialog.pathAdapter.loadSubFolders(targetFolder, pathChooseDialog.folders);
                    pathChooseDialog.handler.post(() -> {
                        pathChooseDialog.pathAdapter.setCurrentFolder(targetFolder, pathList);
                        pathChooseDialog.progressIndicator.hide();
                    });
                }).start();
                return;
            }
        }
    }
}
