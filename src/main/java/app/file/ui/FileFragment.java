/*
 * Browses a folder tree of scanned documents, starting at a root folder resolved from
 * StoragePaths.allDocumentsDir, and keeps a FilePresenter that holds the folder and file adapters
 * plus its own copy of the current folder. Folder contents load on a new background thread through
 * DispatchTask, while EventBus handlers on the main thread patch the adapter lists in place when
 * files, folders or labels change, or when selection mode starts or ends. Fields are assigned in
 * onInflated, so the back handler and the event handlers rely on it having run first. Label
 * selection switches the file filter and header count from "files directly in this folder" to
 * "labelled files anywhere below it".
 */
package app.file.ui;

import com.elderex.scanner.util.CollectionUtils;
import app.pipeline.DispatchTask;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.elderex.scanner.base.BaseActivity;
import com.elderex.scanner.base.BaseImmersiveFragment;
import com.elderex.scanner.base.WhiteSpaceItemDecoration;
import com.elderex.scanner.database.Files;
import com.elderex.scanner.database.Folder;
import com.elderex.scanner.database.Label;
import com.elderex.scanner.util.PermissionUtil;
import com.elderex.scanner.util.UiUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

import app.listener3.FilePresenter;

import app.adapter.HeaderHolder;
import app.adapter.LabelTabAdapter;
import app.adapter.TierAdapter;

import app.dialog.ArgumentBuilder;
import app.dialog.DialogFactory;

import app.ui2.PathChooseDialog;
import app.ui2.LabelSelectDialog;

import app.folder.usecase.FolderUseCase;
import app.folder.usecase.FilesUseCase;

import app.resources2.IndexedClickListener;
import app.resources2.LayoutRes;
import app.resources2.StringResIds;
import app.resources2.ViewIds;

import app.listener2.ItemClickListener2;

import app.util2.AppUtils;

import app.util.CommonUtils;

import app.scanner.StoragePaths;

import app.filter.FilesFilter;
import app.filter.FilesOrder;
import app.filter.FolderFilter;

import app.event.FilesEvent;
import app.event.FolderEvent;
import app.event.LabelEvent;
import app.event.TextOption;
import app.event.IntValue;

import app.data2.FilesDataSource;
import app.data2.FolderDataSource;
import app.data2.LabelLookup;

import adapter.BaseSectionAdapter;
import app.adapter.FolderAdapter;
import app.picker.MultiImagePickContract;
import com.gyf.immersionbar.ImmersionBar;
import pairs.Pair2;
import paths.PathUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

public class FileFragment extends BaseImmersiveFragment {

	public static final int REQUEST_CODE_NONE = 0;
	public final LabelLookup labelRepository = new LabelLookup();
	public final FolderUseCase scanRepository = new FolderUseCase();
	public final FolderDataSource folderRepository = new FolderDataSource();
	public final FilesUseCase fileRepository = new FilesUseCase();
	public final FilesDataSource fileQueryService = new FilesDataSource();
	/**
	 * Created in onInflated and null before it; owns the file and folder adapters, the expanded
	 * (selection) flag and a current-folder copy that loadFolder updates.
	 */
	public FilePresenter fileController;
	public View topView;
	public MaterialButton sortButton;
	public SwipeRefreshLayout refreshLayout;
	/**
	 * Replaced when onWebDavEvent receives value 2, so code that compares against the root sees
	 * the freshly queried instance.
	 */
	public Folder rootFolder;
	/**
	 * Kept apart from fileController.currentFolder: the back handler reads the presenter's copy,
	 * while filtering, header counts and event handling read this one, which changes only at
	 * inflation and when a folder update event replaces it.
	 */
	public Folder currentFolder;
	public HeaderHolder headerHolder;
	public RecyclerView tierRecyclerView;
	public TierAdapter tierAdapter;
	public RecyclerView labelRecyclerView;
	public RecyclerView fileRecyclerView;
	public TextView folderCountText;
	public LabelTabAdapter labelAdapter;
	public MaterialButton createFolderButton;
	public AppCompatImageView emptyImageView;

