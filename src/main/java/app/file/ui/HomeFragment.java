package app.file.ui;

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
import com.elderex.scanner.util.ActionChecker;
import com.elderex.scanner.util.CollectionUtils;
import com.elderex.scanner.util.ThemeUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import adapter.HomeHeader;
import adapter.RecentDocAdapter;

import collection.ListUtils;

import constant.FolderIds;

import app.picker.MultiImagePickContract;

import controller.RecentDocController;

import app.ui2.LabelSelectDialog;
import app.ui2.PathChooseDialog;

import app.event.FilesEvent;
import app.event.LabelEvent;
import event.SelectEvent;

import helper.ArgsBuilder;
import helper.DeleteTaskBuilder;

import model.IndexedEntry;

import app.webdav2.o00OOOOo_2;
import app.webdav2.oo0O_2;

import pairs.Pair2;

import predicate.FilesPredicate;

import query.FileFilter;

import repository.FileRepository;
import repository.FolderRepository;

import app.resources2.IndexedClickListener;
import app.resources2.LayoutRes;
import app.resources2.StringResIds;
import app.resources2.ViewIds;

import scan.ScanHelper;

import task.TaskRunnable;

import ui.RefreshStyle;

import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseImmersiveFragment {
    public AppCompatImageView emptyImage;
    public androidx.fragment.app.o000oOoO_2 filePickerLauncher;
    public final FileRepository fileQuery = new FileRepository();
    public RecentDocController listController;
    public androidx.fragment.app.o000oOoO_2 permissionLauncher;
    public RecyclerView recentDocList;
    public final FolderRepository resultHelper = new FolderRepository();
    public final ScanHelper scanHelper = new ScanHelper();
    public androidx.fragment.app.o000oOoO_2 settingsLauncher;
    public SwipeRefreshLayout swipeRefresh;
    public CircularProgressIndicator progressIndicator;
    public androidx.fragment.app.o000oOoO_2 imagePickerLauncher;
    public androidx.fragment.app.o000oOoO_2 documentLauncher;
    public View topElement;
    public MaterialButton btnIdcardScan;
    public MaterialButton btnImportPic;
    public MaterialButton btnPdfTool;
    public MaterialButton btnTextRecognition;

    public static final int DEFAULT_VALUE = 0;
    public HomeHeader headerBinder;


    /**
     * While select mode is on, Back is consumed and posts a type-1 SelectEvent with an empty
     * receiver, which onSelectEvent accepts and uses to leave select mode; otherwise false lets
     * the host handle Back.
     */
    @Override
    public final boolean onBackPressed() {
        if (listController.inSelectMode) {
            oo0O_2.OooO0O0()
                    .OooO0o0(
                            new SelectEvent(1, "", 0));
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
        // Runs after initViews in the base flow; recentDocList and swipeRefresh are dereferenced
        // here and are only assigned there.
        super.onInflated(inflater, container, savedInstanceState);
        registerLifecycleObserver();
        // Inflating with the list as parent but attachToRoot false gives the header the
        // RecyclerView's layout params without adding it to the list.
        View newHeader = getLayoutInflater().inflate(LayoutRes.header_home, recentDocList, false);
        btnPdfTool = newHeader.findViewById(ViewIds.btn_pdfTool);
        btnIdcardScan = newHeader.findViewById(ViewIds.btn_idcardScan);
        btnTextRecognition = newHeader.findViewById(ViewIds.btn_textRecognition);
        btnImportPic = newHeader.findViewById(ViewIds.btn_importPic);
        headerBinder = new HomeHeader(newHeader);
        btnPdfTool.setOnClickListener(new com.google.android.material.textfield.OooOO0O_2(this, 15));
        btnTextRecognition.setOnClickListener(new TextRecognitionClickListener(this));
        btnIdcardScan.setOnClickListener(new com.google.android.material.datepicker.o00O0O_2(this, 17));
        btnImportPic.setOnClickListener(new ImportPicClickListener(this));
        // The controller takes the header binder and refresh layout, so both must exist before it
        // is built and before its adapter is attached.
        listController = new RecentDocController(headerBinder, swipeRefresh);
        recentDocList.setAdapter(listController.adapter);
        recentDocList.OooO0oo(new RecentDocListListener(this));
        // This work runs off the main thread; it must not touch views directly.
        new Thread(new TaskRunnable(this, null, 9)).start();
        RefreshStyle.apply(swipeRefresh);
        swipeRefresh.setOnRefreshListener(new HomeCallback(this, 1));
    }

    @Override
    public final void registerLaunchers() {
        Oooo0OO();
        filePickerLauncher = (androidx.fragment.app.o000oOoO_2)
                Oooo0(new HomeResultCallback(this, 0), new MultiImagePickContract());
        Oooo0OO();
        imagePickerLauncher = (androidx.fragment.app.o000oOoO_2)
                Oooo0(new HomeCallback(this, 2), new MultiImagePickContract());
        Oooo0OO();
        documentLauncher = (androidx.fragment.app.o000oOoO_2)
                Oooo0(new HomeResultCallback(this, 1), new MultiImagePickContract());
        // One callback instance serves both launchers below, so permission results and settings
        // results reach the same handler.
        HomeCallback permLambda = new HomeCallback(this, 3);
        permissionLauncher =
                (androidx.fragment.app.o000oOoO_2) Oooo0(permLambda, new OooO0O0.OooO0OO_2());
        settingsLauncher =
                (androidx.fragment.app.o000oOoO_2) Oooo0(permLambda, new OooO0O0.OooO0O0_2());
    }

    @Override
    public final boolean isRootTab() {
        return true;
    }

    @o00OOOOo_2(threadMode = ThreadMode.MAIN)
    public void onFilesEvent(FilesEvent event) {
        // Every branch below works on this list; an unmatched type changes nothing but still
        // refreshes the empty image at the end.
        List<Files> filesList = event.files;
        switch (event.type) {
            case 2:
            case 4:
                // Re-query the changed files by uuid and swap in fresh rows only where the adapter
                // already shows them; a negative position means not shown.
                List<String> uuidList =
                        ListUtils.toUuids((Collection) filesList);
                // Same filter as in case 1: only the uuid list, the flag and delete=false carry
                // criteria, every other field is reset.
                FileFilter moveAndMergeFilter = new FileFilter();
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
                        fileQuery.query(moveAndMergeFilter, null, null);
                if (!CollectionUtils.isEmpty(updatedFiles)) {
                    for (Files file : updatedFiles) {
                        int position = listController.docAdapter.o00Oo0(file);
                        if (position >= 0) {
                            listController.docAdapter.o00oO0O(position, file);
                        }
                    }
                }
                break;
            case 6:
                // Only undoes a removal if this list is the one still held as pendingRemoval.
                RecentDocAdapter mergeAdapter = listController.docAdapter;
                // restore the entries removed for this list, at their old positions
                if (ListUtils.isSameList(filesList, mergeAdapter.pendingRemoval)) {
                    List tempFiles = new ArrayList<>(mergeAdapter.OoooOoO);
                    // Must run last to first: each stored index is relative to the list after the
                    // earlier removals. Example: removing B and C from [A,B,C,D] stores
                    // (1,B),(1,C); inserting C at 1 then B at 1 rebuilds [A,B,C,D].
                    for (int i = mergeAdapter.removedEntries.size() - 1; i >= 0; i--) {
                        IndexedEntry item = (IndexedEntry) mergeAdapter.removedEntries.get(i);
                        tempFiles.add(item.index, item.value);
                    }
                    mergeAdapter.o0ooOOo(tempFiles);
                    mergeAdapter.pendingRemoval = new ArrayList<>();
                    mergeAdapter.removedEntries = new ArrayList<>();
                }
                break;
            case 7:
            case 3:
                RecentDocAdapter mergeAdapter3 = listController.docAdapter;
                // A new list, or no held entries, starts a fresh removal. A repeat event for the
                // same list while entries are held only clears pendingRemoval, so a later case 6
                // no longer matches and the removal stands.
                if (CollectionUtils.isEmpty(mergeAdapter3.removedEntries)
                        || !ListUtils.isSameList(
                        mergeAdapter3.pendingRemoval,
                        filesList)) {
                    mergeAdapter3.pendingRemoval = filesList;
                    // An empty or null list removes nothing but still resets the held entries.
                    if (!CollectionUtils.isEmpty(filesList)) {
                        // Works on copies; the adapter's list is only replaced at once afterwards.
                        List<Files> oldFiles = new LinkedList<>(filesList);
                        int oldFileCount = ListUtils.sizeOf(oldFiles);
                        mergeAdapter3.removedEntries = new ArrayList<>(oldFileCount);
                        List<Files> mutableList = new LinkedList<>(mergeAdapter3.OoooOoO);
                        ListIterator<Files> listIterator = mutableList.listIterator();
                        // remove the given files from the shown list, remembering where they were
                        while (listIterator.hasNext()
                                && mergeAdapter3.removedEntries.size() != oldFileCount) {
                            int index = listIterator.nextIndex();
                            Files currentFile = listIterator.next();
                            Iterator<Files> oldIter = oldFiles.iterator();
                            while (oldIter.hasNext()) {
                                // Matching uses equals on Files, not identity.
                                if (oldIter.next().equals(currentFile)) {
                                    listIterator.remove();
                                    oldIter.remove();
                                    mergeAdapter3.removedEntries.add(new IndexedEntry(index, currentFile));
                                }
                            }
                        }
                        mergeAdapter3.o0ooOOo(mutableList);
                    } else {
                        mergeAdapter3.removedEntries = new ArrayList<>();
                    }
                } else {
                    mergeAdapter3.pendingRemoval = new ArrayList<>();
                }
                break;
            // Rows are handed to the adapter only when the uuid query returns any.
            case 1:
                List<String> listUuid =
                        ListUtils.toUuids((Collection) filesList);
                FileFilter fileFilter = new FileFilter();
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
                        fileQuery.query(fileFilter, null, null);
                if (!CollectionUtils.isEmpty(adminFiles)) {
                    listController.docAdapter.Ooooo0o(adminFiles);
                }
                break;
        }
        // Recomputed after every event so the empty image follows the adapter's current list.
        emptyImage.setVisibility(
                CollectionUtils.isEmpty(listController.docAdapter.OoooOoO)
                        ? View.VISIBLE
                        : View.GONE);
    }

    @o00OOOOo_2(threadMode = ThreadMode.MAIN)
    public void onLabelEvent(LabelEvent event) {
        // Only label event types 6, 3 and 2 trigger a reload, and it runs on a worker thread
        // because this handler is on the main thread.
        if (event.type == 6
                || event.type == 3
                || event.type == 2) {
            new Thread(new HomeReloadTask(this, 0)).start();
        }
    }

    @o00OOOOo_2(threadMode = ThreadMode.MAIN)
    public void onSelectEvent(SelectEvent event) {
        // Events with no receiver or addressed to "receiver_home" are handled; all others are for
        // other screens.
        if (!TextUtils.isEmpty(event.receiver)
                && !TextUtils.equals(event.receiver, "receiver_home")) {
            return;
        }
        switch (event.type) {
            case 0:
                // Entering select mode: pull-to-refresh is off, the status bar takes colorSurface
                // (white if unresolved) and the top element is hidden.
                swipeRefresh.setEnabled(false);
                com.gyf.immersionbar.OooOO0O_2 statusInteract = immersionBar;
                int surfaceStatusBarColor =
                        app.util.OooO0O0_2.OooOooo(
                                Oooo0OO(), app.resources.ids.OooOO0O_2.colorSurface, Color.WHITE);
                statusInteract.OooooO0_2.OoooOOO = surfaceStatusBarColor;
                statusInteract.OooO0o();
                topElement.setVisibility(View.GONE);
                break;
            case 1:
                swipeRefresh.setEnabled(true);
                listController.setSelectMode(false, false);
                // In day mode the colour is -1, i.e. 0xFFFFFFFF, opaque white; in night mode
                // colorBackground, falling back to black.
                int recentBackgroundStatusBarColor =
                        ThemeUtils.isNightMode(Oooo0OO())
                                ? app.util.OooO0O0_2.OooOooo(
                                Oooo0OO(), android.R.attr.colorBackground, Color.BLACK)
                                : -1;
                com.gyf.immersionbar.OooOO0O_2 statusInteract2 = immersionBar;
                statusInteract2.OooooO0_2.OoooOOO = recentBackgroundStatusBarColor;
                statusInteract2.OooO0o();
                // At the very top the list is shifted by minus the header height, then the top
                // element is shown only when the list is scrolled away from the top.
                if (recentDocList.computeVerticalScrollOffset() == 0) {
                    recentDocList.Oooooo(0, -headerBinder.headerView.getHeight(), false);
                }
                topElement.setVisibility(
                        recentDocList.computeVerticalScrollOffset() == 0 ? View.GONE : View.VISIBLE);
                break;
            case 3:
                LabelSelectDialog labelSelectDialog =
                        new LabelSelectDialog(
                                OooO0o(),
                                new ArrayList<>(
                                        listController.docAdapter.selection.selectedMap.values()));
                labelSelectDialog.confirmListener = new IndexedClickListener(3);
                labelSelectDialog.showDialog();
                break;
            case 4:
                Collection<Files> selectedFiles =
                        listController.docAdapter.selection.selectedMap.values();
                // When the check refuses, return leaves select mode and the selection untouched.
                if (!ActionChecker.canProceed(
                        (BaseActivity) Oooo0O0(),
                        StringResIds.move,
                        ListUtils.findFirst((Collection) selectedFiles,
                                new FilesPredicate(17))
                                != null)) {
                    return;
                }
                Folder currentFolder =
                        resultHelper.findFolder(FolderIds.DEFAULT);
                PathChooseDialog moveFolderDialog =
                        new PathChooseDialog(
                                Oooo0O0(),
                                ArgsBuilder.of(
                                        new Pair2<>("Action", "Action_MovePath")),
                                currentFolder,
                                currentFolder);
                moveFolderDialog.files = selectedFiles;
                moveFolderDialog.selectListener = new HomeCallback(this, 0);
                moveFolderDialog.show();
                break;
            case 5:
                Collection<Files> selectedFiles2 =
                        listController.docAdapter.selection.selectedMap.values();
                if (!ActionChecker.canProceed(
                        (BaseActivity) Oooo0O0(),
                        StringResIds.delete,
                        ListUtils.findFirst((Collection) selectedFiles2,
                                new FilesPredicate(18))
                                != null)) {
                    return;
                }
                DeleteTaskBuilder.create(
                                Oooo0OO(),
                                new IndexedClickListener(4),
                                rootView,
                                new ArrayList<>(),
                                new ArrayList<>(selectedFiles2))
                        .start();
                break;
            case 6:
                listController.docAdapter.selection.selectAll();
                break;
            case 7:
                listController.docAdapter.selection.clearSelection();
                break;
        }
    }
}
