/*
 * Adapter for a folder picker that lists the subfolders of the current folder with their child
 * counts, and that also refreshes the owning path-choose dialog when the folder changes.
 * loadSubFolders queries the non-deleted children of a folder, drops excluded ones and recounts
 * their contents from the database. Its result is meant for setCurrentFolder, which swaps
 * currentFolder and the list, rebuilds the dialog's path bar when needed and re-checks the target
 * for name clashes.
 */
package app.adapter;

import com.elderex.scanner.util.CollectionUtils;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;

import com.elderex.scanner.database.Files;
import com.elderex.scanner.database.Folder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.callback.FolderItemCallback;
import app.data2.FilesDataSource;
import app.data2.FolderDataSource;
import com.elderex.scanner.util.FileUtils;
import app.filter.FolderFilter;
import app.holder.TitleCountHolder;
import app.listener2.TaskRunnable2;
import app.resources2.LayoutRes;
import app.ui2.PathChooseDialog;

import org.litepal.LitePal;

public final class FolderSelectAdapter extends BaseQuickAdapter<Folder, RecyclerView.ViewHolder> {

    public static final int ZERO = 0;
    public final FolderDataSource folderRepo;
    public final FilesDataSource fileRepo;
    /**
     * Read on every bind, so it has to be non-null before rows are shown; the row whose uuid
     * equals its parent_uuid is drawn as the "..." entry.
     */
    public Folder currentFolder; // 当前文件夹
    public final Folder initialFolder; // 初始文件夹
    public FolderChangeListener listener; // 监听器

    public FolderSelectAdapter(Folder initialFolder, Folder currentFolder) {
        this.folderRepo = new FolderDataSource();
        this.fileRepo = new FilesDataSource();
        this.initialFolder = initialFolder;
        this.currentFolder = currentFolder;
    }

