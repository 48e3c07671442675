/*
 * Routes clicks from a per-file popup menu to move, edit, rename, delete, detail and save-to-album
 * actions, for whichever of three list adapters created the menu. The constructor stores the
 * adapter, the row's view holder and a context as plain objects, and onMenuItemClick casts them
 * back according to kind before acting. Each click looks up the file again from the holder's
 * current binding position and checks image permission through PermissionUtil. It then opens a
 * dialog, starts EditActivity or copies the image into the media store. The three branches run the
 * same steps and differ only in adapter type, the folders given to the move dialog, the number
 * passed to FolderSelectListener and how a save failure is reported.
 */
package app.preview;

/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
import app.camera.CameraHandle;
import app.camera.StateObservable;

import app.common.ActionArgsBuilder;
import app.common.CancelSignal;
*/

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.elderex.scanner.activity.EditActivity;
import com.elderex.scanner.base.BaseActivity;
import com.elderex.scanner.database.Files;
import com.elderex.scanner.database.Folder;
import com.elderex.scanner.util.MediaStoreUtils;
import com.elderex.scanner.util.PermissionUtil;
import com.elderex.scanner.util.UiUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;
*/

import com.elderex.scanner.util.FileUtils;

import app.util2.AppUtils;

import app.resources2.StringResIds;

import app.resources2.ViewIds;

import app.holder.FileItemHolder;

import app.dialog.DialogFactory;

import app.ui2.FileDetailDialog;
import app.ui2.PathChooseDialog;

import app.dialog.ArgumentBuilder;
import app.dialog.DialogHolder;

import pairs.Pair2;

import app.data2.FolderDataSource;

import app.scanner.StoragePaths;

import app.adapter.FileSearchAdapter;
import app.adapter.FolderPictureAdapter;
import app.adapter.FolderSelectListener;
import app.adapter.RecentPictureAdapter;

// ============ 3 个列表适配器的文件菜单项点击（由 kind 区分）============
public final class FileMenuHandler implements PopupMenu.OnMenuItemClickListener {
    /**
     * kind selects how the three untyped fields are read in onMenuItemClick. A value of 2 means
     * RecentPictureAdapter, 3 means FileSearchAdapter, and any other value means
     * FolderPictureAdapter.
     */
    public final int kind;
    /**
     * Held as Object so one listener class can serve all three adapter types; it must be the
     * adapter type that matches kind, or the cast in onMenuItemClick throws ClassCastException on
     * the first click.
     */
    public final Object adapter;
    /**
     * Must be a FileItemHolder for every kind; only its binding adapter position is read, and only
     * when a menu item is clicked.
     */
    public final Object viewHolder;
    /**
     * Must be a Context for every kind; it starts EditActivity and is given to the rename, delete,
     * detail and move-listener objects, while permission checks and the save path use the
     * adapter's own context instead.
     */
    public final Object context;

