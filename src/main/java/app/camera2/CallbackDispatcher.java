package app.camera2;

import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.camera2.CaptureRequest;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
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
import com.elderex.scanner.util.EventHandler;
import com.elderex.scanner.util.ImageUtils;
import com.elderex.scanner.util.UiUtil;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import app.adapter.IconLabelAdapter;
import app.adapter.RechargeAdapter;
import app.dialog.ArgumentBuilder;
import app.dispatch.RequestCompleter;
import app.event.TextOption;
import app.holder.RadioHolder;
import app.listener2.PdfExportClick;
import app.photo.info.FileRef;
import app.photo.info.SinglePhotoInfo;
import app.photo.info.SkipHelper;
import app.pipeline.CameraBinder;
import app.pipeline.CameraManagerBase;
import app.pipeline.CroppedImageProxy;
import app.pipeline.DebugLog;
import app.processing.Consumer;
import app.render.RotationTarget;
import app.render.SurfaceOutput;
import app.resources2.StringResIds;
import app.resources2.ViewIds;
import app.scanner.StoragePaths;
import app.sharing.ShareRequest;
import app.ui2.ChooseItemDialog;
import app.ui2.LoadingDialog;
import app.ui2.PathChooseDialog;
import app.ui2.PhotoNameSheet;
import app.util2.AppUtils;
import app.webdav2.EventBus;
import cameraimpl.CaptureCallback;
import cameraimpl.CaptureSettings;
import cameraimpl.DeferrableSurface;
import cameraimpl.ImageReaderProxy;
import cameraimpl.RequestBuilder;
import cameraimpl.SortHolder;
import camerautil.CompleterUtils;
import captureconfig.CaptureConfig;
import concurrent.CaptureListeners;
import fileutil.FileUtils;
import future.FutureCallbacks;
import future.Supplier;
import inputcontent.CommitCallback;
import inputcontent.ContentRequest;
import libloader.PermissionChecker;
import listenable.CancellablePropagation;
import matchers.DragHandleCheck;
import matchers.NameMatcher;
import pairs.Pair2;
import reflection.FieldMatcher;
import reflection.FieldNames;
import requestoptions.CaptureRequestOptions;
import viewcallbackhost.BaseFragment2;
import viewcompat.ContentInfoCompat;
import viewcompat.ReceiveContent;

/**
 * Shared implementation of many single-method callbacks; {@code kind} selects which behaviour
 * applies to {@code target}.
 */
