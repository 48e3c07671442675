/*
 * Shows search results in one RecyclerView, made of header sections and two file sections built by
 * a SearchPresenter. Its main-thread EventBus handlers drive it: a StringEvent of type 1 starts or
 * clears a search, FilesEvent updates patch or remove rows, IntPair account events swap the VIP
 * header in and out, and TextOption events act on the selection. A non-blank search saves the
 * trimmed keyword, sets filters on both file sections and runs a TaskRunnable2 on a private thread
 * pool. The keyword is also used later to rebuild match text when files change. Back presses
 * collapse the expanded selection mode by posting the same TextOption the collapse handler listens
 * for.
 */
package app.file.ui;

import com.elderex.scanner.util.CollectionUtils;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.elderex.scanner.base.BaseActivity;
import com.elderex.scanner.base.BaseFragment;
import com.elderex.scanner.database.Files;
import com.elderex.scanner.database.Folder;
import com.elderex.scanner.util.PermissionUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

import adapter.BaseSectionAdapter;

import app.adapter.HeaderHolder;
import app.camera2.CallbackDispatcher2;
import app.camera2.MoveFilesListener;
import app.data2.FilesDataSource;
import app.data2.FolderDataSource;
import app.dialog.ArgumentBuilder;
import app.dialog.DialogFactory;
import app.event.FilesEvent;
import app.event.IntPair;
import app.event.StringEvent;
import app.event.TextOption;
import app.filter.FilesFilter;
import app.filter.FilesOrder;
import app.folder.usecase.FilesUseCase;
import app.listener2.TaskRunnable2;
import app.listener3.SearchPresenter;
import app.resources2.IndexedClickListener;
import app.resources2.LayoutRes;
import app.resources2.StringResIds;
import app.resources2.ViewIds;
import app.scanner.LoginHelper;
import app.scanner.StoragePaths;
import app.ui2.LabelSelectDialog;
import app.ui2.PathChooseDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import pairs.Pair2;
import app.util2.AppUtils;

import org.greenrobot.eventbus.ThreadMode;

public class SearchResultFragment extends BaseFragment {

    public static final int DEFAULT_VALUE = 0;
    public final FilesUseCase selectionState = new FilesUseCase();
    public final FolderDataSource folderProvider = new FolderDataSource();
    public final FilesDataSource fileQuery = new FilesDataSource();
    public RecyclerView resultList;
    public ImageView emptyImage;
    public CircularProgressIndicator progressIndicator;
    public ThreadPoolExecutor executor;
    /**
     * Stays null until the first search event. After a blank search it is empty, and after any
     * other search it is the trimmed text.
     */
    public String keyword;
    public TextView contentTitle;
    public HeaderHolder contentSection;
    public TextView filenameTitle;
    public HeaderHolder filenameSection;
    public ConstraintLayout vipHeader;
    public HeaderHolder vipSection;
    public SearchPresenter adapter;

    @Override
    public final int getLayoutResId() {
        return LayoutRes.fragment_search_result;
    }

    @Override
    public final void initData() {
        resultList = rootView.findViewById(ViewIds.rv_result);
        emptyImage = rootView.findViewById(ViewIds.iv_empty);
        progressIndicator = rootView.findViewById(ViewIds.progress_circular);
    }

    @Override
    public final void onInflated(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fixed pool sized to the processor count plus one. On a four-core device, for example,
        // that gives five threads, which run the search tasks off the main thread.
        executor = (ThreadPoolExecutor) Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() + 1);
        registerLifecycleObserver();

        // The header is inflated with resultList as its parent but not attached (false). This lets
        // the layout params resolve while the adapter stays in charge of placing the view.
        contentTitle = (TextView) getLayoutInflater().inflate(LayoutRes.header_search_section_title, resultList, false);
        contentTitle.setText(StringResIds.search_by_content);
        contentSection = new HeaderHolder(contentTitle);

        // Shown only to non-VIP users at start. onAccountEvent and onSearchEvent recompute it
        // later.
        contentSection.setVisible(!LoginHelper.isVip());

        // 文件属性匹配分区
        filenameTitle = (TextView) getLayoutInflater().inflate(LayoutRes.header_search_section_title, resultList, false);
        filenameTitle.setText(StringResIds.search_by_filename);
        filenameSection = new HeaderHolder(filenameTitle);
        filenameSection.setVisible(false);
        vipHeader = (ConstraintLayout) getLayoutInflater().inflate(LayoutRes.header_search_vip_require, resultList, false);
        vipHeader.setOnClickListener(new VipRequireClickListener(this));
        vipSection = new HeaderHolder(vipHeader);
        // The VIP prompt header follows the same rule as the content header, visible only when the
        // user is not VIP.
        vipSection.setVisible(!LoginHelper.isVip());
        // The adapter's index 1 starts as whatever SearchPresenter puts there. onAccountEvent
        // swaps that slot between vipSection and fileSection.
        adapter = new SearchPresenter(contentSection, filenameSection, vipSection);