    /**
     * Nothing is checked or cast here, so an argument that does not match kind only fails once a
     * menu item is clicked.
     */
    public FileMenuHandler(Object adapter, Object viewHolder, Object context, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.context = context;
    }

/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
    @Override
    public final void onCancel() {
        // Here adapter holds an optional cancel callback, viewHolder holds the transition, and
        // context holds a completion runnable.
        Runnable cancelCallback = (Runnable) this.adapter;
        OooOo_2 transition = (OooOo_2) this.viewHolder;
        Runnable completeRunnable = (Runnable) this.context;
        // With no callback, the transition is cancelled first and completion runs after it. With a
        // callback, only the callback runs and the transition is left untouched.
        if (cancelCallback == null) {
            transition.cancel();
            completeRunnable.run();
        } else {
            cancelCallback.run();
        }
    }

*/
/*
    public final void OooO0O0() {
        PreviewView$OooO00o previewCallback = (PreviewView$OooO00o) this.adapter;
        OooO00o_2 streamObserver = (OooO00o_2) this.viewHolder;
        CameraHandle camera = (CameraHandle) this.context;
        AtomicReference reference = previewCallback.this$0.Ooooo00;
        // 仅当当前活动观察者仍是该观察者时才清除，并将状态置为 IDLE
        do {
            // The loop ends without touching the state once another observer has been installed. A
            // newer observer is therefore never cleared or set to IDLE.
            if (reference.compareAndSet(streamObserver, null)) {
                streamObserver.OooO00o(PreviewView.StreamState.IDLE);
                break;
            }
        } while (reference.get() == streamObserver);
        // The pending future is cancelled with false, so a running task is not interrupted. The
        // field is then cleared, so a repeated call skips this step.
        Future future = streamObserver.OooO0o0;
        if (future != null) {
            future.cancel(false);
            streamObserver.OooO0o0 = null;
        }
        StateObservable observable = (StateObservable) camera.getStateObservable();
        // The observer is removed and disabled while the observers lock is held. The follow-up
        // work is handed to the shared executor instead of running under the lock.
        synchronized (observable.observers) {
            StateObservable.ObserverAdapter observerAdapter = (StateObservable.ObserverAdapter) observable.observers.remove(streamObserver);
            if (observerAdapter != null) {
                observerAdapter.enabled.set(false);
                CommonUtils.getExecutor().execute(new androidx.appcompat.app.Oooo0_2(observable, observerAdapter, 20));
            }
        }
    }
*/

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Each branch returns true for any of the six handled item ids, even when the permission
        // check fails and nothing is shown. It returns false for any other id or when no file is
        // found at the holder's position, so the menu sees the click as not consumed.
        switch (kind) {
            case 2: {
                // For kind 2 the adapter is a RecentPictureAdapter; the holder and context casts
                // are the same in all three branches.
                var adapter = (RecentPictureAdapter) this.adapter;
                var holder = (FileItemHolder) this.viewHolder;
                var context = (Context) this.context;
                // The position is read at click time, not when the menu was built. When
                // getItem gives null, the click is left unconsumed.
                int position = holder.getBindingAdapterPosition();
                // A position of RecyclerView.NO_POSITION, which a holder reports when it is no
                // longer bound, is passed to getItem as it is, so that method decides whether it
                // yields null.
                Files file = (Files) adapter.getItem(position);
                if (file == null) return false;

                // Every editing action passes a third argument to requestImagePermission that is
                // true exactly when the backing java.io.File cannot be written; the action runs
                // only if the call returns true.
                if (item.getItemId() == ViewIds.item_move) {
                    if (PermissionUtil.requestImagePermission((BaseActivity) adapter.getContext(), StringResIds.move_file, !file.getFile().canWrite())) {
                        FolderDataSource dataSource = new FolderDataSource();
                        // The folder record for the all-documents directory is looked up through a
                        // fresh FolderDataSource and passed as both folder arguments of the move
                        // dialog.
                        Folder folder = dataSource.getFolderByPath(StoragePaths.allDocumentsDir);
                        PathChooseDialog dialog = new PathChooseDialog((Activity) adapter.getContext(),
                                ArgumentBuilder.build(new Pair2<>("Action", "Action_MovePath")),
                                folder, folder);
                        // The dialog takes a read-only list that here always holds exactly this
                        // one file; requireNonNull cannot throw because a null file already
                        // returned false above.
                        List<Files> selectedFiles = new ArrayList<>(1);
                        selectedFiles.add(Objects.requireNonNull(file));
                        dialog.files = Collections.unmodifiableList(selectedFiles);
                        // The trailing 0 marks this branch to FolderSelectListener; the search
                        // branch passes 1 and the folder branch passes 2.
                        dialog.selectListener = new FolderSelectListener(context, file, 0);
                        dialog.show();
                    }
                } else if (item.getItemId() == ViewIds.item_edit) {
                    if (PermissionUtil.requestImagePermission((BaseActivity) adapter.getContext(), StringResIds.edit_file, !file.getFile().canWrite())) {
                        // Only the file's UUID travels in the intent, under the FilesUUID key; the
                        // Files object itself is not put into it.
                        Intent intent = new Intent(adapter.getContext(), EditActivity.class);
                        intent.putExtra("FilesUUID", file.getUuid());
                        context.startActivity(intent);
                    }
                } else if (item.getItemId() == ViewIds.item_rename) {
                    if (PermissionUtil.requestImagePermission((BaseActivity) adapter.getContext(), StringResIds.rename_file, !file.getFile().canWrite())) {
                        // 复制文件记录（不带识别文本）供重命名对话框使用
                        Files fileToUpdate = new Files();
                        // Fields are copied one setter at a time onto a new Files, so the rename
                        // dialog gets its own Files object rather than the adapter's item; any
                        // field added to Files later has to be added to this list too.
                        fileToUpdate.setId(file.getId());
                        fileToUpdate.setUuid(file.getUuid());
                        fileToUpdate.setCreateTime(file.getCreateTime());
                        fileToUpdate.setUpdateTime(file.getUpdateTime());
                        fileToUpdate.setDel(file.isDel());
                        fileToUpdate.setDeleteTime(file.getDeleteTime());
                        fileToUpdate.setFolder_uuid(file.getFolder_uuid());
                        fileToUpdate.setDirPath(file.getDirPath());
                        fileToUpdate.setFilename(file.getFilename());
                        fileToUpdate.setUriId(file.getUriId());
                        fileToUpdate.setUriType(file.getUriType());
                        fileToUpdate.setSyncFlag(file.getSyncFlag());
                        fileToUpdate.setFileModifyTime(file.getFileModifyTime());
                        fileToUpdate.setSize(file.getSize());
                        fileToUpdate.setFile(file.getFile());
                        fileToUpdate.setLabels(file.getLabels());
                        // Only the recognized text is dropped; the match text on the next line is
                        // still carried over.
                        fileToUpdate.setRecogText(null);
                        fileToUpdate.setMatchRecogText(file.getMatchRecogText());
                        fileToUpdate.setKeepUpdateTime(file.isKeepUpdateTime());
                        // The copy is given to the rename dialog, while the name shown in the
                        // input below is taken from the original record.
                        DialogHolder holderDialog = DialogFactory.renameFileDialog(context, fileToUpdate);
                        holderDialog.show();
                        String oldFileName = FileUtils.getBaseName(file.getFilename());
                        // The input is filled only after show() returns, with the base name that
                        // FileUtils.getBaseName derives from the stored filename.
                        holderDialog.input.setText(oldFileName);
                        // The selection index is the length of the text AppUtils.getTrimmedText
                        // returns for the input, which sets a single cursor position rather than
                        // selecting a range.
                        holderDialog.input.setSelection(AppUtils.getTrimmedText(holderDialog.input).length());
                    }
                } else if (item.getItemId() == ViewIds.item_delete) {
                    if (PermissionUtil.requestImagePermission((BaseActivity) adapter.getContext(), StringResIds.delete_file, !file.getFile().canWrite())) {
                        // The delete dialog receives the adapter's RecyclerView together with the
                        // file.
                        DialogFactory.deleteFileDialog(context, adapter.getRecyclerView(), file).show();
                    }
                } else if (item.getItemId() == ViewIds.item_detail) {
                    // Showing details only checks permission through hasImagePermission, with no
                    // writability flag, unlike the other five actions.
                    if (PermissionUtil.hasImagePermission((Activity) adapter.getContext(), StringResIds.get_file_detail)) {
                        new FileDetailDialog(context, file).showDialog();
                    }
                } else if (item.getItemId() == ViewIds.item_save) {
                    // Saving passes false instead of the writability flag, because the file is
                    // only read here through an input stream.
                    if (PermissionUtil.requestImagePermission((BaseActivity) adapter.getContext(), StringResIds.save_to_photo_album, false)) {
                        // The new image's name is the current epoch time in milliseconds; for
                        // example a time of 1234567 gives savedImagesDir + "/1234567.jpg", so two
                        // saves in the same millisecond would produce the same path.
                        String path = StoragePaths.savedImagesDir + "/" + System.currentTimeMillis() + ".jpg";
                        // try-with-resources closes the stream once insertion ends or fails;
                        // openInputStream may return null, in which case nothing is inserted and
                        // no toast is shown.
                        try (InputStream is = adapter.getContext().getContentResolver().openInputStream(file.buildUri())) {
                            if (is != null) {
                                MediaStoreUtils.insertImage(adapter.getContext(), path, is);
                                UiUtil.showToastRes(adapter.getContext(), StringResIds.pic_saved_to_photo_album);
                            }
                        } catch (IOException e) {
                            Log.e("RecentDocRVAdapter", "onCreateViewHolder: 图片保存失败", e);
                            UiUtil.showToastRes(adapter.getContext(), StringResIds.failed_to_save_pic);
                        }
                    }
                } else {
                    // Any item id outside the six handled ones leaves the click unconsumed.
                    return false;
                }
                return true;
            }
            // For kind 3 the adapter is a FileSearchAdapter; every step matches the kind 2 branch
            // except the move listener number and the log tag.
            case 3: {
                var adapter = (FileSearchAdapter) this.adapter;
                var holder = (FileItemHolder) this.viewHolder;
                var context = (Context) this.context;
                int position = holder.getBindingAdapterPosition();
                // As in the kind 2 branch, the file comes from the position read at click time,
                // and a null item leaves the click unconsumed.
                Files file = (Files) adapter.getItem(position);
                if (file == null) return false;

                if (item.getItemId() == ViewIds.item_move) {
                    if (PermissionUtil.requestImagePermission((BaseActivity) adapter.getContext(), StringResIds.move_file, !file.getFile().canWrite())) {
                        FolderDataSource dataSource = new FolderDataSource();
                        // The move dialog again starts from the all-documents folder record,
                        // passed as both folder arguments.
                        Folder folder = dataSource.getFolderByPath(StoragePaths.allDocumentsDir);
                        PathChooseDialog dialog = new PathChooseDialog((Activity) adapter.getContext(),
                                ArgumentBuilder.build(new Pair2<>("Action", "Action_MovePath")),
                                folder, folder);
                        List<Files> selectedFiles = new ArrayList<>(1);
                        selectedFiles.add(Objects.requireNonNull(file));
                        dialog.files = Collections.unmodifiableList(selectedFiles);
                        // The trailing 1 marks the search branch to FolderSelectListener.
                        dialog.selectListener = new FolderSelectListener(context, file, 1);
                        dialog.show();
                    }
                } else if (item.getItemId() == ViewIds.item_edit) {
                    if (PermissionUtil.requestImagePermission((BaseActivity) adapter.getContext(), StringResIds.edit_file, !file.getFile().canWrite())) {
                        Intent intent = new Intent(adapter.getContext(), EditActivity.class);
                        intent.putExtra("FilesUUID", file.getUuid());
                        context.startActivity(intent);
                    }
                } else if (item.getItemId() == ViewIds.item_rename) {
                    if (PermissionUtil.requestImagePermission((BaseActivity) adapter.getContext(), StringResIds.rename_file, !file.getFile().canWrite())) {
                        // 复制文件记录（不带识别文本）供重命名对话框使用
                        Files fileToUpdate = new Files();
                        fileToUpdate.setId(file.getId());
                        fileToUpdate.setUuid(file.getUuid());
                        fileToUpdate.setCreateTime(file.getCreateTime());
                        fileToUpdate.setUpdateTime(file.getUpdateTime());
                        fileToUpdate.setDel(file.isDel());
                        fileToUpdate.setDeleteTime(file.getDeleteTime());
                        fileToUpdate.setFolder_uuid(file.getFolder_uuid());
                        fileToUpdate.setDirPath(file.getDirPath());
                        fileToUpdate.setFilename(file.getFilename());
                        fileToUpdate.setUriId(file.getUriId());
                        fileToUpdate.setUriType(file.getUriType());
                        fileToUpdate.setSyncFlag(file.getSyncFlag());
                        fileToUpdate.setFileModifyTime(file.getFileModifyTime());
                        fileToUpdate.setSize(file.getSize());
                        fileToUpdate.setFile(file.getFile());
                        fileToUpdate.setLabels(file.getLabels());
                        // The copy for the rename dialog again drops only the recognized text.
                        fileToUpdate.setRecogText(null);
                        fileToUpdate.setMatchRecogText(file.getMatchRecogText());
                        fileToUpdate.setKeepUpdateTime(file.isKeepUpdateTime());
                        DialogHolder holderDialog = DialogFactory.renameFileDialog(context, fileToUpdate);
                        holderDialog.show();
                        String oldFileName = FileUtils.getBaseName(file.getFilename());
                        holderDialog.input.setText(oldFileName);
                        holderDialog.input.setSelection(AppUtils.getTrimmedText(holderDialog.input).length());
                    }
                } else if (item.getItemId() == ViewIds.item_delete) {
                    if (PermissionUtil.requestImagePermission((BaseActivity) adapter.getContext(), StringResIds.delete_file, !file.getFile().canWrite())) {
                        DialogFactory.deleteFileDialog(context, adapter.getRecyclerView(), file).show();
                    }
                } else if (item.getItemId() == ViewIds.item_detail) {
                    if (PermissionUtil.hasImagePermission((Activity) adapter.getContext(), StringResIds.get_file_detail)) {
                        new FileDetailDialog(context, file).showDialog();
                    }
                } else if (item.getItemId() == ViewIds.item_save) {
                    if (PermissionUtil.requestImagePermission((BaseActivity) adapter.getContext(), StringResIds.save_to_photo_album, false)) {
                        // The save path is built from the epoch milliseconds, as in the kind 2
                        // branch.
                        String path = StoragePaths.savedImagesDir + "/" + System.currentTimeMillis() + ".jpg";
                        try (InputStream is = adapter.getContext().getContentResolver().openInputStream(file.buildUri())) {
                            if (is != null) {
                                MediaStoreUtils.insertImage(adapter.getContext(), path, is);
                                UiUtil.showToastRes(adapter.getContext(), StringResIds.pic_saved_to_photo_album);
                            }
                        } catch (IOException e) {
                            // The failure is logged under the DocSearchRVAdapter tag, then the
                            // same failure toast as in the other branches is shown.
                            Log.e("DocSearchRVAdapter", "onCreateViewHolder: 图片保存失败", e);
                            UiUtil.showToastRes(adapter.getContext(), StringResIds.failed_to_save_pic);
                        }
                    }
                } else {
                    return false;
                }
                return true;
            }
            // Any kind other than 2 or 3, such as 0, 1 or a negative value, lands here and casts
            // the adapter to FolderPictureAdapter.
            default: {
                var adapter = (FolderPictureAdapter) this.adapter;
                var holder = (FileItemHolder) this.viewHolder;
                var context = (Context) this.context;
                int position = holder.getBindingAdapterPosition();
                Files file = (Files) adapter.getItem(position);
                // A null file here also returns false before any permission check or dialog is
                // started.
                if (file == null) return false;

                if (item.getItemId() == ViewIds.item_move) {
                    if (PermissionUtil.requestImagePermission((BaseActivity) adapter.getContext(), StringResIds.move_file, !file.getFile().canWrite())) {
                        // Unlike the other two branches, the move dialog gets the adapter's own
                        // folder and currentFolder fields instead of a fresh lookup of the
                        // all-documents folder.
                        PathChooseDialog dialog = new PathChooseDialog((Activity) adapter.getContext(),
                                ArgumentBuilder.build(new Pair2<>("Action", "Action_MovePath")),
                                adapter.folder, adapter.currentFolder);
                        List<Files> selectedFiles = new ArrayList<>(1);
                        selectedFiles.add(Objects.requireNonNull(file));
                        dialog.files = Collections.unmodifiableList(selectedFiles);
                        // The trailing 2 marks the folder branch to FolderSelectListener.
                        dialog.selectListener = new FolderSelectListener(context, file, 2);
                        dialog.show();
                    }
                } else if (item.getItemId() == ViewIds.item_edit) {
                    if (PermissionUtil.requestImagePermission((BaseActivity) adapter.getContext(), StringResIds.edit_file, !file.getFile().canWrite())) {
                        Intent intent = new Intent(adapter.getContext(), EditActivity.class);
                        intent.putExtra("FilesUUID", file.getUuid());
                        context.startActivity(intent);
                    }
                } else if (item.getItemId() == ViewIds.item_rename) {
                    if (PermissionUtil.requestImagePermission((BaseActivity) adapter.getContext(), StringResIds.rename_file, !file.getFile().canWrite())) {
                        // 复制文件记录（不带识别文本）供重命名对话框使用
                        Files fileToUpdate = new Files();
                        fileToUpdate.setId(file.getId());
                        fileToUpdate.setUuid(file.getUuid());
                        fileToUpdate.setCreateTime(file.getCreateTime());
                        fileToUpdate.setUpdateTime(file.getUpdateTime());
                        fileToUpdate.setDel(file.isDel());
                        fileToUpdate.setDeleteTime(file.getDeleteTime());
                        fileToUpdate.setFolder_uuid(file.getFolder_uuid());
                        fileToUpdate.setDirPath(file.getDirPath());
                        fileToUpdate.setFilename(file.getFilename());
                        fileToUpdate.setUriId(file.getUriId());
                        fileToUpdate.setUriType(file.getUriType());
                        fileToUpdate.setSyncFlag(file.getSyncFlag());
                        fileToUpdate.setFileModifyTime(file.getFileModifyTime());
                        fileToUpdate.setSize(file.getSize());
                        fileToUpdate.setFile(file.getFile());
                        fileToUpdate.setLabels(file.getLabels());
                        // The rename copy drops only the recognized text, as in the other two
                        // branches.
                        fileToUpdate.setRecogText(null);
                        fileToUpdate.setMatchRecogText(file.getMatchRecogText());
                        fileToUpdate.setKeepUpdateTime(file.isKeepUpdateTime());
                        DialogHolder holderDialog = DialogFactory.renameFileDialog(context, fileToUpdate);
                        holderDialog.show();
                        String oldFileName = FileUtils.getBaseName(file.getFilename());
                        holderDialog.input.setText(oldFileName);
                        holderDialog.input.setSelection(AppUtils.getTrimmedText(holderDialog.input).length());
                    }
                } else if (item.getItemId() == ViewIds.item_delete) {
                    if (PermissionUtil.requestImagePermission((BaseActivity) adapter.getContext(), StringResIds.delete_file, !file.getFile().canWrite())) {
                        DialogFactory.deleteFileDialog(context, adapter.getRecyclerView(), file).show();
                    }
                } else if (item.getItemId() == ViewIds.item_detail) {
                    if (PermissionUtil.hasImagePermission((Activity) adapter.getContext(), StringResIds.get_file_detail)) {
                        new FileDetailDialog(context, file).showDialog();
                    }
                } else if (item.getItemId() == ViewIds.item_save) {
                    if (PermissionUtil.requestImagePermission((BaseActivity) adapter.getContext(), StringResIds.save_to_photo_album, false)) {
                        // The save path uses the same millisecond naming as the other branches.
                        String path = StoragePaths.savedImagesDir + "/" + System.currentTimeMillis() + ".jpg";
                        try (InputStream is = adapter.getContext().getContentResolver().openInputStream(file.buildUri())) {
                            if (is != null) {
                                MediaStoreUtils.insertImage(adapter.getContext(), path, is);
                                UiUtil.showToastRes(adapter.getContext(), StringResIds.pic_saved_to_photo_album);
                            }
                        } catch (IOException e) {
                            // The failure goes to standard error through printStackTrace rather
                            // than Log, then the same failure toast is shown.
                            e.printStackTrace();
                            UiUtil.showToastRes(adapter.getContext(), StringResIds.failed_to_save_pic);
                        }
                    }
                } else {
                    return false;
                }
                return true;
            }
        }
    }
}
