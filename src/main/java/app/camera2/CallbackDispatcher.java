package app.camera2;

import com.chad.library.adapter4.BaseQuickAdapter;

import android.content.Intent;
import android.graphics.Bitmap;
/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
import android.hardware.camera2.CaptureRequest;
*/
import android.net.Uri;
/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
*/
import android.provider.MediaStore;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.Toolbar;

/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
*/
import com.elderex.scanner.MainActivity;
import com.elderex.scanner.activity.ActionActivity;
import com.elderex.scanner.activity.CameraActivity;
import com.elderex.scanner.activity.EditActivity;
import com.elderex.scanner.activity.FilterActivity;
import com.elderex.scanner.activity.MergeFilterActivity;
import com.elderex.scanner.activity.PdfExportActivity;
import com.elderex.scanner.activity.ResultActivity;
import com.elderex.scanner.activity.ScanBrowseActivity;
import com.elderex.scanner.base.BaseDialog;
import com.elderex.scanner.base.BaseScanActivity;
import com.elderex.scanner.database.Folder;
import com.elderex.scanner.util.CollectionUtils;
import com.elderex.scanner.util.ImageUtils;
import com.elderex.scanner.util.UiUtil;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
import java.lang.reflect.Field;
import java.text.DecimalFormat;
*/
import java.util.ArrayList;
/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
import java.util.Collections;
*/
import java.util.List;
/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
import java.util.Set;
*/

import app.adapter.IconLabelAdapter;
import app.adapter.RechargeAdapter;
import app.dialog.ArgumentBuilder;
/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
import app.dispatch.RequestCompleter;
*/
import app.event.TextOption;
import app.holder.RadioHolder;
import app.listener2.PdfExportClick;
import app.photo.info.FileRef;
import app.photo.info.SinglePhotoInfo;
import app.photo.info.SkipHelper;
/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
import app.pipeline.CameraBinder;
import app.pipeline.CameraManagerBase;
import app.pipeline.CroppedImageProxy;
import app.pipeline.DebugLog;
import app.processing.Consumer;
import app.render.RotationTarget;
import app.render.SurfaceOutput;
*/
import app.resources2.StringResIds;
import app.resources2.ViewIds;
import app.scanner.StoragePaths;
import app.listener2.FilterLifecycleObserver;
import app.ui2.ChooseItemDialog;
import app.ui2.LoadingDialog;
import app.ui2.PathChooseDialog;
import app.ui2.PhotoNameSheet;
import app.util2.AppUtils;
import com.elderex.scanner.util.FileUtils;
import pairs.Pair2;
import scanengine.PermissionChecker;

/**
 * Shared implementation of many single-method callbacks; {@code kind} selects which behaviour
 * applies to {@code target}.
 */