    /**
     * 文件夹改变事件
     */
    public interface FolderChangeListener {
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(Context context, @NonNull ViewGroup recyclerView, int viewType) {
        return new TitleCountHolder(LayoutInflater.from(context).inflate(LayoutRes.item_folder_select, recyclerView, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, @Nullable Folder folder) {
        if (folder == null) {
            return;
        }
        TitleCountHolder titleCountHolder = (TitleCountHolder) viewHolder;
        TextView titleView = titleCountHolder.titleView;
        TextView countView = titleCountHolder.countView;
        // The parent row shows only "..." and its count line is hidden and cleared, so a recycled
        // view keeps no old counts.
        if (TextUtils.equals(folder.getUuid(), currentFolder.getParent_uuid())) {
            titleView.setText("...");
            countView.setVisibility(View.GONE);
            countView.setText("");
        } else {
            titleView.setText(folder.getFile().getName());
            // Example: 2 subfolders and 3 files give "2文件夹，3文件"; with both counts zero the text is
            // empty and the count line is hidden.
            StringBuilder s = new StringBuilder();
            if (folder.getNum_child_folder() > ZERO) {
                s.append(folder.getNum_child_folder()).append("文件夹");
            }
            if (folder.getNum_child_files() > ZERO) {
                if (s.length() > ZERO) {
                    s.append("，");
                }
                s.append(folder.getNum_child_files()).append("文件");
            }
            countView.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
            countView.setText(s);

        }
    }

    /**
     * 加载指定路径的子文件夹列表
     *
     * @param newFolder        要加载的目标文件夹；如果为 {@code null}，则默认为当前文件夹
     * @param excludeFolderSet 需要排除的文件夹集合，其中的文件夹不会被加载
     * @return 记录文件夹列表
     */
    public final ArrayList<Folder> loadSubFolders(@Nullable Folder newFolder, Collection<Folder> excludeFolderSet) {
        // 如果 newFolder 为空，则使用当前文件夹
        if (newFolder == null) {
            newFolder = currentFolder;
        }

        // 构建文件夹过滤条件类
        FolderFilter filter = new FolderFilter();
        filter.flag = 272;
        filter.uuid = null;
        filter.uuids = null;
        filter.createTimeStart = null;
        filter.createTimeEnd = null;
        filter.delete = false;
        filter.deleteTimeStart = null;
        filter.deleteTimeEnd = null;
        // Only parentUUID narrows this query; every other criterion is cleared and delete is
        // false.
        filter.parentUUID = newFolder.getUuid();
        filter.path = null;
        filter.pathPrefix = null;
        filter.banPathPrefix = null;

        // 执行查询获取文件夹列表
        ArrayList<Folder> folders = folderRepo.queryFolders(filter);

        // 排除不需要的文件夹
        for (Iterator<Folder> iterator = folders.iterator(); iterator.hasNext(); ) {
            Folder f = iterator.next();
            for (Folder excludeFolder : excludeFolderSet) {
                // Exclusion uses Folder.equals and stops at the first match, removing through the
                // iterator so the loop over folders stays valid.
                if (f.equals(excludeFolder)) {
                    iterator.remove();
                    break;
                }
            }
        }

        // 更新文件夹的子文件与子文件夹计数
        for (Folder f : folders) {
            String fileParentUuid = f.getUuid();
            int fileCount;
            if (!TextUtils.isEmpty(fileParentUuid)) {
                // Counts come straight from the database and include only rows with del = 0; a
                // folder with an empty UUID gets 0 without a query.
                fileCount = LitePal.where("folder_uuid = ? and del = 0", fileParentUuid).count(Files.class);
            } else {
                fileCount = 0;
            }
            // The counts are written onto the returned Folder objects, which is what
            // onBindViewHolder later shows.
            f.setNum_child_files(fileCount);
            String folderParentUuid = f.getUuid();
            int folderCount;
            if (!TextUtils.isEmpty(folderParentUuid)) {
                folderCount = LitePal.where("parent_uuid = ? and del = 0", folderParentUuid).count(Folder.class);
            } else {
                folderCount = 0;
            }
            f.setNum_child_folder(folderCount);
        }


        // 返回找到的所有记录文件夹
        return folders;
    }

    /**
     * 设置当前显示的文件夹
     *
     * @param newFolder 要设置为当前文件夹的目标文件夹
     * @param folders   要显示的子文件夹列表
     */
    public final void setCurrentFolder(@NonNull Folder newFolder, List<Folder> folders) {
        newFolder.equals(initialFolder);

        // 更新当前文件夹
        currentFolder = newFolder;

        // 更新子文件夹集合
        submitList(folders);

        // The listener has to be a FolderItemCallback whose owner is a PathChooseDialog; any other
        // listener fails the casts with ClassCastException.
        FolderChangeListener listener = this.listener;
        if (listener != null) {
            Folder folder = currentFolder;
            PathChooseDialog dialog = (PathChooseDialog) ((FolderItemCallback) listener).owner;
            dialog.currentFolder = folder;
            // 路径栏末尾不是当前文件夹时重新生成路径
            if (CollectionUtils.isEmpty(dialog.tierAdapter.getItems())
                    || !((Folder) CollectionUtils.getOrNull(-1, dialog.tierAdapter.getItems())).equals(folder)) {
                // Reached when the path bar is empty or ends at another folder; tiersOf splits the
                // new folder's path into tier entries.
                List<Folder> pathFolders = dialog.tierAdapter.tiersOf(folder.getPath());
                dialog.tierAdapter.submitList(pathFolders);
                if (!CollectionUtils.isEmpty(pathFolders)) {
                    // The follow-up task is posted 10 ms later on the path bar's view, and only
                    // when there is at least one tier.
                    dialog.tierRecycler.postDelayed(new TaskRunnable2(dialog, pathFolders, 7), 10L);
                }
            }
            // 检查目标文件夹中是否已有同名文件或文件夹
            boolean conflict = false;
            // A clash is any dialog file whose name already exists in the new folder on disk, or
            // any dialog folder whose target path matches a non-deleted Folder record; the folder
            // check is skipped once a file clash is found.
            for (Files file : dialog.files) {
                if (FileUtils.exists(FileUtils.joinPath(dialog.currentFolder.getPath(), file.getFilename()))) {
                    conflict = true;
                    break;
                }
            }
            if (!conflict) {
                for (Folder child : dialog.folders) {
                    String path = dialog.currentFolder.getPath() + "/" + child.getFile().getName();
                    if (!TextUtils.isEmpty(path)
                            && LitePal.isExist(Folder.class, "path = ? and del = ?", path, "0")) {
                        conflict = true;
                        break;
                    }
                }
            }
            // A clash shows the error text and disables saving; the empty placeholder shows
            // whenever the dialog's path adapter has no items.
            dialog.errorText.setVisibility(conflict ? View.VISIBLE : View.GONE);
            dialog.saveButton.setEnabled(!conflict);
            dialog.emptyGroup.setVisibility(!CollectionUtils.isEmpty(dialog.pathAdapter.getItems())
                    ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Shows the folder's new state: replaces its row, or adds it when it is new here.
     */
    public final void updateFolder(Folder folder) {
        // indexOf relies on Folder.equals, so the incoming object replaces any row equal to it,
        // not only the same instance.
        int index = getItems().indexOf(folder);
        if (index >= 0) {
            set(index, folder);
        } else {
            add(folder);
        }
    }
}
