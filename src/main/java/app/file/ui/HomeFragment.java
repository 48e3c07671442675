/*
 * Shows a list of recent files under a header of four tool buttons. It keeps that list in step
 * with file, label and selection events posted on EventBus, and it drives the select mode that the
 * list's presenter exposes. initViews finds the main views, and onInflated then builds the header,
 * the HomePresenter and its adapter, so it relies on initViews having run first. All three
 * subscribers run on the main thread. The adapter's items and changes fields are shared between
 * event types 3/7 and 6 as a buffer that hides files and later puts them back.
 */
package app.file.ui;

import com.elderex.scanner.util.CollectionUtils;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.elderex.scanner.base.BaseActivity;
import com.elderex.scanner.base.BaseImmersiveFragment;
import com.elderex.scanner.database.Files;
import com.elderex.scanner.database.Folder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;


import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.elderex.scanner.util.PermissionUtil;
import com.elderex.scanner.util.UiUtil;
import com.gyf.immersionbar.ImmersionBar;

import app.adapter.HeaderHolder;
import app.adapter.RecentPictureAdapter;
import app.camera2.CallbackDispatcher2;
import app.data2.FilesDataSource;
import app.data2.FolderDataSource;
import app.dialog.ArgumentBuilder;
import app.dialog.DialogFactory;
import app.event.TextOption;
import app.filter.FilesFilter;
import app.listener2.TaskRunnable2;
import app.listener3.HomePresenter;
import app.photo.info.IndexedValue;
import app.scanner.StoragePaths;
import app.util.CommonUtils;
import app.util2.AppUtils;
import app.picker.MultiImagePickContract;

import app.ui2.LabelSelectDialog;
import app.ui2.PathChooseDialog;

import app.event.FilesEvent;
import app.event.LabelEvent;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

import pairs.Pair2;

import app.resources2.IndexedClickListener;
import app.resources2.LayoutRes;
import app.resources2.StringResIds;
import app.resources2.ViewIds;