	/**
	 * Consumes back in two cases: to leave selection mode, or to step up to the parent folder;
	 * only at the root with selection mode off does it return false and let the default back
	 * action run.
	 */
	@Override
	public final boolean shouldInterceptBack() {

		if (fileController.expanded) {
			// A TextOption with empty text passes the filter in onSelectEvent, and type 1 there
			// leaves selection mode and collapses the presenter.
			EventBus.getDefault().post(new TextOption(1, "", 0));
			return true;
		}

		if (TextUtils.equals(fileController.currentFolder.getUuid(), rootFolder.getUuid())) {
			return false;
		} else {
			String parentUUID = fileController.currentFolder.getParent_uuid();
			// The parent is looked up by parent_uuid and loaded asynchronously; the return below
			// still reports the press as handled before loading finishes.
			loadFolder(folderRepository.getFolderByUuid(parentUUID), null);
		}
		return true;
	}

	/**
	 * Decides whether a file belongs in the visible list. With labels selected, the file must lie
	 * under the current folder's path, carry labels, and have every one of its labels among the
	 * selected ones; without a selection, it must sit directly in the current folder by folder
	 * uuid.
	 */
	public final boolean isFileInCurrentFilter(Files files) {
		if (labelAdapter.hasSelection()) {//标签空间筛选
			if (!(PathUtils.isChildPath(files.getDirPath(), currentFolder.getPath(), false) && !CollectionUtils.isEmpty(files.getLabels()))) {
				return false;
			}
			Collection<Label> selectedLabels = labelAdapter.selectedItems.values();
			Collection<?> fileLabels = files.getLabels();
			if (CollectionUtils.isEmpty(selectedLabels)) {
				// File labels are known to be non-empty at this point, so an empty selection
				// yields false.
				return CollectionUtils.isEmpty(fileLabels);
			}
			if (CollectionUtils.isEmpty(fileLabels)) {
				return true;
			}
			if (selectedLabels instanceof Set) {
				// A Set answers containsAll directly; the loop below is for other collection
				// types.
				return selectedLabels.containsAll(fileLabels);
			}
			//只遍历一次已选标签，并记住已经看过的标签
			Iterator<Label> iterator = selectedLabels.iterator();
			// Example: selected list [A, B, C], file labels [C, A]; C drains A, B, C from the
			// iterator and matches, then A is already in seen. A file label D would exhaust the
			// iterator and return false.
			Set<Object> seen = new HashSet<>(selectedLabels.size(), 1.0F);
			outer:
			for (Object fileLabel : fileLabels) {
				if (seen.contains(fileLabel)) {
					continue;
				}
				while (iterator.hasNext()) {
					Object selectedLabel = iterator.next();
					seen.add(selectedLabel);
					if (Objects.equals(fileLabel, selectedLabel)) {
						continue outer;
					}
				}
				return false;
			}
			return true;
		} else {
			if (TextUtils.equals(files.getFolder_uuid(), currentFolder.getUuid())) {
				return true;
			}
			return false;
		}
	}


	/**
	 * Sets the presenter's current folder at once, then starts a new thread running DispatchTask
	 * with code 9 for the same folder; callback may be null and is handed to the task unchanged.
	 */
	public final void loadFolder(Folder folder, RefreshRunnable callback) {
		FilePresenter controller = this.fileController;
		controller.currentFolder = folder;
		new Thread(new DispatchTask(controller, folder, callback, 9)).start();
	}

