/*
 * Builds the file page list by chaining a header, a folder adapter and a picture adapter into one
 * ConcatAdapter, and wires the click, long-click and selection listeners of each section. Both
 * selection listeners post a TextOption on the EventBus tagged "receiver_file" with the group's
 * selected count and whether it equals the item count. When nothing is left selected they post a
 * different TextOption instead. getSections hands the two data adapters to SectionGroup, whose
 * expanded flag the long-press handlers read. refreshFilesCount recounts each folder's files
 * through buildFilesFilter and FilesDataSource, then sends payload 128 so FolderAdapter updates
 * only the count text.
 */
package app.listener3;

import com.elderex.scanner.util.CollectionUtils;
import android.os.Handler;
import android.util.Log;

import androidx.recyclerview.widget.ConcatAdapter;

import com.elderex.scanner.base.SelectHelper;
import com.elderex.scanner.database.Files;
import com.elderex.scanner.database.Folder;

import java.util.ArrayList;
import java.util.List;

import app.camera2.PathPickerTask;
import app.adapter.CallbackDispatcher;
import app.adapter.FolderAdapter;
import app.adapter.FolderPictureAdapter;
import app.adapter.HeaderHolder;
import app.data2.FilesDataSource;
import app.data2.FolderDataSource;
import app.event.TextOption;
import app.filter.FilesFilter;

import adapter.BaseSectionAdapter;
import adapter.SectionGroup;

import org.greenrobot.eventbus.EventBus;

/**
 * 文件页面的展示容器，管理头部、文件夹与图片三个适配器。
 *
 * @see FolderAdapter
 * @see FolderPictureAdapter
 * @see FilesDataSource
 */
public final class FilePresenter extends SectionGroup {
    public int lastPosition = -2147483647;
    /**
     * Holds the tags chosen for filtering. While the list is empty, buildFilesFilter matches by
     * folder uuid instead of by path and labels.
     */
    public ArrayList filterTags = new ArrayList();

    public final Handler handler = new Handler();
    public final HeaderHolder adapter3;  // 头部适配器

    public final FolderDataSource selectionState;
    public final FilesDataSource tagState;
    public SelectionMarker selectionMarker;  // 当前选中文件夹标记器
    public Folder currentFolder;
    public final FolderAdapter folderAdapter;
    public final FolderPictureAdapter fileAdapter;  // 图片适配器

    public FilePresenter(Folder parentFolder, Folder currentFolder, HeaderHolder header) {
        FilesDataSource ds = new FilesDataSource();
        tagState = ds;
        adapter3 = header;
        this.currentFolder = currentFolder;
        selectionState = new FolderDataSource();
        FolderAdapter folderAdapter = new FolderAdapter(parentFolder, currentFolder);
        this.folderAdapter = folderAdapter;
        // Folder rows use CallbackDispatcher mode 1 for taps and SelectablePredicate kind 0 for
        // long presses, while the picture adapter below uses kind 1.
        folderAdapter.setOnItemClickListener(new CallbackDispatcher(this, 1));
        folderAdapter.setOnItemLongClickListener(new SelectablePredicate(this, 0));
        folderAdapter.delegate.listeners.add(new SelectHelper.SelectionListener() {
            @Override
            public void onSelected(Object item) {
                Folder f = (Folder) item;
                FilePresenter p = FilePresenter.this;
                int sel = p.getDataCount();
                int total = p.getItemCount();
                // sel == total sets the all-selected flag posted with the count. For example, 3 of
                // 3 gives true and 2 of 3 gives false.
                EventBus.getDefault().post(new TextOption("receiver_file", sel, sel == total));
            }

            @Override
            public void onUnselected(Object item) {
                Folder f = (Folder) item;
                FilePresenter p = FilePresenter.this;
                int sel = p.getDataCount();
                boolean isAll = false;
                // When no selection is left, a TextOption built from 1, an empty string and 0 is
                // posted instead of the count event.
                if (sel == 0) {
                    EventBus.getDefault().post(new TextOption(1, "", 0));
                } else {
                    int total = p.getItemCount();
                    isAll = sel == total;
                    EventBus.getDefault().post(new TextOption("receiver_file", sel, isAll));
                }
            }
        });

        FolderPictureAdapter fileAdapter = new FolderPictureAdapter(parentFolder, currentFolder);
        this.fileAdapter = fileAdapter;
        fileAdapter.setOnItemClickListener(new PathPickerTask(this, currentFolder, 6));
        fileAdapter.setOnItemLongClickListener(new SelectablePredicate(this, 1));
        // Uses the same event logic as the folder listener, and both read the group-wide counts,
        // so a selection in either section changes one shared total.
        fileAdapter.delegate.listeners.add(new SelectHelper.SelectionListener() {
            public void onSelected(Object item) {
                Files f = (Files) item;
                FilePresenter p = FilePresenter.this;
                int sel = p.getDataCount();
                int total = p.getItemCount();
                EventBus.getDefault().post(new TextOption("receiver_file", sel, sel == total));
            }

            /** 未选项回调*/
            public void onUnselected(Object item) {
                Files f = (Files) item;
                FilePresenter p = FilePresenter.this;
                int sel = p.getDataCount();
                boolean isAll = false;
                if (sel == 0) {
                    EventBus.getDefault().post(new TextOption(1, "", 0));
                } else {
                    int total = p.getItemCount();
                    isAll = sel == total;
                    EventBus.getDefault().post(new TextOption("receiver_file", sel, isAll));
                }
            }
        });

        // Argument order sets display order: header, then folders, then pictures. The header is
        // also what getFooter returns.
        this.adapter = new ConcatAdapter(header, folderAdapter, fileAdapter);
    }