import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseImmersiveFragment {
    public AppCompatImageView emptyImage;
    public ActivityResultLauncher filePickerLauncher;
    /**
     * Runs the database queries that refresh or add list entries in onFilesEvent.
     */
    public final FilesDataSource fileQuery = new FilesDataSource();
    /**
     * Created in onInflated. Its expanded flag tells whether select mode is on, and its
     * selectionTracker adapter holds both the shown files and the current selection.
     */
    public HomePresenter listController;
    public ActivityResultLauncher permissionLauncher;
    public RecyclerView recentDocList;
    /**
     * Looks up the starting folder for the move dialog in onSelectEvent.
     */
    public final FolderDataSource resultHelper = new FolderDataSource();
    public ActivityResultLauncher settingsLauncher;
    public SwipeRefreshLayout swipeRefresh;
    public CircularProgressIndicator progressIndicator;
    public ActivityResultLauncher imagePickerLauncher;
    public ActivityResultLauncher documentLauncher;
    /**
     * Shown or hidden as select mode changes and as the list's scroll position changes.
     */
    public View topElement;
    public MaterialButton btnIdcardScan;
    public MaterialButton btnImportPic;
    public MaterialButton btnPdfTool;
    public MaterialButton btnTextRecognition;

    public static final int DEFAULT_VALUE = 0;
    /**
     * Wraps the header view inflated in onInflated. Its height is used to scroll the header back
     * into view when select mode ends.
     */
    public HeaderHolder headerBinder;


    /**
     * While select mode is on, Back is consumed and posts a type-1 TextOption with an empty
     * receiver, which onSelectEvent accepts and uses to leave select mode; otherwise false lets
     * the host handle Back.
     */
    @Override
    public final boolean shouldInterceptBack() {
        if (listController.expanded) {
            EventBus.getDefault()
                    .post(
                            new TextOption(1, "", 0));
            return true;
        }
        return false;
    }

    @Override
    public final int getLayoutResId() {
        return LayoutRes.fragment_home;
    }

    @Override
    public final void initViews() {
        topElement = rootView.findViewById(ViewIds.view_topEle);
        swipeRefresh = rootView.findViewById(ViewIds.refreshLayout);
        recentDocList = rootView.findViewById(ViewIds.rv_recentDoc);
        emptyImage = rootView.findViewById(ViewIds.iv_empty);
        progressIndicator = rootView.findViewById(ViewIds.progress_circular);
    }

    @Override
    public final void onInflated(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onInflated(inflater, container, savedInstanceState);
        registerLifecycleObserver();
        // Inflated with the RecyclerView as parent but not attached, so it takes that parent's
        // layout params without being added to it. It reaches the presenter through HeaderHolder.
        View newHeader = getLayoutInflater().inflate(LayoutRes.header_home, recentDocList, false);
        // The tool buttons exist only in the header view, so they are found and wired here rather
        // than in initViews.
        btnPdfTool = newHeader.findViewById(ViewIds.btn_pdfTool);
        btnIdcardScan = newHeader.findViewById(ViewIds.btn_idcardScan);
        btnTextRecognition = newHeader.findViewById(ViewIds.btn_textRecognition);
        btnImportPic = newHeader.findViewById(ViewIds.btn_importPic);
        headerBinder = new HeaderHolder(newHeader);
        btnPdfTool.setOnClickListener(new com.google.android.material.textfield.LambdaClickListener2(this, 15));
        btnTextRecognition.setOnClickListener(new TextRecognitionClickListener2(this));
        btnIdcardScan.setOnClickListener(new com.google.android.material.datepicker.LambdaClickListener(this, 17));
        btnImportPic.setOnClickListener(new ImportPictureClickListener2(this));
        // Needs swipeRefresh, found in initViews, and the header holder built just above. The list
        // adapter is taken from this presenter on the next line.
        listController = new HomePresenter(headerBinder, swipeRefresh);
        recentDocList.setAdapter(listController.adapter);
        recentDocList.addOnScrollListener(new ScrollVisibilityListener2(this));
        // Started on a plain background thread, so its work stays off the main thread.
        new Thread(new TaskRunnable2(this, null, 9)).start();
        AppUtils.adjustRefreshOffset(swipeRefresh);
        // Pull-to-refresh is switched off while select mode is on and switched back on when it
        // ends; see onSelectEvent.
        swipeRefresh.setOnRefreshListener(new FolderActionListener(this, 1));
    }

    @Override
    public final void registerLaunchers() {
        // The three MultiImagePickContract launchers differ only in the callback that receives
        // their result.
        filePickerLauncher = registerForActivityResult(new MultiImagePickContract(), new ExportResultListener(this, 0));
        imagePickerLauncher = registerForActivityResult(new MultiImagePickContract(), new FolderActionListener(this, 2));
        documentLauncher = registerForActivityResult(new MultiImagePickContract(), new ExportResultListener(this, 1));
        // One listener instance serves both the OpenDocument and the GetContent launcher below.
        FolderActionListener permLambda = new FolderActionListener(this, 3);
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.OpenDocument(), permLambda);
        settingsLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), permLambda);
    }

    public final boolean isRootTab() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFilesEvent(FilesEvent event) {
        List<Files> filesList = event.filesList;
        // event.type picks the update. Type 1 adds entries, 2 and 4 refresh entries in place, 3
        // and 7 hide entries, and 6 restores them. Any other type only refreshes the empty image.
        switch (event.type) {
            case 2:
            case 4:
                // The reported files are re-read from the database by uuid, so entries already
                // shown pick up their current stored state.
                List<String> uuidList =
                        CollectionUtils.uuidsOf((Collection) filesList);
                // Every filter field other than uuids and flag is set to its empty, false or zero
                // value, so only those two narrow the query.
                FilesFilter moveAndMergeFilter = new FilesFilter();
                moveAndMergeFilter.uuid = null;
                moveAndMergeFilter.uuids = uuidList;
                moveAndMergeFilter.flag = 524304;
                moveAndMergeFilter.createTimeStart = null;
                moveAndMergeFilter.createTimeEnd = null;
                moveAndMergeFilter.delete = false;
                moveAndMergeFilter.deleteTimeStart = null;
                moveAndMergeFilter.deleteTimeEnd = null;
                moveAndMergeFilter.filename = null;
                moveAndMergeFilter.dirPath = null;
                moveAndMergeFilter.dirPathPrefix = null;
                moveAndMergeFilter.folderUUIDs = null;
                moveAndMergeFilter.uriId = 0L;
                moveAndMergeFilter.uriType = 0;
                moveAndMergeFilter.syncFlag = 0;
                moveAndMergeFilter.fileModifyTime = 0L;
                moveAndMergeFilter.labels = null;
                moveAndMergeFilter.recogText = null;
                moveAndMergeFilter.isRecognize = false;
                moveAndMergeFilter.hasRecognize = false;
                List<Files> updatedFiles =
                        fileQuery.queryFiles(moveAndMergeFilter, null, null);
                if (!CollectionUtils.isEmpty(updatedFiles)) {
                    for (Files file : updatedFiles) {
                        // indexOf relies on Files.equals. A file that is not currently shown gives
                        // -1 and is skipped, so this case never adds entries.
                        int position = listController.selectionTracker.getItems().indexOf(file);
                        if (position >= 0) {
                            listController.selectionTracker.set(position, file);
                        }
                    }
                }
                break;
            case 6:
                // Restoring happens only when filesList matches the list recorded by the hide step
                // in types 3 and 7. A restore for any other list changes nothing.
                RecentPictureAdapter mergeAdapter = listController.selectionTracker;
                // restore the entries removed for this list, at their old positions
                if (CollectionUtils.sameItems(filesList, mergeAdapter.items)) {
                    List tempFiles = new ArrayList<>(mergeAdapter.getItems());
                    // Changes are applied in reverse because each recorded index is a position in
                    // the list after the earlier removals. For example, showing A,B,C,D and hiding
                    // B and D records B at 1 and D at 2; inserting D at 2 and then B at 1 gives
                    // A,B,C,D again.
                    for (int i = mergeAdapter.changes.size() - 1; i >= 0; i--) {
                        IndexedValue item = (IndexedValue) mergeAdapter.changes.get(i);
                        tempFiles.add(item.index, item.value);
                    }
                    mergeAdapter.submitList(tempFiles);
                    // Both buffers are emptied so the same restore cannot be applied twice.
                    mergeAdapter.items = new ArrayList<>();
                    mergeAdapter.changes = new ArrayList<>();
                }
                break;
            case 7:
            case 3:
                RecentPictureAdapter mergeAdapter3 = listController.selectionTracker;
                // A new hide runs when no changes are pending or when the event names a different
                // list. Repeating the same list while changes are pending only replaces the
                // recorded list with an empty one.
                if (CollectionUtils.isEmpty(mergeAdapter3.changes)
                        || !CollectionUtils.sameItems(
                        mergeAdapter3.items,
                        filesList)) {
                    mergeAdapter3.items = filesList;
                    if (!CollectionUtils.isEmpty(filesList)) {
                        // oldFiles is a working copy whose matched entries are removed as they are
                        // found, so each given file takes out at most one shown entry.
                        List<Files> oldFiles = new LinkedList<>(filesList);
                        int oldFileCount = CollectionUtils.sizeOf(oldFiles);
                        mergeAdapter3.changes = new ArrayList<>(oldFileCount);
                        List<Files> mutableList = new LinkedList<>(mergeAdapter3.getItems());
                        ListIterator<Files> listIterator = mutableList.listIterator();
                        // remove the given files from the shown list, remembering where they were
                        while (listIterator.hasNext()
                                && mergeAdapter3.changes.size() != oldFileCount) {
                            // The index is read before next() and reflects the removals already
                            // made, which is the form the reverse-order restore in type 6 expects.
                            int index = listIterator.nextIndex();
                            Files currentFile = listIterator.next();
                            Iterator<Files> oldIter = oldFiles.iterator();
                            while (oldIter.hasNext()) {
                                if (oldIter.next().equals(currentFile)) {
                                    listIterator.remove();
                                    oldIter.remove();
                                    mergeAdapter3.changes.add(new IndexedValue(index, currentFile));
                                }
                            }
                        }
                        // The adapter receives a new list, and the removed files are kept only in
                        // changes.
                        mergeAdapter3.submitList(mutableList);
                    } else {
                        // An empty filesList is still recorded as items, but nothing is hidden and
                        // no changes are kept.
                        mergeAdapter3.changes = new ArrayList<>();
                    }
                } else {
                    mergeAdapter3.items = new ArrayList<>();
                }
                break;
            // Newly reported files are re-read by uuid with the same filter as types 2 and 4, then
            // appended through addAll.
            case 1:
                List<String> listUuid =
                        CollectionUtils.uuidsOf((Collection) filesList);
                FilesFilter fileFilter = new FilesFilter();
                fileFilter.uuid = null;
                fileFilter.uuids = listUuid;
                fileFilter.flag = 524304;
                fileFilter.createTimeStart = null;
                fileFilter.createTimeEnd = null;
                fileFilter.delete = false;
                fileFilter.deleteTimeStart = null;
                fileFilter.deleteTimeEnd = null;
                fileFilter.filename = null;
                fileFilter.dirPath = null;
                fileFilter.dirPathPrefix = null;
                fileFilter.folderUUIDs = null;
                fileFilter.uriId = 0L;
                fileFilter.uriType = 0;
                fileFilter.syncFlag = 0;
                fileFilter.fileModifyTime = 0L;
                fileFilter.labels = null;
                fileFilter.recogText = null;
                fileFilter.isRecognize = false;
                fileFilter.hasRecognize = false;
                List<Files> adminFiles =
                        fileQuery.queryFiles(fileFilter, null, null);
                if (!CollectionUtils.isEmpty(adminFiles)) {
                    listController.selectionTracker.addAll(adminFiles);
                }
                break;
        }
        // Checked after every event type, so the placeholder follows the list whether or not the
        // switch changed it.
        emptyImage.setVisibility(
                CollectionUtils.isEmpty(listController.selectionTracker.getItems())
                        ? View.VISIBLE
                        : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLabelEvent(LabelEvent event) {
        // Only label event types 6, 3 and 2 cause a reload. Each reload runs on a new thread, so
        // this main-thread subscriber returns at once.
        if (event.type == 6
                || event.type == 3
                || event.type == 2) {
            new Thread(new FileLoadRunnable(this, 0)).start();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectEvent(TextOption event) {
        // Events with no text or with the text receiver_home are handled here; any other text is
        // ignored.
        if (!TextUtils.isEmpty(event.text)
                && !TextUtils.equals(event.text, "receiver_home")) {
            return;
        }
        // Type 0 enters select mode and 1 leaves it. Types 3 to 5 act on the selected files, and 6
        // and 7 select all or clear the selection.
        switch (event.type) {
            case 0:
                // While selecting, pull-to-refresh is off and the status bar takes the theme's
                // colorSurface, with white passed as the default.
                swipeRefresh.setEnabled(false);
                ImmersionBar statusInteract = immersionBar;
                int surfaceStatusBarColor =
                        CommonUtils.resolveAttrValue(
                                requireContext(), com.google.android.material.R.attr.colorSurface, Color.WHITE);
                statusInteract.getBarParams().statusBarColor = surfaceStatusBarColor;
                statusInteract.init();
                topElement.setVisibility(View.GONE);
                break;
            case 1:
                swipeRefresh.setEnabled(true);
                // Collapses the presenter's select mode, which resets the expanded flag that
                // shouldInterceptBack checks.
                listController.setExpanded(false, false);
                // In dark mode the bar takes the theme's colorBackground; otherwise it gets -1,
                // the color int for opaque white.
                int recentBackgroundStatusBarColor =
                        UiUtil.isDarkMode(requireContext())
                                ? CommonUtils.resolveAttrValue(
                                requireContext(), android.R.attr.colorBackground, Color.BLACK)
                                : -1;
                ImmersionBar statusInteract2 = immersionBar;
                statusInteract2.getBarParams().statusBarColor = recentBackgroundStatusBarColor;
                statusInteract2.init();
                // At the very top, the list is scrolled up by the header height. topElement is
                // then shown only while the list is not at its top.
                if (recentDocList.computeVerticalScrollOffset() == 0) {
                    recentDocList.smoothScrollBy(0, -headerBinder.headerView.getHeight());
                }
                topElement.setVisibility(
                        recentDocList.computeVerticalScrollOffset() == 0 ? View.GONE : View.VISIBLE);
                break;
            case 3:
                // The dialog gets a new list holding the selected files.
                LabelSelectDialog labelSelectDialog =
                        new LabelSelectDialog(
                                getContext(),
                                new ArrayList<>(
                                        listController.selectionTracker.delegate.selectedItems.values()));
                labelSelectDialog.confirmListener = new IndexedClickListener(3);
                labelSelectDialog.showDialog();
                break;
            case 4:
                Collection<Files> selectedFiles =
                        listController.selectionTracker.delegate.selectedItems.values();
                // Stops here when requestImagePermission returns false. Its last argument says
                // whether findFirst found a selected file that passes the CallbackDispatcher2
                // test.
                if (!PermissionUtil.requestImagePermission(
                        (BaseActivity) requireActivity(),
                        StringResIds.move,
                        CollectionUtils.findFirst((Collection) selectedFiles,
                                new CallbackDispatcher2(17))
                                != null)) {
                    return;
                }
                // The move dialog opens on the all-documents folder, passed as both of its folder
                // arguments, with the Action_MovePath action.
                Folder currentFolder =
                        resultHelper.getFolderByPath(StoragePaths.allDocumentsDir);
                PathChooseDialog moveFolderDialog =
                        new PathChooseDialog(
                                requireActivity(),
                                ArgumentBuilder.build(
                                        new Pair2<>("Action", "Action_MovePath")),
                                currentFolder,
                                currentFolder);
                moveFolderDialog.files = selectedFiles;
                // The chosen path is reported to a FolderActionListener with code 0.
                moveFolderDialog.selectListener = new FolderActionListener(this, 0);
                moveFolderDialog.show();
                break;
            case 5:
                Collection<Files> selectedFiles2 =
                        listController.selectionTracker.delegate.selectedItems.values();
                // Uses the same permission gate as the move case, with the delete string and a
                // different CallbackDispatcher2 test.
                if (!PermissionUtil.requestImagePermission(
                        (BaseActivity) requireActivity(),
                        StringResIds.delete,
                        CollectionUtils.findFirst((Collection) selectedFiles2,
                                new CallbackDispatcher2(18))
                                != null)) {
                    return;
                }
                // The delete dialog receives an empty folder list and a new list of the selected
                // files.
                DialogFactory.deleteFolderDialog(
                                requireContext(),
                                new IndexedClickListener(4),
                                rootView,
                                new ArrayList<>(),
                                new ArrayList<>(selectedFiles2))
                        .show();
                break;
            case 6:
                listController.selectionTracker.delegate.selectAll();
                break;
            case 7:
                listController.selectionTracker.delegate.unSelectAll();
                break;
        }
    }
}