	/**
	 * Rewrites the header text only while the current folder equals the root; inside subfolders it
	 * leaves the text unchanged. The queries run on the calling thread, which is the main thread
	 * when called from the event handlers.
	 */
	public final void updateHeaderCount() {

		if (currentFolder.equals(rootFolder)) {
			String pathPrefix = this.rootFolder.getPath();
			if (labelAdapter.hasSelection()) {
				///根目录下-筛选标签
				List<String> labelUUIDs = CollectionUtils.uuidsOf(labelAdapter.selectedItems.values());
				// With labels selected, counts matching files anywhere under the root path by
				// label uuid and shows them after the filter_result string.
				int fileCount = fileQueryService.countFiles(new FilesFilter(
						null,
						null,
						33296,
						null,
						null,
						false,
						null,
						null,
						null,
						null,
						pathPrefix,
						null,
						0,
						0,
						0,
						0,
						labelUUIDs,
						null,
						false,
						false));
				folderCountText.setText(String.format(Locale.getDefault(),
						"%s(%d)",
						requireContext().getResources().getString(StringResIds.filter_result),
						fileCount));
			} else {
				///根目录下-不筛选标签
				List<String> folderUUIDs = Collections.singletonList(rootFolder.getUuid());
				// Without a selection, counts only files whose folder uuid is the root's own uuid.
				int fileCount = fileQueryService.countFiles(new FilesFilter(
						null,
						null,
						1040,
						null,
						null,
						false,
						null,
						null,
						null,
						null,
						null,
						folderUUIDs,
						0,
						0,
						0,
						0,
						null,
						null,
						false,
						false));
				///只有根目录显示文件夹数量
				String uuid = rootFolder.getUuid();
				int folderCount;
				if (!TextUtils.isEmpty(uuid)) {
					// Counts child folders whose del column is "0"; an empty root uuid skips the
					// query and counts zero.
					folderCount = LitePal.where("parent_uuid = ? and del = ?", uuid, "0").count(Folder.class);
				} else {
					folderCount = 0;
				}
				// Example: 5 files plus 2 child folders show as "Name(7)", where Name is the root
				// folder's file name.
				int count = fileCount + folderCount;
				///根目录下-不筛选标签
				folderCountText.setText(String.format(Locale.getDefault(),
						"%s(%d)",
						rootFolder.getFile().getName(),
						count));
			}
		}
	}


	@Override
	public final int getLayoutResId() {
		return LayoutRes.fragment_file;
	}


	/**
	 * Looks up views from rootView; fileRecyclerView found here is also used as the parent when
	 * onInflated inflates the header.
	 */
	@Override
	public final void initData() {
		topView = rootView.findViewById(ViewIds.view_topEle);
		refreshLayout = rootView.findViewById(ViewIds.refreshLayout);
		fileRecyclerView = rootView.findViewById(ViewIds.rv_doc);
		emptyImageView = rootView.findViewById(ViewIds.iv_empty);
	}

	/**
	 * Setup order matters: the root folder is resolved first, the header views are bound, the
	 * presenter is built with the header holder, and only then is the first folder load started. A
	 * VisibilityRunnable with code 4 also runs on its own thread.
	 */
	@Override
	public final void onInflated(final LayoutInflater inflater, final ViewGroup container,
							  final Bundle savedInstanceState) {
		super.onInflated(inflater, container, savedInstanceState);
		rootFolder = folderRepository.getFolderByPath(StoragePaths.allDocumentsDir);
		currentFolder = rootFolder;
		this.registerLifecycleObserver();
		View headerView = getLayoutInflater().inflate(LayoutRes.header_file, fileRecyclerView, false);
		folderCountText = headerView.findViewById(ViewIds.tv_folder);
		sortButton = headerView.findViewById(ViewIds.btn_sort);

		MaterialButton changeLayoutButton = headerView.findViewById(ViewIds.btn_viewList);
		createFolderButton = headerView.findViewById(ViewIds.btn_createFolder);
		tierRecyclerView = headerView.findViewById(ViewIds.rv_tier);
		labelRecyclerView = headerView.findViewById(ViewIds.rv_label);

		headerHolder = new HeaderHolder(headerView);
		sortButton.setOnClickListener(new SortSheetClickListener(this));
		createFolderButton.setOnClickListener(new CreateFolderClickListener(this));

		tierAdapter = new TierAdapter();
		this.tierRecyclerView.setAdapter(tierAdapter);
		tierAdapter.addOnItemChildClickListener(ViewIds.tv_tier, new ItemClickListener2(this, 5));

//		初始化文件控制器
		fileController = new FilePresenter(rootFolder, currentFolder, headerHolder);
		// FolderCallbacks serves several roles in this class: selection marker, refresh listener,
		// image-picker result callback and path-chooser listener, each as a separate instance.
		fileController.selectionMarker = new FolderCallbacks(this);
		fileRecyclerView.setAdapter(fileController.adapter);
		// ScrollVisibilityListener is given this fragment, so it can reach the header and top view
		// that the exit-selection branch in onSelectEvent also toggles.
		fileRecyclerView.addOnScrollListener(new ScrollVisibilityListener(this));

		loadFolder(currentFolder, null);

		labelAdapter = new LabelTabAdapter();
		labelAdapter.addListener(new LabelSelectionListener(this));
		// Labels are spaced by a 12dp white-space decoration, converted to pixels for the current
		// context.
		labelRecyclerView.addItemDecoration(new WhiteSpaceItemDecoration((int) AppUtils.dpToPx(requireContext(), 12.0F)));
		labelRecyclerView.setAdapter(labelAdapter);

		new Thread(new VisibilityRunnable(this, 4)).start();

		AppUtils.adjustRefreshOffset(refreshLayout);
		refreshLayout.setOnRefreshListener(new FolderCallbacks(this));
	}