public final class CallbackDispatcher implements CaptureListeners.CompleterResolver, QQClickListener.ClickCallback,
        androidx.lifecycle.o00O0O_2, CameraManagerBase.ImageListener, Consumer.Listener, CommitCallback,
        NameMatcher, DragHandleCheck, Toolbar.OnMenuItemClickListener, androidx.activity.result.OooO0O0_2,
        PathChooseDialog.FolderSelectListener, ChooseItemDialog.OnItemChooseListener, BaseFragment2.PopupListener,
        PhotoNameSheet.OnPhotoNameListener, Supplier, ImageReaderProxy.OnImageAvailable {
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
   public void OooO0O0(Object result) {
      ActionActivity activity = (ActionActivity) this.target;
      List uris = (List) result;
      int defaultIndex = ActionActivity.defaultIndex;
      activity.getClass();
      if (PermissionChecker.isLibLoaded()) {
         // An empty or null list starts no browse screen, but the activity finishes in every
         // branch.
         if (!EventHandler.isEmpty(uris)) {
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
   public boolean canDragHandle(View view) {
      BottomSheetDragHandleView handleView = (BottomSheetDragHandleView) this.target;
      int unused = BottomSheetDragHandleView.OoooooO;
      return handleView.OooO0O0();
   }

   @Override
   public void onCaptureCompleted(ImageReaderProxy imageReader) {
      switch (this.kind) {
         case 0: {
            ZslControl zslControl = (ZslControl) this.target;
            zslControl.getClass();

            // acquireLatestImage can throw IllegalStateException, for example after the reader is
            // closed. The frame is then logged and dropped, and a null image (no new frame) is
            // skipped.
            try {
               androidx.camera.core.OooO0o_2 image = imageReader.acquireLatestImage();
               if (image != null) {
                  zslControl.imageSink.onImage(image);
               }
            } catch (IllegalStateException e) {
               DebugLog.error("ZslControlImpl", "Failed to acquire latest image IllegalStateException = " + e.getMessage());
            }
            return;
         }
         default: {
            androidx.camera.core.OooO_2 reader = (androidx.camera.core.OooO_2) this.target;
            // The counter is raised under reader.OooO00o before OooOO0O runs, and that call is
            // made outside the lock.
            synchronized (reader.OooO00o) {
               reader.OooO0OO++;
            }

            reader.OooOO0O(imageReader);
            return;
         }
      }
   }

   @Override
   public void OooO0o(Object value) {
      ((ValueRelay.Sink) this.target).accept(value);
   }

   @Override
   public String describeTask(CaptureListeners.CaptureListener completer) {
      // The returned string only labels the completer for debugging. Cases 8, 9, 10 and default
      // just store the completer so the owner can complete it later.
      switch (this.kind) {
         case 0: {
            CaptureResultMatcher matcher = (CaptureResultMatcher) this.target;
            matcher.getClass();
            androidx.appcompat.app.Oooo0_2 task = new androidx.appcompat.app.Oooo0_2(matcher, completer, 2);
            matcher.executor.execute(task);
            return "updateSessionConfigAsync";
         }
         case 3: {
            CapturePipeline.PreCaptureController controller = (CapturePipeline.PreCaptureController) this.target;
            AutoFocusOwner autoFocus = controller.camera.autoFocus;
            if (!autoFocus.active) {
               CompleterUtils.failWith("Camera is not active.", completer);
            } else {
               RequestBuilder.Builder builder = new RequestBuilder.Builder();
               builder.regions = autoFocus.meteringRegions;
               builder.enabled = true;
               CaptureSettings settings = CaptureSettings.create();
               CaptureRequest.Key<Integer> key = CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER;
               // 1 is CONTROL_AE_PRECAPTURE_TRIGGER_START, which asks the camera to start an
               // auto-exposure precapture sequence.
               Integer trigger = 1;
               settings.set(CaptureConfig.keyOf(key), trigger);
               builder.addConfig(new CaptureConfig(SortHolder.build(settings)));
               builder.setCallback(new PreCaptureCallback(completer));
               autoFocus.session.submit(Collections.singletonList(builder.build()));
            }

            // This is set even when the camera is inactive and the completer has already failed,
            // so the state reads as triggered either way.
            controller.state.triggered = true;
            return "AePreCapture";
         }
         case 4:
            ((CapturePipeline.TorchController) this.target).camera.torch.enableTorch(completer, true);
            return "TorchOn";
         case 6: {
            CaptureRequestOptions options = (CaptureRequestOptions) this.target;
            options.getClass();
            androidx.appcompat.app.Oooo0_2 task = new androidx.appcompat.app.Oooo0_2(options, completer, 10);
            options.executor.execute(task);
            return "addCaptureRequestOptions";
         }
         case 8:
            ((RequestCompleter) this.target).future = completer;
            return "CaptureCompleteFuture";
         case 9: {
            DeferrableSurface surface = (DeferrableSurface) this.target;
            // The termination listener is written under the surface's own lock, so readers holding
            // that lock see it.
            synchronized (surface.lock) {
               surface.terminationListener = completer;
            }

            return "DeferrableSurface-termination(" + surface + ")";
         }
         case 10: {
            RotationTarget.SettableFutureHolder holder = (RotationTarget.SettableFutureHolder) this.target;
            holder.completer = completer;
            return "SettableFuture hashCode: " + holder.hashCode();
         }
         default:
            ((SurfaceOutput) this.target).closeFuture = completer;
            return "SurfaceOutputImpl close future complete";
      }
   }

   @Override
   public void onSessionError(CroppedImageProxy image) {
      CameraManagerBase.ImageListener listener = (CameraManagerBase.ImageListener) this.target;
      CameraManagerBase.DefaultImageListener defaultListener = CameraManagerBase.DEFAULT_LISTENER;
      listener.onSessionError(image);
   }

   @Override
   public void onDetached() {
   }

   @Override
   public void onItemClick(BaseFragment2 adapterView, View view, int position) {
      int selector = this.kind;
      Object receiver = this.target;
      switch (selector) {
         case 26: {
            BaseScanActivity activity = (ResultActivity) receiver;
            int defaultFlag = ResultActivity.DEFAULT_FLAG;
            activity.getClass();
            if (PermissionChecker.isLibLoaded()) {
               Intent intent = activity.buildIntentTo(CameraActivity.class)
                       .putExtra("CameraFlag", activity.cameraFlag | Integer.MIN_VALUE);
               androidx.activity.result.OooO0o_2 launcher = activity.cropLauncher;
               SkipHelper skipHelper = new SkipHelper();
               skipHelper.launcher = (androidx.activity.result.OooO0OO_2<Intent>) (androidx.activity.result.OooO0OO_2) launcher;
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
            int noIcon = IconLabelAdapter.NO_ICON;
            adapter.bindPair((Pair2<Integer, Integer>) adapter.items.get(position));
            return;
         }
         default: {
            BaseFragment2 adapter = (RechargeAdapter) receiver;
            DecimalFormat priceFormat = RechargeAdapter.PRICE_FORMAT;
            CompoundButton radioButton = ((RadioHolder) adapter.getHolderHelper().findHolder(view)).radioButton;
            // Tapping anywhere in the row toggles its radio button, not just tapping the button
            // itself.
            radioButton.setChecked(!radioButton.isChecked());
            return;
         }
      }
   }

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

   @Override
   public boolean onMenuItemClick(MenuItem item) {
      int selector = this.kind;
      boolean handled = true;
      Object receiver = this.target;
      switch (selector) {
         case 20: {
            MainActivity activity = (MainActivity) receiver;
            int initialState = MainActivity.INITIAL_STATE;
            activity.getClass();
            if (item.getItemId() == ViewIds.item_select_all) {
               EventBus.getInstance().post(new TextOption(6, activity.getReceiverName()));
            } else if (item.getItemId() == ViewIds.item_unselect_all) {
               EventBus.getInstance().post(new TextOption(7, activity.getReceiverName()));
            } else if (item.getItemId() == ViewIds.item_label) {
               EventBus.getInstance().post(new TextOption(3, activity.getReceiverName()));
            } else if (item.getItemId() == ViewIds.item_move) {
               EventBus.getInstance().post(new TextOption(4, activity.getReceiverName()));
            } else if (item.getItemId() == ViewIds.item_delete) {
               EventBus.getInstance().post(new TextOption(5, activity.getReceiverName()));
            }
            // Returns false even after posting, so the click is never reported as consumed. An id
            // not listed here posts nothing.
            return false;
         }
         case 23: {
            FilterActivity activity = (FilterActivity) receiver;
            int defaultFlag = FilterActivity.DEFAULT_FLAG;
            activity.getClass();
            if (item.getItemId() == ViewIds.item_share) {
               String tempDir;
               // The temp name comes from the current milliseconds, so two shares in the same
               // millisecond get the same file.
               File file = new File(tempDir = StoragePaths.tempDir, System.currentTimeMillis() + ".jpg");
               FileUtils.createFile(file);
               // The .nomedia marker sits in the same temp directory, so share copies stay out of
               // media scans.
               FileUtils.createNoMedia(new File(tempDir, ".nomedia"));
               SinglePhotoInfo photo = (SinglePhotoInfo) activity.displayAdapter.getItem(activity.getCurrentPosition());
               if (photo != null) {
                  BaseDialog dialog = new LoadingDialog(activity,
                          ArgumentBuilder.build(new Pair2<>("LoadingContentRes", StringResIds.generating_share)));
                  dialog.showDialog();
                  // The copy runs off the main thread and the loading dialog stays up while it
                  // does.
                  new Thread(new FileCopyTask(activity, photo, file, dialog, 4)).start();
               }
            } else {
               handled = false;
            }
            return handled;
         }
         default: {
            MergeFilterActivity activity = (MergeFilterActivity) receiver;
            int defaultPosition = MergeFilterActivity.DEFAULT_POSITION;
            activity.getClass();
            if (item.getItemId() == ViewIds.item_share) {
               String tempDir;
               File file = new File(tempDir = StoragePaths.tempDir, System.currentTimeMillis() + ".jpg");
               FileUtils.createFile(file);
               FileUtils.createNoMedia(new File(tempDir, ".nomedia"));
               try {
                  Bitmap bitmap = MediaStore.Images.Media.getBitmap(activity.getContentResolver(),
                          Uri.fromFile(activity.mergeData.getFile()));
                  // If no app can take the share, the temp file is deleted and a snackbar shown,
                  // so nothing is left behind.
                  if (!AppUtils.canResolve(activity,
                          ImageUtils.saveBitmapToMediaStore(activity.getContentResolver(), bitmap, file))) {
                     UiUtil.showSnackbarWithRes(activity.toolbar, StringResIds.can_not_find_share_app, 1000, StringResIds.knew);
                     FileUtils.deleteFile(file);
                  } else {
                     activity.shareLauncher.launch(new ShareRequest(file, 3));
                  }
               } catch (IOException e) {
                  Log.e("IdentityFilterActivity", "initToolbar: 图片读取失败", e);
                  UiUtil.showSnackbarWithText(activity.rootView,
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