public final class CallbackDispatcher implements Toolbar.OnMenuItemClickListener, ActivityResultCallback,
        PathChooseDialog.FolderSelectListener, ChooseItemDialog.OnItemChooseListener, BaseQuickAdapter.OnItemClickListener,
        PhotoNameSheet.OnPhotoNameListener {
   public final int kind;
   public final Object target;

   public CallbackDispatcher(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public void onFolderChosen(Folder folder) {
      EditActivity activity = (EditActivity) this.target;
      // currentFolder is set first because dirPath is read back from it on the next lines.
      activity.currentFolder = folder;
      activity.currentFiles.setFolder_uuid(folder.getUuid());
      activity.currentFiles.setDirPath(activity.currentFolder.getPath());
      activity.pathView.setText(folder.getFile().getName());
   }

   @Override
   public void onItemChosen(FileRef item) {
      PdfExportClick click = (PdfExportClick) this.target;
      click.getClass();
      String path = item.path;
      // A null path throws NullPointerException here. Only "0" and "1" start an export, and any
      // other value is ignored.
      path.getClass();
      switch (path) {
         case "0":
            PdfExportActivity.startExport(click.activity, 3);
            break;
         case "1":
            PdfExportActivity.startExport(click.activity, 4);
            break;
         default:
            break;
      }
   }

   @Override
   public void onActivityResult(Object result) {
      ActionActivity activity = (ActionActivity) this.target;
      List uris = (List) result;
      activity.getClass();
      if (PermissionChecker.isLibLoaded()) {
         // An empty or null list starts no browse screen, but the activity finishes in every
         // branch.
         if (!CollectionUtils.isEmpty(uris)) {
            activity.startActivity(new Intent(activity, ScanBrowseActivity.class).putExtra("CameraFlag", 2)
                    .addFlags(268435456).addFlags(67108864)
                    .putParcelableArrayListExtra("UriList", new ArrayList<>(uris)));
         }
      } else {
         UiUtil.showToastRes(activity, StringResIds.tip_failed_to_load_lib);
      }

      activity.finish();
   }

   @Override
   public void onClick(BaseQuickAdapter adapterView, View view, int position) {
      int selector = this.kind;
      Object receiver = this.target;
      switch (selector) {
         case 26: {
            BaseScanActivity activity = (ResultActivity) receiver;
            activity.getClass();
            if (PermissionChecker.isLibLoaded()) {
               Intent intent = activity.buildIntentTo(CameraActivity.class)
                       .putExtra("CameraFlag", activity.cameraFlag | Integer.MIN_VALUE);
               SkipHelper skipHelper = new SkipHelper();
               skipHelper.launcher = activity.cropLauncher;
               skipHelper.skipIntent = intent;
               // A null result code goes with this skip request, along with the crop launcher and
               // the camera intent.
               skipHelper.resultCode = null;
               activity.skipToNextActivity(skipHelper);
            } else {
               UiUtil.showToastRes(activity, StringResIds.tip_failed_to_load_lib);
            }
            return;
         }
         case 28: {
            IconLabelAdapter adapter = (IconLabelAdapter) receiver;
            adapter.select(adapter.getItem(position));
            return;
         }
         default: {
            RechargeAdapter adapter = (RechargeAdapter) receiver;
            CompoundButton radioButton = ((RadioHolder) adapter.getRecyclerView().getChildViewHolder(view)).radioButton;
            // Tapping anywhere in the row toggles its radio button, not just tapping the button
            // itself.
            radioButton.setChecked(!radioButton.isChecked());
            return;
         }
      }
   }

/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
   @Override
   public boolean matchesName(Object candidate) {
      switch (this.kind) {
         case 15:
            // Kind 15 delegates matching. Otherwise target must be a String and candidate a Field,
            // compared by exact field name.
            return FieldMatcher.matches(this.target, candidate);
         default:
            return ((String) this.target).equals(FieldNames.nameOf((Field) candidate));
      }
   }

   public boolean commitContent(ContentRequest request, int flags, Bundle opts) {
      View view = (View) this.target;
      int sdkInt = Build.VERSION.SDK_INT;
      boolean committed = false;
      // On API 25+ the IME may ask for a read-permission grant before the content is handed over.
      if (sdkInt >= 25 && (flags & 1) != 0) {
         try {
            request.info.requestPermission();
         } catch (Exception e) {
            Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
            return committed;
         }

         Parcelable infoParcelable = (Parcelable) request.info.getInfoParcelable();
         if (opts == null) {
            opts = new Bundle();
         } else {
            // The caller's bundle is copied rather than changed, so the extra added below stays
            // local to this commit.
            opts = new Bundle(opts);
         }

         opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", infoParcelable);
      }

      ContentRequest.ContentInfo info;
      ClipData clip = new ClipData(request.info.getDescription(), new ClipData.Item((info = request.info).getContentUri()));
      ContentInfoCompat.BuilderCompat builder;
      if (sdkInt >= 31) {
         // Source 2 is the same value the legacy builder sets below, so both API paths tag the
         // content with one source.
         builder = new ContentInfoCompat.BuilderCompat31Impl(clip, 2);
      } else {
         ContentInfoCompat.BuilderCompatImpl legacyBuilder = new ContentInfoCompat.BuilderCompatImpl();
         builder = legacyBuilder;
         legacyBuilder.clip = clip;
         legacyBuilder.source = 2;
      }

      builder.setLinkUri(info.getLinkUri());
      builder.setExtras(opts);
      // performReceive returns whatever part of the content the view did not consume. Null means
      // all of it was taken, the only case reported as committed.
      if (ReceiveContent.performReceive(view, builder.build()) == null) {
         committed = true;
      }

      return committed;
   }

   public void applyUpdate(UpdateInfo update) {
      MovePathDialog.onUpdate((MovePathDialog) this.target, update);
   }

   @Override
   public CancellablePropagation apply(Object input) {
      int selector = this.kind;
      Object receiver = this.target;
      switch (selector) {
         case 0: {
            CapturePipeline.TimedCapture timedCapture = (CapturePipeline.TimedCapture) receiver;
            Boolean converged = (Boolean) input;
            timedCapture.getClass();
            CancellablePropagation result;
            // Only a TRUE convergence waits for a capture, bounded by timeoutMs. FALSE or null
            // yields a future that already holds null, so nothing waits.
            if (Boolean.TRUE.equals(converged)) {
               long timeoutMs = timedCapture.timeoutMs;
               ModeAction action = new ModeAction(1);
               Set<CaptureCallback> callbacks = CapturePipeline.captureCallbacks;
               CapturePipeline.ImageCaptureListener listener = new CapturePipeline.ImageCaptureListener(timeoutMs, action);
               timedCapture.camera.addCaptureListener(listener);
               result = listener.propagation;
            } else {
               result = FutureCallbacks.wrap(null);
            }

            return result;
         }
         case 1: {
            CapturePipeline.TorchController torchController = (CapturePipeline.TorchController) receiver;
            Void unused = (Void) input;
            int torchFlag = CapturePipeline.TorchController.torchFlag;
            torchController.getClass();
            ModeAction action = new ModeAction(2);
            long torchDelay = CapturePipeline.TorchController.torchDelay;
            Set<CaptureCallback> callbacks = CapturePipeline.captureCallbacks;
            // The torch path waits on the fixed torchDelay instead of a per-capture timeout.
            CapturePipeline.ImageCaptureListener listener = new CapturePipeline.ImageCaptureListener(torchDelay, action);
            torchController.camera.addCaptureListener(listener);
            return listener.propagation;
         }
         default: {
            CameraBinder binder = (CameraBinder) receiver;
            Void unused = (Void) input;
            androidx.camera.lifecycle.OooO0OO_2 provider = androidx.camera.lifecycle.OooO0OO_2.OooO0o;
            return binder.future;
         }
      }
   }
*/

   @Override
   public boolean onMenuItemClick(MenuItem item) {
      int selector = this.kind;
      boolean handled = true;
      Object receiver = this.target;
      switch (selector) {
         case 20: {
            MainActivity activity = (MainActivity) receiver;
            activity.getClass();
            if (item.getItemId() == ViewIds.item_select_all) {
               EventBus.getDefault().post(new TextOption(6, activity.getReceiverName()));
            } else if (item.getItemId() == ViewIds.item_unselect_all) {
               EventBus.getDefault().post(new TextOption(7, activity.getReceiverName()));
            } else if (item.getItemId() == ViewIds.item_label) {
               EventBus.getDefault().post(new TextOption(3, activity.getReceiverName()));
            } else if (item.getItemId() == ViewIds.item_move) {
               EventBus.getDefault().post(new TextOption(4, activity.getReceiverName()));
            } else if (item.getItemId() == ViewIds.item_delete) {
               EventBus.getDefault().post(new TextOption(5, activity.getReceiverName()));
            }
            // Returns false even after posting, so the click is never reported as consumed. An id
            // not listed here posts nothing.
            return false;
         }
         case 23: {
            FilterActivity activity = (FilterActivity) receiver;
            activity.getClass();
            if (item.getItemId() == ViewIds.item_share) {
               String tempDir;
               // The temp name comes from the current milliseconds, so two shares in the same
               // millisecond get the same file.
               File file = new File(tempDir = StoragePaths.tempDir, System.currentTimeMillis() + ".jpg");
               FileUtils.createFile(file);
               // The .nomedia marker sits in the same temp directory, so share copies stay out of
               // media scans.
               FileUtils.createFile(new File(tempDir, ".nomedia"));
               SinglePhotoInfo photo = (SinglePhotoInfo) activity.displayAdapter.getItem(activity.getCurrentPosition());
               if (photo != null) {
                  BaseDialog dialog = new LoadingDialog(activity,
                          ArgumentBuilder.build(new Pair2<>("LoadingContentRes", StringResIds.generating_share)));
                  dialog.showDialog();
                  // The copy runs off the main thread and the loading dialog stays up while it
                  // does.
                  new Thread(new TaskRunnable(activity, photo, file, dialog, 4)).start();
               }
            } else {
               handled = false;
            }
            return handled;
         }
         default: {
            MergeFilterActivity activity = (MergeFilterActivity) receiver;
            activity.getClass();
            if (item.getItemId() == ViewIds.item_share) {
               String tempDir;
               File file = new File(tempDir = StoragePaths.tempDir, System.currentTimeMillis() + ".jpg");
               FileUtils.createFile(file);
               FileUtils.createFile(new File(tempDir, ".nomedia"));
               try {
                  Bitmap bitmap = MediaStore.Images.Media.getBitmap(activity.getContentResolver(),
                          Uri.fromFile(activity.mergeData.getFile()));
                  // If no app can take the share, the temp file is deleted and a snackbar shown,
                  // so nothing is left behind.
                  if (!AppUtils.shareImage(activity,
                          ImageUtils.saveBitmapToMediaStore(activity.getContentResolver(), bitmap, file))) {
                     UiUtil.showSnackbarWithRes(activity.toolbar, StringResIds.can_not_find_share_app, 1000, StringResIds.knew);
                     FileUtils.deleteFile(file);
                  } else {
                     activity.getLifecycle().addObserver(new FilterLifecycleObserver(file, 0));
                  }
               } catch (IOException e) {
                  Log.e("IdentityFilterActivity", "initToolbar: 图片读取失败", e);
                  UiUtil.showSnackbarWithActionText(activity.contentChild,
                          activity.getString(StringResIds.failed_to_share) + ": "
                                  + activity.getString(StringResIds.failed_to_read_image), 1500,
                          StringResIds.knew);
               }
            } else {
               handled = false;
            }
            return handled;
         }
      }
   }
}