    /**
     * 刷新文件数量
     */
    public final void refreshFilesCount() {
        // Runs countFiles synchronously for each folder on the calling thread, then notifies the
        // whole folder range in one call.
        FolderAdapter fa = this.folderAdapter;
        List list = fa.getItems();
        for (int i = 0, p = list.size(); i < p; i++) {
            Folder folder = (Folder) list.get(i);
            FilesFilter filter = buildFilesFilter(folder);
            // Forces path-prefix counting whatever buildFilesFilter chose. With no tags 0x410
            // becomes 0x210, and with tags 0x8210 stays 0x8210.
            filter.flag = (filter.flag & ~0x400) | 0x200;
            // Set again because the no-tag branch leaves the prefix empty. The uuid list from that
            // branch is kept.
            filter.dirPathPrefix = folder.getPath();
            folder.setFiles_count(tagState.countFiles(filter));
        }

        int count = fa.getItems().size();
        // Payload 128 makes FolderAdapter rewrite only the count text instead of rebinding each
        // row.
        fa.notifyItemRangeChanged(0, count, 128);
    }

    /**
     * 生成文件过滤器
     */
    public final FilesFilter buildFilesFilter(Folder folder) {
        String s;
        String dirPathPrefix;
        ArrayList labelList;
        List folderUUIDs;
        // 计算文件类型标志
        int fileTypeFlag = 0;
        fileTypeFlag |= 0x10;
        labelList = filterTags;
        if (CollectionUtils.isEmpty(labelList)) {
            // With no tags, 0x10 | 0x400 gives 0x410, and clearing 0x200 and 0x8000 leaves 0x410.
            // The filter then uses only this folder's uuid, no labels and an empty prefix.
            fileTypeFlag = (fileTypeFlag | 0x400) & ~0x200 & ~0x8000;
            folderUUIDs = new ArrayList<String>();
            folderUUIDs.add(folder.getUuid());
            labelList = new ArrayList(0);
            dirPathPrefix = "";
        } else {
            s = "buildFilesFilter: 标签" + filterTags;
            Log.i("FilesConcatRVAdapter", s);
            // 按指定路径及标签搜索
            fileTypeFlag = (fileTypeFlag & ~0x400) | 0x8200;
            dirPathPrefix = folder.getPath();
            folderUUIDs = new ArrayList<String>();
        }

        // Every other field is set explicitly to null, zero or false, so only flag, dirPathPrefix,
        // folderUUIDs and labels carry values from this method.
        FilesFilter filesFilter = new FilesFilter();
        filesFilter.uuid = null;
        filesFilter.uuids = null;
        filesFilter.flag = fileTypeFlag;
        filesFilter.createTimeStart = null;
        filesFilter.createTimeEnd = null;
        filesFilter.delete = false;
        filesFilter.deleteTimeStart = null;
        filesFilter.deleteTimeEnd = null;
        filesFilter.filename = null;
        filesFilter.dirPath = null;
        filesFilter.dirPathPrefix = dirPathPrefix;
        filesFilter.folderUUIDs = folderUUIDs;
        filesFilter.uriId = 0;
        filesFilter.uriType = 0;
        filesFilter.syncFlag = 0;
        filesFilter.fileModifyTime = 0;
        filesFilter.labels = labelList;
        filesFilter.recogText = null;
        filesFilter.isRecognize = false;
        filesFilter.hasRecognize = false;
        return filesFilter;
    }

    public interface SelectionMarker {}

    @Override
    public final BaseSectionAdapter<?, ?>[] getSections() {
        // Only the two data adapters are sections; the header is reached through getFooter.
        FolderAdapter folderSection = folderAdapter;
        FolderPictureAdapter fileSection = fileAdapter;
        return new BaseSectionAdapter<?, ?>[]{folderSection, fileSection};
    }

    @Override
    public final HeaderHolder getFooter() {
        // Returns the header holder given to the constructor.
        return adapter3;
    }

    @Override
    public final String getEventTag() {
        // This is the same tag the selection listeners post with.
        return "receiver_file";
    }
}
