package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.elderex.scanner.database.Folder;

import java.util.LinkedList;
import java.util.List;

import app.data2.FolderDataSource;

import app.holder.TierHolder;
import app.resources2.LayoutRes;
import app.scanner.StoragePaths;

/**
 * Breadcrumb of the folders from the root to the current one; an arrow precedes every tier but
 * the first, and the last tier is shown selected.
 */
public class TierAdapter extends BaseQuickAdapter<Folder, TierHolder> {

    @Override
    public TierHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new TierHolder(LayoutInflater.from(context).inflate(LayoutRes.item_folder_tier, parent, false));
    }

    @Override
    public void onBindViewHolder(TierHolder holder, int position, Folder item) {
        holder.arrowView.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        holder.tierView.setText(item.getFile().getName());
        holder.tierView.setSelected(position == getItems().size() - 1);
    }

    /**
     * The folders from the all-documents folder down to the folder at path, in that order.
     */
    public final List<Folder> tiersOf(String path) {
        FolderDataSource folderDataSource = new FolderDataSource();
        LinkedList<Folder> tiers = new LinkedList<>();
        Folder folder = folderDataSource.getFolderByPath(path);
        while (folder != null) {
            tiers.addFirst(folder);
            if (TextUtils.equals(folder.getPath(), StoragePaths.allDocumentsDir) || TextUtils.isEmpty(folder.getParent_uuid())) {
                break;
            }
            folder = folderDataSource.getFolderByUuid(folder.getParent_uuid());
        }
        return tiers;
    }
}