	@Override
	public final void registerLaunchers() {
		// Results of the multi-image picker go to a FolderCallbacks instance bound to this
		// fragment.
		registerForActivityResult(new MultiImagePickContract(), new FolderCallbacks(this));
	}

	/**
	 * Always puts the current folder under "CurFolder"; the "LabelSelectedList" extra is added
	 * only while labels are selected, so a receiver can tell the two modes apart by its presence.
	 */
	public final void putCurrentFolderExtras(Intent intent) {
		intent.putExtra("CurFolder", currentFolder);

		if (labelAdapter.hasSelection()) {
			ArrayList<Label> list = new ArrayList<>(labelAdapter.selectedItems.values());
			intent.putParcelableArrayListExtra("LabelSelectedList", list);
		}

	}

	/**
	 * Runs on the main thread. Types 2 and 4 merge changed files, 1 appends new ones, 6 restores
	 * and 3 and 7 delete; each path refreshes the presenter's file count.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onFilesEvent(FilesEvent event) {
		Log.i("FileFragment", "onFilesEvent: 文件事件" + event);
		List<String> uuids;
		switch (event.type) {

			case 2, 4 -> {
				uuids = CollectionUtils.uuidsOf(event.filesList);
				FilesOrder order = new FilesOrder();
				order.flag = fileController.lastPosition;
				// Changed files are re-queried by uuid, ordered by the presenter's lastPosition,
				// so the list receives the stored state rather than the event's copies.
				ArrayList<Files> queryFiles = fileQueryService.queryFiles(new FilesFilter(
						null,
						uuids,
						524304,
						null,
						null,
						false,
						null,
						null,
						null,
						null,
						null,
						null,
						0,
						0,
						0,
						0,
						null,
						null,
						false,
						false), order, null);
				if (!CollectionUtils.isEmpty(queryFiles)) {
					Iterator<Files> iterator = queryFiles.iterator();
					// Works on a copy of the adapter list: a file that still matches replaces its
					// old entry (by Files.equals) or is appended, and a file that no longer
					// matches is removed.
					List<Files> currentItems = new ArrayList<>(fileController.fileAdapter.getItems());
					while (iterator.hasNext()) {
						Files file = iterator.next();
						if (isFileInCurrentFilter(file)) {
							int index = currentItems.indexOf(file);
							if (index >= 0) {
								currentItems.set(index, file);
							} else {
								currentItems.add(file);
								emptyImageView.setVisibility(View.GONE);
							}
						} else {
							currentItems.remove(file);
						}
					}
					RefreshRunnable runnable = null;
					// The loop has drained the iterator, so a RefreshRunnable with code 0 is
					// passed whenever this point is reached.
					if (!iterator.hasNext()) {
						runnable = new RefreshRunnable(this, 0);
					}
					fileController.fileAdapter.submitList(currentItems, runnable);
				}
				///查询当前图片总数量
				updateHeaderCount();
				fileController.refreshFilesCount();
			}

			case 1 -> {
				uuids = CollectionUtils.uuidsOf(event.filesList);
				FilesOrder order = new FilesOrder();
				order.flag = fileController.lastPosition;
				ArrayList<Files> queryFiles = fileQueryService.queryFiles(new FilesFilter(
						null,
						uuids,
						524304,
						null,
						null,
						false,
						null,
						null,
						null,
						null,
						null,
						null,
						0,
						0,
						0,
						0,
						null,
						null,
						false,
						false), order, null);
				// New files that fall outside the current filter are dropped before they reach the
				// adapter.
				Iterator<Files> iterator = queryFiles.iterator();
				if (iterator != null) {
					while (iterator.hasNext()) {
						if (!isFileInCurrentFilter(iterator.next())) {
							iterator.remove();
						}
					}
				}
				if (!CollectionUtils.isEmpty(queryFiles)) {
					fileController.fileAdapter.addAll(queryFiles);
					// The empty-state image is hidden and the header recounted only when at least
					// one new file survived the filter.
					emptyImageView.setVisibility(View.GONE);
					updateHeaderCount();
				}
				///查询当前图片总数量
				fileController.refreshFilesCount();
			}
			case 6 -> {
				if (!CollectionUtils.isEmpty(event.filesList)) {
					if (CollectionUtils.isEmpty(fileController.filterTags)) {
						// Without presenter filter tags, restored files are put back into the
						// adapter; with tags, the file list is cleared instead.
						fileController.fileAdapter.restoreChanges(event.filesList, new VisibilityRunnable(this, 1));
					} else {
						//使用了过滤搜索功能，动态改变列表是否符合
						fileController.fileAdapter.clear();
					}
					updateHeaderCount();
					fileController.refreshFilesCount();
				}
			}
			case 3, 7 -> {
				if (!CollectionUtils.isEmpty(event.filesList)) {
					// Deletion goes through the adapter, with a VisibilityRunnable (code 0) to run
					// afterwards.
					fileController.fileAdapter.deleteItems(event.filesList, new VisibilityRunnable(this, 0));
					updateHeaderCount();
					fileController.refreshFilesCount();
				}
			}
		}
	}

	/**
	 * Runs on the main thread. Types 3 and 6 remove folders, 1 adds, 2 and 4 update and 5
	 * restores; most paths do nothing to the folder list while labels are selected.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onFolderEvent(FolderEvent event) {
		Log.i("FileFragment", "onFolderEvent: 文件夹事件" + event);
		List<String> uuids;
		switch (event.type) {
			case 3, 6 -> {
				if (!CollectionUtils.isEmpty(event.folderList)) {
					for (Folder folder : event.folderList) {
						// If the current folder itself or one of its ancestors is among the
						// removed folders, the view jumps to the root and the rest of the event is
						// ignored.
						if (currentFolder.equals(folder) || PathUtils.isChildPath(currentFolder.getPath(), folder.getPath(), false)) {
							///当前文件夹被删除了 导航到根文件夹处
							loadFolder(rootFolder, null);
							return;
						}
					}

					if (!labelAdapter.hasSelection()) {
						// Folders are removed from the list only in plain browsing mode.
						fileController.folderAdapter.deleteItems(event.folderList, new RefreshRunnable(this, 1));
					}
				}
			}
			case 1 -> {
				if (labelAdapter.hasSelection()) {
					return;
				}
				uuids = CollectionUtils.uuidsOf(event.folderList);

				ArrayList<Folder> queryFolders = folderRepository.queryFolders(new FolderFilter(
						null,
						uuids,
						144,
						null,
						null,
						false,
						null,
						null,
						null,
						null,
						null,
						null));
				Iterator<Folder> iterator = queryFolders.iterator();
				if (iterator != null) {
					while (iterator.hasNext()) {
						// Keeps only new folders whose parent is the current folder; others belong
						// elsewhere in the tree.
						if (!TextUtils.equals(iterator.next().getParent_uuid(), currentFolder.getUuid())) {
							iterator.remove();
						}
					}
				}
				FolderAdapter adapter = fileController.folderAdapter;
				VisibilityRunnable callback = new VisibilityRunnable(this, 2);
				// Appends to a copy of the current items and submits it, with a VisibilityRunnable
				// (code 2) to run afterwards.
				List<Folder>  items = CollectionUtils.copyOf(adapter.getItems());
				items.addAll(queryFolders);
				adapter.submitList(items,callback);
			}
			case 2, 4 -> {
				if (labelAdapter.hasSelection()) {
					return;
				}
				uuids = CollectionUtils.uuidsOf(event.folderList);
				ArrayList<Folder> queryFolders = folderRepository.queryFolders(new FolderFilter(
						null,
						uuids,
						144,
						null,
						null,
						false,
						null,
						null,
						null,
						null,
						null,
						null));
				if (!CollectionUtils.isEmpty(queryFolders)) {
					List<Folder> items = new ArrayList<>(fileController.folderAdapter.getItems());
					boolean currentUpdated = false;
					for (Folder folder : queryFolders) {
						if (!currentUpdated) {
							// Three outcomes per updated folder: a child of the current folder
							// replaces its old entry if listed; the current folder itself is
							// adopted, recounted and reloaded; anything else has moved out and is
							// removed.
							if (TextUtils.equals(folder.getParent_uuid(), currentFolder.getUuid())) {
								int index = items.indexOf(folder);
								if (index >= 0) {
									//新的UI列表包含该数据，看看是否与旧数据相同
									items.set(index, folder);
								}
							} else if (TextUtils.equals(folder.getUuid(), currentFolder.getUuid())) {
								//更新的是更新当前文件夹的数据
								currentFolder = folder;
								updateHeaderCount();
								loadFolder(currentFolder, null);
								// Once the current folder has been replaced and reloaded, later
								// folders in this event skip the list handling, but their
								// breadcrumb entries are still refreshed below.
								currentUpdated = true;
							} else {
								items.remove(folder);
							}
						}
						List<Folder> tiers = tierAdapter.getItems();
						int index = -1;
						// Updates the breadcrumb (tier) entry with the same uuid, so renamed
						// folders show their new name in the path bar.
						if (!CollectionUtils.isEmpty(tiers)) {
							for (int i2 = 0; i2 < tiers.size(); i2++) {
								Folder tier = tiers.get(i2);
								if (TextUtils.equals(tier.getUuid(), folder.getUuid())) {
									index = i2;
									break;
								}
							}
						}
						if (index >= 0) {
							tierAdapter.set(index, folder);
						}
					}
					fileController.folderAdapter.submitList(items, new RefreshRunnable(this, 2));
				}
			}
			case 5 -> {
				VisibilityRunnable callback = new VisibilityRunnable(this, 3);
				// Without presenter filter tags, restored folders return to the folder adapter;
				// with tags, the file adapter is cleared instead.
				if (CollectionUtils.isEmpty(fileController.filterTags)) {
					fileController.folderAdapter.restoreChanges(event.folderList, callback);
				} else {
					fileController.fileAdapter.clear();
				}
			}
		}
	}


	/**
	 * Runs on the main thread and keeps the label tab strip in step with label changes: types 1
	 * add, 5 restore, 2 update, 3 and 6 select or refresh, and 4 reorder.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onLabelEvent(LabelEvent event) {
		switch (event.type) {
			case 1 -> {
				Label label = labelRepository.findByUuid(event.label.getUuid());
				//列表末尾保持一个 uuid 为 --- 的占位标签，新标签插在它前面
				if (CollectionUtils.isEmpty(labelAdapter.getItems())) {
					Label placeholder = new Label();
					placeholder.setId(0L);
					placeholder.setUuid("---");
					placeholder.setCreateTime(0L);
					placeholder.setUpdateTime(0L);
					placeholder.setDel(false);
					placeholder.setDeleteTime(0L);
					placeholder.setName(null);
					placeholder.setSeq(0);
					placeholder.setIconType(0);
					labelAdapter.add(placeholder);
				} else {
					int lastIndex = labelAdapter.getItems().size() - 1;
					if (!TextUtils.equals(((Label) labelAdapter.getItems().get(lastIndex)).getUuid(), "---")) {
						Label placeholder = new Label();
						placeholder.setId(0L);
						placeholder.setUuid("---");
						placeholder.setCreateTime(0L);
						placeholder.setUpdateTime(0L);
						placeholder.setDel(false);
						placeholder.setDeleteTime(0L);
						placeholder.setName(null);
						placeholder.setSeq(0);
						placeholder.setIconType(0);
						int placeholderIndex = labelAdapter.getItems().indexOf(placeholder);
						if (placeholderIndex >= 0) {
							labelAdapter.move(placeholderIndex, lastIndex);
						} else {
							labelAdapter.add(placeholder);
						}
					}
				}
				int index = labelAdapter.getItemCount() - 1;
				// Inserts just before the last item, the placeholder. Example: [A, B, ---] has 3
				// items, so the new label goes to index 2, giving [A, B, new, ---].
				labelAdapter.add(index, label);
			}
			case 5 -> {
				//从内存缓存中恢复
				Label label = labelRepository.findByUuid(event.label.getUuid());
				// Reinsertion happens only when the restored label's uuid matches the pair in
				// selectedItem; its second value is the position to reinsert at, and the pair is
				// cleared afterwards.
				if (labelAdapter.selectedItem != null && TextUtils.equals(label.getUuid(), labelAdapter.selectedItem.first)) {
					labelAdapter.add(labelAdapter.selectedItem.second, label);
					labelAdapter.selectedItem = null;
				}
			}
			case 2 -> {
				Label label = labelRepository.findByUuid(event.label.getUuid());
				int index = labelAdapter.itemIndexOfFirst(label);
				if (index >= 0) {
					labelAdapter.set(index, label);
				}
				// Reloading the current folder refreshes file rows, which may show the updated
				// label.
				loadFolder(currentFolder, null);
			}
			case 3, 6 -> {
				// A label already in the strip is selected before onLabelChanged runs; a label not
				// in the strip is reported through onLabelChanged and then the folder is reloaded.
				if (labelAdapter.getItems().contains(event.label)) {
					labelAdapter.select(event.label);
					labelAdapter.onLabelChanged(event.label);
				} else {
					labelAdapter.onLabelChanged(event.label);
					loadFolder(currentFolder, null);
				}
			}
			case 4 -> {
				Label label = labelRepository.findByUuid(event.label.getUuid());
				int fromPosition = labelAdapter.itemIndexOfFirst(label);
				// seq is treated as one-based. Example: seq 3 moves the label to position 2; moves
				// with either end out of range are skipped.
				int toPosition = label.getSeq() - 1;
				if (fromPosition >= 0) {
					if (fromPosition < labelAdapter.getItems().size() && toPosition >= 0 && toPosition < labelAdapter.getItems().size()) {
						Label moved = (Label) labelAdapter.getItems().remove(fromPosition);
						labelAdapter.getItems().add(toPosition, moved);
						labelAdapter.notifyItemMoved(fromPosition, toPosition);
					}
				}
			}

		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onSelectEvent(TextOption event) {
		// Accepts events with empty text or the text "receiver_file"; events tagged for any other
		// receiver are ignored.
		if (!TextUtils.isEmpty(event.text) && !TextUtils.equals(event.text, "receiver_file")) {
			return;
		}
		int toolbarColor;
		switch (event.type) {

			case 0 -> {
				//进入选择模式
				refreshLayout.setEnabled(false);
				ImmersionBar bar = this.immersionBar;
				toolbarColor = CommonUtils.resolveAttrValue(requireContext(), com.google.android.material.R.attr.colorSurface, Color.WHITE);
				bar.getBarParams().statusBarColor = toolbarColor;
				bar.init();
				topView.setVisibility(View.GONE);
				fileRecyclerView.setPadding(0, (int) AppUtils.dpToPx(requireContext(), 8.0F), 0, 0);
			}
			case 1 -> {
				//退出选择模式
				refreshLayout.setEnabled(true);
				// Collapses the presenter without marking it expanded, then restores the status
				// bar colour: the theme background in dark mode, white otherwise.
				fileController.setExpanded(false, false);
				if (UiUtil.isDarkMode(requireContext())) {
					toolbarColor = CommonUtils.resolveAttrValue(requireContext(), android.R.attr.colorBackground, Color.BLACK);
				} else {
					toolbarColor = Color.WHITE;
				}
				ImmersionBar bar = this.immersionBar;
				bar.getBarParams().statusBarColor = toolbarColor;
				bar.init();
				// At the very top of the list, scrolls up by the header height; the top view is
				// then shown only if the list has scrolled away from the top.
				if (fileRecyclerView.computeVerticalScrollOffset() == 0) {
					fileRecyclerView.smoothScrollBy(0, -headerHolder.headerView.getHeight());
				}
				topView.setVisibility(fileRecyclerView.computeVerticalScrollOffset() == 0 ? View.GONE : View.VISIBLE);
				fileRecyclerView.setPadding(0, 0, 0, 0);
			}
			case 5 -> {
				//批量删除 文件、文件夹的点击事件回调 开始确认删除
				ArrayList<Folder> folderList = new ArrayList<>(fileController.folderAdapter.delegate.selectedItems.values());
				ArrayList<Files> fileList = new ArrayList<>(fileController.fileAdapter.delegate.selectedItems.values());
				BaseActivity activity = (BaseActivity) requireActivity();
				// Any selected folder requires write permission; with files only, permission is
				// needed just when one of them cannot be written.
				boolean needWritePermission = true;
				if (CollectionUtils.isEmpty(folderList)) {
					///只选了文件时，存在不可写的文件才需要申请权限
					needWritePermission = false;
					for (Files files : fileList) {
						if (!files.getFile().canWrite()) {
							needWritePermission = true;
							break;
						}
					}
				}

				// The delete confirmation dialog opens only when the permission check returns
				// true.
				if (PermissionUtil.requestImagePermission(activity, StringResIds.delete, needWritePermission)) {
					DialogFactory.deleteFolderDialog(requireContext(), new EventClickListener(0), rootView, folderList, fileList).show();
				}
			}
			case 4 -> {
				// The move dialog is rooted at the all-documents folder, starts at the current
				// folder, and receives the selected files and folders.
				Folder documentsFolder = folderRepository.getFolderByPath(StoragePaths.allDocumentsDir);
				PathChooseDialog dialog = new PathChooseDialog(requireActivity(),
						ArgumentBuilder.build(new Pair2<>("Action", "Action_MovePath")),
						documentsFolder,
						currentFolder);
				dialog.files = fileController.fileAdapter.delegate.selectedItems.values();
				dialog.folders = fileController.folderAdapter.delegate.selectedItems.values();
				dialog.selectListener = new FolderCallbacks(this);
				dialog.show();
			}
			case 6 -> {
				BaseSectionAdapter[] adapters = fileController.getSections();
				// Exactly the first two adapters, files and folders, are checked, so getSections
				// must return at least two.
				for (int i = 0; i < 2; i++) {
					adapters[i].delegate.selectAll();
				}
			}
			case 7 -> {
				BaseSectionAdapter[] adapters = fileController.getSections();
				for (int i = 0; i < 2; i++) {
					adapters[i].delegate.unSelectAll();
				}
			}
			case 3 -> {
				// The label dialog gets a copy of the selected files, so later selection changes
				// do not alter its list.
				LabelSelectDialog dialog = new LabelSelectDialog(getContext(), new ArrayList<>(fileController.fileAdapter.delegate.selectedItems.values()));
				dialog.confirmListener = new IndexedClickListener(2);
				dialog.showDialog();

			}
		}
	}

	/**
	 * Value 2 re-queries the root folder, runs a RefreshRunnable with code 3 on a new thread and
	 * reloads the current folder; other values are ignored.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onWebDavEvent(IntValue event) {
		if (event.value == 2) {
			rootFolder = folderRepository.getFolderByPath(StoragePaths.allDocumentsDir);
			new Thread(new RefreshRunnable(this, 3)).start();
			loadFolder(currentFolder, null);
		}
	}


}
