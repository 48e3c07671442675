/*
 * Routes a compound button's check change to the selection of the list row that owns the button.
 * The kind given at construction decides which adapter and holder types the stored references are
 * cast to: 0 is RecentPictureAdapter, 1 is FolderPictureAdapter, 2 is FileSearchAdapter and 3 is
 * FolderAdapter, and any other value is RechargeAdapter. For kinds 0 to 3, the row's item is
 * looked up by its binding position and passed to the adapter's delegate select or unSelect. The
 * recharge branch calls the adapter's own select or deselect instead.
 */
package app.adapter;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.scanner.database.Files;
import com.elderex.scanner.database.Folder;

import app.holder.CheckableItemHolder;
import app.holder.FileItemHolder;
import app.holder.RadioHolder;
import app.photo.info.VipPackage;
import com.chad.library.adapter4.BaseQuickAdapter;

/**
 * 编辑/选择文件夹/文件
 */
public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Picks the branch in onCheckedChanged. It must match the concrete adapter and holder passed
     * in, or the casts there throw ClassCastException. RechargeAdapter passes 4, which lands in
     * the default branch.
     */
    public final int kind;
    public final BaseQuickAdapter adapter;
    public final RecyclerView.ViewHolder holder;

    public CheckChangeListener(int kind, RecyclerView.ViewHolder holder, BaseQuickAdapter adapter) {
        this.kind = kind;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (kind) {
            case 0: {
                RecentPictureAdapter adapter = (RecentPictureAdapter) this.adapter;
                FileItemHolder h = (FileItemHolder) holder;
                // getBindingAdapterPosition returns RecyclerView.NO_POSITION (-1) while the holder
                // is not bound to a position, such as during a removal. Negative positions are
                // therefore skipped rather than passed to getItem.
                int adapterPosition = h.getBindingAdapterPosition();
                if (adapterPosition >= 0) {
                    Files item = (Files) adapter.getItem(adapterPosition);
                    if (isChecked) {
                        adapter.delegate.select(item);
                    } else {
                        adapter.delegate.unSelect(item);
                    }
                }
                break;
            }
            case 1: {
                FolderPictureAdapter adapter = (FolderPictureAdapter) this.adapter;
                FileItemHolder h = (FileItemHolder) holder;
                int adapterPosition = h.getBindingAdapterPosition();
                if (adapterPosition >= 0) {
                    Files item = (Files) adapter.getItem(adapterPosition);
                    if (isChecked) {
                        adapter.delegate.select(item);
                    } else {
                        adapter.delegate.unSelect(item);
                    }
                }
                break;
            }
            case 2: {
                FileSearchAdapter adapter = (FileSearchAdapter) this.adapter;
                FileItemHolder h = (FileItemHolder) holder;
                int adapterPosition = h.getBindingAdapterPosition();
                if (adapterPosition >= 0) {
                    Files item = (Files) adapter.getItem(adapterPosition);
                    if (isChecked) {
                        adapter.delegate.select(item);
                    } else {
                        adapter.delegate.unSelect(item);
                    }
                }
                break;
            }
            // Folder rows use CheckableItemHolder and hold Folder items rather than Files, but
            // they follow the same position check and delegate calls.
            case 3: {
                FolderAdapter adapter = (FolderAdapter) this.adapter;
                CheckableItemHolder h = (CheckableItemHolder) holder;
                int adapterPosition = h.getBindingAdapterPosition();
                if (adapterPosition >= 0) {
                    Folder item = (Folder) adapter.getItem(adapterPosition);
                    if (isChecked) {
                        adapter.delegate.select(item);
                    } else {
                        adapter.delegate.unSelect(item);
                    }
                }
                break;
            }
            default: {
                RechargeAdapter adapter = (RechargeAdapter) this.adapter;
                RadioHolder h = (RadioHolder) holder;
                // This branch passes the binding position straight to getItem and acts only when
                // the returned package is non-null.
                VipPackage item = (VipPackage) adapter.getItem(h.getBindingAdapterPosition());
                if (item != null) {
                    if (isChecked) {
                        // Radio selection goes through select and deselect rather than a
                        // selectHelper.
                        adapter.select(item);
                    } else {
                        adapter.deselect(item);
                    }
                }
            }
        }
    }
}