        resultList.setAdapter(adapter.adapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountEvent(IntPair event) {
        // Types 1 and 2 reach the case 5 code only when the user is VIP now. Otherwise they break
        // with no change.
        switch (event._1) {
            case 1:
            case 2:
                if (!LoginHelper.isVip()) {
                    break;
                }
                // fall through
            case 5:
                // The swap happens only while index 1 still holds vipSection, so repeated events
                // do not add fileSection twice.
                if (adapter.adapter.getAdapters().get(1) == vipSection) {
                    adapter.adapter.removeAdapter(vipSection);
                    adapter.adapter.addAdapter(1, adapter.fileSection);
                }
                // This comes down to: visible unless the user is VIP and fileSection has no items.
                // For example, a VIP user with zero file results hides the content header, while
                // one with results shows it.
                contentSection.setVisible(!(LoginHelper.isVip() && (!LoginHelper.isVip() || CollectionUtils.isEmpty(adapter.fileSection.getItems()))));
                break;
            case 3:
                // This is the reverse of the case 5 swap. Whatever sits at index 1 is replaced
                // with vipSection, and the content header is forced visible.
                if (adapter.adapter.getAdapters().get(1) != vipSection) {
                    adapter.adapter.removeAdapter(adapter.adapter.getAdapters().get(1));
                    adapter.adapter.addAdapter(1, vipSection);
                }
                contentSection.setVisible(true);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFilesEvent(FilesEvent event) {
        switch (event.type) {
            case 2:
            case 4:
                // Types 2 and 4 reload the changed files from storage by UUID so that rows in both
                // sections show their current data.
                List<String> uuids = CollectionUtils.uuidsOf(event.filesList);

                // 重新查询这些文件并刷新列表中的条目
                FilesFilter propertyFilter = new FilesFilter();
                propertyFilter.uuids = uuids;
                // This flag value and the others passed to FilesFilter in this class are used as
                // they stand.
                propertyFilter.flag = 589840;
                ArrayList<Files> propertyMatches = fileQuery.queryFiles(propertyFilter, null, null);

                if (!CollectionUtils.isEmpty(propertyMatches)) {
                    for (Files file : propertyMatches) {
                        // A null keyword (no search yet) or a file without recognised text counts as
                        // no match. Match text starts at the first occurrence, so "abc cat xyz" with
                        // "cat" gives "cat xyz". Without a match the previous match text is kept.
                        String recogText = file.getRecogText();
                        int start = keyword == null || recogText == null ? -1 : recogText.indexOf(keyword);
                        if (start >= 0) {
                            file.setMatchRecogText(recogText.substring(start));
                        }
                        // Only the first row equal to the file in each section is replaced. A file
                        // that is in neither section is skipped.
                        int tagIndex = adapter.tagSection.itemIndexOfFirst(file);
                        if (tagIndex >= 0) {
                            adapter.tagSection.set(tagIndex, file);
                        }
                        int nameIndex = adapter.fileSection.itemIndexOfFirst(file);
                        if (nameIndex >= 0) {
                            adapter.fileSection.set(nameIndex, file);
                        }
                    }
                }
                break;
            case 3:
            case 7:
                // Both sections drop the given files. Each is given a callback that updates the
                // empty image once its delete has run.
                adapter.tagSection.deleteItems(event.filesList, new ToggleVisibilityTask(this, 0));
                adapter.fileSection.deleteItems(event.filesList, new VisibilityUpdater(this, DEFAULT_VALUE));
                break;
            case 6:
                // The restore path passes mode 1 to the callbacks instead of 0.
                adapter.tagSection.restoreChanges(event.filesList, new ToggleVisibilityTask(this, 1));
                adapter.fileSection.restoreChanges(event.filesList, new VisibilityUpdater(this, 1));
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchEvent(StringEvent event) {
        if (event.type == 1) {
            // A blank text clears both sections, shows the empty image and resets the headers to
            // their start state, and no query runs.
            if (AppUtils.isBlank(event.text)) {
                keyword = "";
                adapter.tagSection.submitList(new ArrayList<>());
                adapter.fileSection.submitList(new ArrayList<>());

                emptyImage.setVisibility(View.VISIBLE);
                progressIndicator.hide();

                contentSection.setVisible(!LoginHelper.isVip());
                filenameSection.setVisible(false);
            } else {
                // The keyword is trimmed before it is stored. onFilesEvent later searches
                // recognised text for this same trimmed value.
                keyword = event.text.trim();
                emptyImage.setVisibility(View.INVISIBLE);
                // The old results are cleared before the new search, so rows from the last keyword
                // do not stay while the task runs.
                adapter.tagSection.submitList(new ArrayList<>());
                adapter.fileSection.submitList(new ArrayList<>());
                progressIndicator.setVisibility(View.INVISIBLE);
                progressIndicator.show();

                FilesFilter keywordFilter = new FilesFilter();
                // The tag section filters on filename, while the file section below filters on
                // recognised text. Both share one FilesOrder.
                keywordFilter.filename = keyword;
                keywordFilter.flag = 144;
                FilesOrder order = new FilesOrder();
                order.flag = -2147483647;
                adapter.tagSection.setSearchParams(keywordFilter, order);

                FilesFilter recognizeFilter = new FilesFilter();
                recognizeFilter.recogText = keyword;
                recognizeFilter.isRecognize = true;
                recognizeFilter.flag = 196624;
                adapter.fileSection.setSearchParams(recognizeFilter, order);
                // The search task runs on the pool, not on the main thread. It gets this fragment
                // and the keyword value from the moment the event arrived.
                executor.execute(new TaskRunnable2(this, keyword, 11));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectEvent(TextOption event) {
        // Events with empty text, or with "receiver_search", are handled here. Any other text
        // belongs to another receiver and is ignored.
        if (!TextUtils.isEmpty(event.text) && !TextUtils.equals(event.text, "receiver_search")) {
            return;
        }
        switch (event.type) {
            case 4:
                ArrayList<Files> selectedItems = adapter.collectAllFiles();
                // The third argument is true when at least one selected file matches the
                // CallbackDispatcher2(19) predicate. If the call returns false, the move dialog is
                // not shown.
                if (!PermissionUtil.requestImagePermission((BaseActivity) requireActivity(), StringResIds.move, CollectionUtils.findFirst(selectedItems, new CallbackDispatcher2(19)) != null))
                    return;
                Folder currentFolder = folderProvider.getFolderByPath(StoragePaths.allDocumentsDir);
                // The chooser opens with the all-documents folder passed as both folder arguments.
                // The chosen target goes to a MoveFilesListener holding the same selection.
                PathChooseDialog dialog = new PathChooseDialog(requireActivity(), ArgumentBuilder.build(new Pair2<>("Action", "Action_MovePath")), currentFolder, currentFolder);
                dialog.files = selectedItems;
                dialog.selectListener = new MoveFilesListener(this, selectedItems, 5);
                dialog.show();
                break;
            case 5:
                ArrayList<Files> selectedDeleteItems = adapter.collectAllFiles();
                if (!PermissionUtil.requestImagePermission((BaseActivity) requireActivity(), StringResIds.delete, CollectionUtils.findFirst(selectedDeleteItems, new CallbackDispatcher2(20)) != null))
                    return;
                // Only files are deleted from search results, so an empty folder list is passed to
                // the dialog.
                ArrayList<Folder> foldersList = new ArrayList<>();
                DialogFactory.deleteFolderDialog(requireContext(), new IndexedClickListener(6), rootView, foldersList, selectedDeleteItems).show();
                break;
            case 3:
                // The label dialog works on the same collected selection as move and delete.
                LabelSelectDialog labelSelectDialog = new LabelSelectDialog(getContext(), adapter.collectAllFiles());
                labelSelectDialog.confirmListener = new IndexedClickListener(5);
                labelSelectDialog.showDialog();
                break;
            case 6:
                // Every section selects all its items, not just the one that raised the event.
                BaseSectionAdapter[] sections = adapter.getSections();
                for (BaseSectionAdapter section : sections) {
                    section.delegate.selectAll();
                }
                break;
            case 1:
                // Collapses the selection mode. shouldInterceptBack posts exactly this event, with
                // type 1 and empty text.
                adapter.setExpanded(false, false);
                break;
            case 7:
                // Reuses the sections variable from case 6, since both cases sit in one switch
                // scope.
                sections = adapter.getSections();
                for (BaseSectionAdapter section : sections) {
                    section.delegate.unSelectAll();
                }
                break;
            default:
                break;
        }
    }

    /**
     * While the adapter is expanded, back is consumed and a TextOption of type 1 with empty text
     * is posted. That event passes the text filter in onSelectEvent and reaches setExpanded(false,
     * false). When the adapter is not expanded, back is passed on as usual.
     */
    @Override
    public final boolean shouldInterceptBack() {
        if (adapter.expanded) {
            EventBus.getDefault().post(new TextOption(1, "", 0));
            return true;
        }
        return false;
    }
}
