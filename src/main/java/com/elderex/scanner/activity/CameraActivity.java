/*
 * Runs the scanning camera screen, which combines a CameraX preview, frame analysis and still
 * capture with gallery import, for the modes 1, 2 and 4 held in the low three bits of cameraFlag.
 * onCreate binds views, listeners and the mode switcher, then asks for the camera provider. Picked
 * images become SinglePhotoInfo entries in the shared photoInfoList and are processed on executor.
 * refreshUi derives the visible controls, overlay mask and mode switcher from that list, so it
 * must run after the list changes. In ID-card mode pendingMergeCrops counts outstanding crops,
 * mergePhotos folds the first two entries into one MergePhotoInfo, and onNoNextActivity picks the
 * next screen by mode.
 */
package com.elderex.scanner.activity;

import com.elderex.scanner.util.CollectionUtils;
import app.pipeline.DispatchTask;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.camera.core.AspectRatio;
import androidx.camera.core.Camera;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.datepicker.LambdaClickListener;
import com.google.android.material.imageview.ShapeableImageView;
import com.elderex.scanner.base.BaseScanActivity;
import com.elderex.scanner.customview.CameraOverlayView;
import com.elderex.scanner.util.ScanUtil;
import com.elderex.scanner.util.UiUtil;

import app.util2.AppUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;


import app.savedstate.LifecycleEventDispatcher;

import app.listener2.CameraCallback;
import app.listener2.CameraClearClickListener;
import app.listener2.CameraMenuListener;
import app.listener2.CameraRunnable;
import app.listener2.CameraToggleClickListener;
import app.listener2.CaptureClickListener;
import app.listener2.CaptureTask;
import app.listener2.FocusScrollListener;
import app.listener2.ModeClickListener;
import app.listener2.ThreadPoolResetCallback;

import app.resources2.DrawableRes;
import app.resources2.IndexedLongClickListener;
import app.resources2.LayoutRes;
import app.resources2.StringResIds;
import app.resources2.ViewIds;

import app.adapter.ShootModeAdapter;

import app.imageops.MergeManager;

import app.photo.info.MergePhotoInfo;
import app.photo.info.PhotoInfo;
import app.photo.info.SinglePhotoInfo;

import app.event.StopEvent;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class CameraActivity extends BaseScanActivity {

    public static final int INITIAL_MODE;

    // 成员变量
    public Group modeGroup;
    public ImageView shutterButton;
    public MaterialButton photoAlbumButton;
    public OrientationEventListener orientationListener;
    public Group photoAlbumGroup;
    public Group thumbnailGroup;
    public MaterialButton exitModeButton;
    /** Crops of the two-photo mode that have not yet finished; the last one to finish merges. */
    public final AtomicInteger pendingMergeCrops = new AtomicInteger();
    // 消息 106：隐藏缩放提示
    public final Handler hintHandler = new Handler(Looper.myLooper()) {
        // The handler runs on the looper of the thread that constructs the activity, so zoomText
        // is changed on that thread; 106 is the only message code it acts on.
        @Override
        public final void handleMessage(Message message) {
            super.handleMessage(message);
            // INVISIBLE, so the zoom label keeps its place in the layout.
            if (message.what == 106) {
                zoomText.setVisibility(View.INVISIBLE);
            }
        }
    };
    public PreviewView previewView;
    public RecyclerView modeRecycler;
    /**
     * Attached to modeRecycler in onCreate as its snap helper.
     */
    public CameraScrollerFactory modeSnapHelper;
    /**
     * Holds either every mode or only the current one; refreshUi switches between the two as
     * photos come and go.
     */
    public ShootModeAdapter modeAdapter;
    public ImageView testImage;
    public ShapeableImageView thumbnailView;
    public TextView zoomText;
    public TextView badgeText;
    public CameraOverlayView overlayView;

    public ActivityResultLauncher<PickVisualMediaRequest> pickSingleLauncher;
    public ActivityResultLauncher<PickVisualMediaRequest> pickMultipleLauncher;
    public ActivityResultLauncher<PickVisualMediaRequest> pickImageLauncher;

    /**
     * These fields are read in onCreate and refreshUi, so they must be bound before either runs.
     */
    @Override
    public final void initViews() {
        super.initViews();
        previewView = (PreviewView)this.findViewById(ViewIds.pv_camera);
        overlayView = (CameraOverlayView)this.findViewById(ViewIds.overlayView);
        modeRecycler = (RecyclerView)this.findViewById(ViewIds.rv_mode);
        modeGroup = (Group)this.findViewById(ViewIds.group_mode);
        shutterButton = (ImageView)this.findViewById(ViewIds.btn_shutter);
        photoAlbumButton = (MaterialButton)this.findViewById(ViewIds.btn_photoAlbum);
        testImage = (ImageView)this.findViewById(ViewIds.iv_test);
        photoAlbumGroup = (Group)this.findViewById(ViewIds.group_photoAlbum);
        thumbnailView = (ShapeableImageView)this.findViewById(ViewIds.iv_thumbnail);
        zoomText = (TextView)this.findViewById(ViewIds.tv_zoom);
        badgeText = (TextView)this.findViewById(ViewIds.tv_badge);
        thumbnailGroup = (Group)this.findViewById(ViewIds.group_thumbnail);
        exitModeButton = (MaterialButton)this.findViewById(ViewIds.btn_exitMode);
    }

    /**
     * Replaces the base toolbar handlers with this screen's navigation and menu listeners;
     * onCreate calls this explicitly.
     */
    @Override
    public final void initToolbarNavigation() {
        super.initToolbarNavigation();
        this.toolbar.setNavigationOnClickListener(new LambdaClickListener(this, 5));
        this.toolbar.setOnMenuItemClickListener(new CameraMenuListener(this, 3));
    }

    @Override
    public final int getLayoutId() {
        return LayoutRes.activity_camera;
    }

    @Override
    public final String getStorageKey() {
        return "Scan";
    }

    /**
     * Registers the three gallery pickers and their callbacks; the Activity Result API requires
     * this before the activity reaches STARTED.
     */
    @Override
    public final void registerLaunchers() {
        super.registerLaunchers();
        // 有相册应用时用 ACTION_PICK，否则退回默认选择器
        ActivityResultContracts.PickVisualMedia singleContract = new ActivityResultContracts.PickVisualMedia() {
            @Override
            public final Intent createIntent(android.content.Context activity, PickVisualMediaRequest request) {
                // resolveActivity returns null when no app handles ACTION_PICK for images, and
                // then the library's own photo-picker intent is used.
                Intent intent = new Intent("android.intent.action.PICK").setType("image/*");
                return intent.resolveActivity(CameraActivity.this.getPackageManager()) == null
                        ? super.createIntent(activity, request) : intent;
            }
        };
        pickSingleLauncher = registerForActivityResult(singleContract, new CameraCallback(this, 0));
        ActivityResultContracts.PickMultipleVisualMedia multipleContract = new ActivityResultContracts.PickMultipleVisualMedia() {
            @Override
            public final Intent createIntent(android.content.Context activity, PickVisualMediaRequest request) {
                // ALLOW_MULTIPLE asks the gallery app for several images; whether it is honoured
                // depends on that app.
                Intent intent = new Intent("android.intent.action.PICK").setType("image/*")
                        .putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
                return intent.resolveActivity(CameraActivity.this.getPackageManager()) == null
                        ? super.createIntent(activity, request) : intent;
            }
        };
        pickMultipleLauncher = registerForActivityResult(multipleContract, new CameraMenuListener(this, 0));
        // The argument 2 sets the maximum selection when the system photo picker is the one shown.
        ActivityResultContracts.PickMultipleVisualMedia limitedContract = new ActivityResultContracts.PickMultipleVisualMedia(2) {
            @Override
            public final Intent createIntent(android.content.Context activity, PickVisualMediaRequest request) {
                Intent intent = new Intent("android.intent.action.PICK").setType("image/*")
                        .putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
                return intent.resolveActivity(CameraActivity.this.getPackageManager()) == null
                        ? super.createIntent(activity, request) : intent;
            }
        };
        pickImageLauncher = registerForActivityResult(limitedContract, new CameraCallback(this, 1));
        resultLauncher = new CameraMenuListener(this, 1);
    }

    /**
     * Turns picked URIs into new SinglePhotoInfo entries in photoInfoList and queues a processing
     * task for each on executor. The branch depends on the mode bits. A null or empty list does
     * nothing, and any mode other than 1, 2 or 4 matches no branch and leaves everything
     * unchanged.
     */
    public final void onPhotosPicked(List<Uri> uriSet) {
        if (CollectionUtils.isEmpty(uriSet)) {
            return;
        }

        int mode = this.cameraFlag & 7;
        // Single mode keeps one photo: the list is emptied and only the first URI is used, even if
        // several were picked. This branch does not call refreshUi.
        if (mode == 1) {
            this.photoInfoList.clear();

            // 提取并处理第一张图片 URI
            Uri uri = uriSet.get(0);
            String uuid = UiUtil.randomUuid();
            // Each new entry carries only a random uuid and the source URI; edit, filter,
            // watermark and recognition fields start empty.
            SinglePhotoInfo photo = new SinglePhotoInfo();
            photo.uuid = uuid;
            photo.name = null;
            photo.originWH = null;
            photo.originUri = uri;
            photo.smartCoords = null;
            photo.editCoords = null;
            photo.scalePoints = null;
            photo.editRotation = 0;
            photo.editWH = null;
            photo.editFile = null;
            Log.i("SinglePhotoInfo", "build: 构建null");
            photo.filterType = 0;
            photo.filterFile = null;
            photo.waterMarkText = null;
            photo.waterMarkFile = null;
            photo.textRecog = null;

            executor.execute(new CaptureTask(this, uri, photo, 0));
            this.photoInfoList.add(photo);

        } else if (mode == 2) {
            // 多图导入：逐个加入队列
            for (Uri uri : uriSet) {
                String uuid = UiUtil.randomUuid();
                SinglePhotoInfo photo = new SinglePhotoInfo();
                photo.uuid = uuid;
                photo.name = null;
                photo.originWH = null;
                photo.originUri = uri;
                photo.smartCoords = null;
                photo.editCoords = null;
                photo.scalePoints = null;
                photo.editRotation = 0;
                photo.editWH = null;
                photo.editFile = null;
                Log.i("SinglePhotoInfo", "build: 构建null");
                photo.filterType = 0;
                photo.filterFile = null;
                photo.waterMarkText = null;
                photo.waterMarkFile = null;
                photo.textRecog = null;

                // Each URI gets its own task, so processing may finish in any order, but entries
                // join photoInfoList in pick order.
                executor.execute(new DispatchTask(this, uri, photo, 6));
                this.photoInfoList.add(photo);
            }
            // refreshUi runs once after the loop so the badge and thumbnail reflect the whole
            // batch.
            this.refreshUi();
        } else if (mode == 4) {
            // 证件模式：不足两张且尚未合并时才导入
            if (CollectionUtils.sizeOf(photoInfoList) < 2
                    && !(CollectionUtils.first(photoInfoList) instanceof MergePhotoInfo)) {
                // Entry requires fewer than two photos and no merged entry at the front. Every
                // picked URI is then added, so one existing photo plus two picked gives three
                // entries.
                for (Uri uri : uriSet) {
                    String uuid = UiUtil.randomUuid();
                    SinglePhotoInfo photo = new SinglePhotoInfo();
                    photo.uuid = uuid;
                    photo.name = null;
                    photo.originWH = null;
                    photo.originUri = uri;
                    photo.smartCoords = null;
                    photo.editCoords = null;
                    photo.scalePoints = null;
                    photo.editRotation = 0;
                    photo.editWH = null;
                    photo.editFile = null;
                    Log.i("SinglePhotoInfo", "build: 构建null");
                    photo.filterType = 0;
                    photo.filterFile = null;
                    photo.waterMarkText = null;
                    photo.waterMarkFile = null;
                    photo.textRecog = null;
                    this.photoInfoList.add(photo);
                    // Raised before submission, so the count already includes this crop by the
                    // time its task can run and decrement it.
                    pendingMergeCrops.incrementAndGet();
                    executor.execute(new CaptureTask(this, uri, photo, 1));
                }
            }
            // Also runs when the import was refused, which keeps the views in step with the list.
            this.refreshUi();
        }
    }

    /**
     * Chooses the follow-up screen by mode: 1 opens CropActivity, 2 ScanBrowseActivity and 4
     * MergeFilterActivity, each through cropLauncher with launchWithStack. Any other mode returns
     * without launching.
     */
    @Override
    public final void onNoNextActivity() {
        int mode = this.cameraFlag & 7;
        if (mode == 1) {
            super.launchWithStack(this.cropLauncher, this.buildIntentTo(CropActivity.class));
        } else if (mode == 2) {
            super.launchWithStack(this.cropLauncher, this.buildIntentTo(ScanBrowseActivity.class));
        } else {
            if (mode != 4) {
                return;
            }

            super.launchWithStack(this.cropLauncher, this.buildIntentTo(MergeFilterActivity.class));
        }

    }
    public boolean isMultiMode;

    /**
     * Builds the 4:3 frame-analysis use case and stores it in imageCapture, the field the
     * orientation listener rotates. STRATEGY_KEEP_ONLY_LATEST drops frames that arrive while the
     * analyzer is busy, so work never queues behind the camera.
     */
    public final void initDetector() {
        ImageAnalysis manager = new ImageAnalysis.Builder()
                .setTargetAspectRatio(AspectRatio.RATIO_4_3)
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .build();
        this.imageCapture = manager;

        // A single thread delivers frames to CameraCallback(this, 4) one at a time and in order.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        CameraCallback presetCallback = new CameraCallback(this, 4);
        manager.setAnalyzer(executor, presetCallback);

    }

    /**
     * Creates the Preview use case and points it at previewView's surface; it shows nothing until
     * it is bound to a camera.
     */
    public final void bindPreview() {
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        Preview imp = new Preview.Builder().build();
        this.preview = imp;
        this.preview.setSurfaceProvider(this.previewView.getSurfaceProvider());
    }

    /**
     * Walks photoInfoList and collects at most the first two SinglePhotoInfo items, skipping other
     * types. It wraps them in a new MergePhotoInfo and builds the collage through MergeManager,
     * then makes the merged entry the list's only item. Example: [A, B] becomes [M] with
     * M.elementPhotoInfos = [A, B]; with only [A], M holds just A.
     */
    public final void mergePhotos() {
        int count = Math.min(2, CollectionUtils.sizeOf(this.photoInfoList));

        // 提取前两张照片的实际列表
        Iterator iterator = this.photoInfoList.iterator();
        ArrayList<SinglePhotoInfo> pair = new ArrayList<SinglePhotoInfo>();
        while (pair.size() < 2 && iterator.hasNext()) {
            Object photo = iterator.next();
            if (photo instanceof SinglePhotoInfo) {
                pair.add((SinglePhotoInfo) photo);
            }
        }

        String uuid = UiUtil.randomUuid();
        MergePhotoInfo merged = new MergePhotoInfo();
        merged.waterMarkText = null;
        merged.waterMarkFile = null;
        merged.uuid = uuid;
        merged.name = null;
        merged.originUri = null;
        merged.originWH = null;
        merged.elementPhotoInfos = pair;

        new MergeManager(this, merged).buildCollage();

        this.photoInfoList.clear();
        // With the merged entry first in the list, onPhotosPicked refuses further ID-card imports.
        this.photoInfoList.add(merged);
    }

    /**
     * Rebuilds the controls from cameraFlag and photoInfoList. Mode 1 shows the album button and
     * hides the thumbnail and exit button unconditionally. Modes 2 and 4 show the album button
     * only while the list is empty and the thumbnail only once it is not. Other modes change
     * nothing.
     */
    public final void refreshUi() {
        int mode = this.cameraFlag & 7;
        if (mode != 1) {
            if (mode == 2) {
                this.updateGridlines();
                // 0 and 8 are View.VISIBLE and View.GONE, so exactly one of the album and
                // thumbnail groups is shown.
                this.photoAlbumGroup.setVisibility(CollectionUtils.isEmpty((Collection) this.photoInfoList) ? 0 : 8);
                this.thumbnailGroup.setVisibility(CollectionUtils.isEmpty((Collection) this.photoInfoList) ? 8 : 0);
                MaterialButton exitButton = this.exitModeButton;
                // The exit button needs at least one photo and a clear top bit in cameraFlag, the
                // same bit that hides the mode switcher in onCreate.
                boolean showExit = !CollectionUtils.isEmpty(this.photoInfoList)
                        && (0x80000000 & this.cameraFlag) == 0;
                exitButton.setVisibility(showExit ? View.VISIBLE : View.GONE);
                TextView badge = this.badgeText;
                Collection photos = this.photoInfoList;
                // A null list shows 0.
                badge.setText((CharSequence) String.valueOf(photos == null ? 0 : photos.size()));

                this.overlayView.setMaskType(0);
                if (!CollectionUtils.isEmpty(this.photoInfoList)) {
                    // Shows the entry that CollectionUtils.getOrNull returns for -1. The current
                    // image serves as placeholder, so the thumbnail does not blank while Glide
                    // loads.
                    PhotoInfo photo = (PhotoInfo) CollectionUtils.getOrNull(-1, this.photoInfoList);
                    Glide.with(this).load(photo.originUri)
                            .placeholder(this.thumbnailView.getDrawable()).into(this.thumbnailView);
                } else {
                    this.thumbnailView.setImageBitmap(null);
                }

                ShootModeAdapter adapter;
                // While photos exist, the switcher is cut down to the current mode alone. Once the
                // list empties, a switcher holding one item or fewer gets every mode back and
                // scrolls to this mode. The size check skips the reset when the full list is
                // already shown.
                if (!CollectionUtils.isEmpty(this.photoInfoList)) {
                    adapter = this.modeAdapter;
                    List idCard = CollectionUtils.asList(new Integer[]{2});
                    adapter.setItems(idCard);
                } else if (this.modeAdapter.getItemCount() <= 1) {
                    adapter = this.modeAdapter;
                    adapter.setItems(adapter.getModes());
                    this.modeRecycler.scrollToPosition(this.modeAdapter.getItems().indexOf(2));
                }
            } else if (mode == 4) {
                this.updateGridlines();
                this.photoAlbumGroup.setVisibility(CollectionUtils.isEmpty((Collection) this.photoInfoList) ? 0 : 8);
                this.thumbnailGroup.setVisibility(CollectionUtils.isEmpty((Collection) this.photoInfoList) ? 8 : 0);
                MaterialButton exitButton = this.exitModeButton;
                boolean showExit = !CollectionUtils.isEmpty(this.photoInfoList)
                        && (0x80000000 & this.cameraFlag) == 0;
                exitButton.setVisibility(showExit ? View.VISIBLE : View.GONE);
                TextView badge = this.badgeText;
                Collection photos = this.photoInfoList;
                badge.setText((CharSequence) String.valueOf(photos == null ? 0 : photos.size()));

                CameraOverlayView overlay = this.overlayView;
                // Before the first photo the hint asks for the head side, and after it for the
                // emblem side.
                String hint = this.getString(CollectionUtils.isEmpty(photoInfoList) ? StringResIds.please_shoot_idcard_head : StringResIds.please_shoot_idcard_emblem);
                // The mask type and hint are written straight to the fields, so invalidate is
                // needed to redraw.
                overlay.maskType = 1;
                overlay.hintText = hint;
                overlay.invalidate();
                if (!CollectionUtils.isEmpty(this.photoInfoList)) {
                    PhotoInfo photo = (PhotoInfo) CollectionUtils.getOrNull(-1, this.photoInfoList);
                    Glide.with(this).load(photo.originUri)
                            .placeholder(this.thumbnailView.getDrawable()).into(this.thumbnailView);
                } else {
                    this.thumbnailView.setImageBitmap(null);
                }

                ShootModeAdapter adapter;
                if (!CollectionUtils.isEmpty(this.photoInfoList)) {
                    adapter = this.modeAdapter;
                    List idCard = CollectionUtils.asList(new Integer[]{4});
                    adapter.setItems(idCard);
                } else if (this.modeAdapter.getItemCount() <= 1) {
                    adapter = this.modeAdapter;
                    adapter.setItems(adapter.getModes());
                    this.modeRecycler.scrollToPosition(this.modeAdapter.getItems().indexOf(4));
                }
            }
        } else {
            // Single mode has no thumbnail flow, so the album button stays reachable and the plain
            // mask is used.
            this.updateGridlines();
            this.photoAlbumGroup.setVisibility(View.VISIBLE);
            this.thumbnailGroup.setVisibility(View.GONE);
            this.exitModeButton.setVisibility(View.GONE);
            this.overlayView.setMaskType(0);
        }
    }
    /**
     * Gridlines are off in ID-card mode whatever the stored preference. Otherwise they follow the
     * "gridlines" key, which reads as true when unset. The overlay and toolbar icon change
     * together, so the toolbar menu must already contain item_gridlines.
     */
    public final void updateGridlines() {
        boolean gridlinesEnabled = !this.isIdCardMode()
                && this.kvStore.decodeBool("gridlines", true);
        Log.i("CameraActivity", "updateGridlines: 更新参考线为" + gridlinesEnabled);
        this.overlayView.setGridlines(gridlinesEnabled);
        MenuItem menuItem = this.toolbar.getMenu().findItem(ViewIds.item_gridlines);
        menuItem.setIcon(gridlinesEnabled ? DrawableRes.ic_grid_3x3 : DrawableRes.ic_grid_3x3_off);
    }
    public Preview preview;
    public Camera cameraController;
    /**
     * Holds the ImageAnalysis built in initDetector.
     */
    public ImageAnalysis imageCapture;
    /**
     * Holds the ImageCapture built in initCameraSelector.
     */
    public ImageCapture imageAnalysis;

    /**
     * Builds the 4:3 still-capture use case, favouring shutter latency over image quality, and
     * stores it in imageAnalysis.
     */
    public final void initCameraSelector() {
        this.imageAnalysis = new ImageCapture.Builder()
                .setTargetAspectRatio(AspectRatio.RATIO_4_3)
                .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                .build();


    }


    /**
     * Back is held only when the screen was opened to return to a caller (NextActivity is "Return"
     * or ForeActivity is set) and executor still has running tasks. Otherwise the photo list is
     * returned with result code -1, RESULT_OK, and the screen closes.
     */
    @Override
    public final void onBackPressed() {
        boolean handling = TextUtils.equals(this.getIntent().getStringExtra("NextActivity"), "Return") || !TextUtils.isEmpty(this.getIntent().getStringExtra("ForeActivity"));
        if (!handling || this.executor.getActiveCount() <= 0) {
            this.setResult(-1, this.putPhotoInfoList());
            super.onBackPressed();
        } else {
            // The snackbar shows for 1000 ms and the activity stays open until back is pressed
            // again.
            UiUtil.showSnackbarWithRes(this.contentChild, StringResIds.tip_wait_crop_handle, 1000, StringResIds.knew);
        }

    }

    @Override
    public final void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // App directories are created only on a fresh start: no saved state, no photos yet, and
        // not opened to return to a caller.
        if (savedState == null && CollectionUtils.isEmpty(this.photoInfoList) && !TextUtils.equals(this.getIntent().getStringExtra("NextActivity"), "Return")) {
            ScanUtil.createAppDirectories();
        }
        // The launching intent is cloned and stored inside itself once. The hasExtra check keeps
        // the first copy on re-creation, and cloning before putExtra keeps this extra out of the
        // copy.
        if (!this.getIntent().hasExtra("BeginIntent")) {
            this.getIntent().putExtra("BeginIntent", (Intent) this.getIntent().clone());
        }

        this.orientationListener = new OrientationEventListener(this) {
            @Override
            public final void onOrientationChanged(int angle) {
                // -1 is OrientationEventListener.ORIENTATION_UNKNOWN, reported when the device
                // lies flat; it leaves every rotation as it was.
                if (angle != -1) {
                    // Angles map to Surface rotation constants: 45–135 gives 3, 135–225 gives 2,
                    // 225–315 gives 1, and anything else gives 0. Boundary angles take the earlier
                    // branch, so 135 gives 3; a phone turned to 90 degrees yields 3.
                    int rotation = 0;
                    if (45 <= angle && angle <= 135) {
                        rotation = 3;
                    } else if (135 <= angle && angle <= 225) {
                        rotation = 2;
                    } else if (225 <= angle && angle <= 315) {
                        rotation = 1;
                    }

                    ImageAnalysis controlImp = CameraActivity.this.imageCapture;
                    // Null until initDetector has run, so earlier events skip the analysis use
                    // case.
                    if (controlImp != null) {
                        controlImp.setTargetRotation(rotation);
                    }

                    ImageCapture analysis = CameraActivity.this.imageAnalysis;
                    if (analysis != null) {
                        // ID card mode pins capture and the overlay to rotation 1 whatever way
                        // the phone is held, so the card frame does not turn.
                        analysis.setTargetRotation(CameraActivity.this.isIdCardMode() ? 1 : rotation);
                    }

                    CameraActivity.this.overlayView.setTargetRotation(CameraActivity.this.isIdCardMode() ? 1 : rotation);
                }
            }
        };
        getLifecycle().addObserver(new LifecycleEventDispatcher(this, 1));
        this.initToolbarNavigation();
        // The provider arrives asynchronously; CameraRunnable(this, future, 0) runs on the main
        // thread once the future completes.
        ListenableFuture<ProcessCameraProvider> future = ProcessCameraProvider.getInstance(this);
        future.addListener(new CameraRunnable(this, future, 0), ContextCompat.getMainExecutor(this));
        this.overlayView.setFocusListener(new CameraMenuListener(this, 2));
        this.overlayView.setZoomListener(new CameraCallback(this, 2));
        this.shutterButton.setOnClickListener(new CaptureClickListener(this));
        this.photoAlbumButton.setOnClickListener(new ModeClickListener(this));
        this.thumbnailView.setOnClickListener(new CameraToggleClickListener(this));
        this.thumbnailView.setOnLongClickListener(new IndexedLongClickListener(this, 1));
        this.exitModeButton.setOnClickListener(new CameraClearClickListener(this));
        this.modeAdapter = new ShootModeAdapter();
        this.modeRecycler.setAdapter(this.modeAdapter);
        ShootModeAdapter modeAdapter = this.modeAdapter;
        modeAdapter.setItems(modeAdapter.getModes());
        // Highlights the mode given by the low three bits of cameraFlag.
        this.modeAdapter.select(this.cameraFlag & 7);
        // A set top bit in cameraFlag hides the switcher while keeping its space in the layout.
        this.modeGroup.setVisibility((0x80000000 & this.cameraFlag) != 0 ? View.INVISIBLE : View.VISIBLE);
        modeAdapter.setOnItemClickListener(new CameraCallback(this, 3));
        modeAdapter.addListener(new ThreadPoolResetCallback(this));
        // Side padding of (screen width − 80 dp) / 2 lets an 80 dp item at either end reach the
        // centre. For example, a 1080 px screen at density 2.75 gives (1080 − 220) / 2 = 430 px
        // per side.
        int sidePadding = (int) ((float) (this.getResources().getDisplayMetrics().widthPixels - AppUtils.dpToPx(this, 80.0F)) / 2.0F);
        this.modeRecycler.setPadding(sidePadding, 0, sidePadding, 0);
        this.modeSnapHelper = new CameraScrollerFactory(this);
        this.modeSnapHelper.attachToRecyclerView(this.modeRecycler);
        this.modeRecycler.addOnScrollListener(new FocusScrollListener(this));
        // Runs last because it reads modeAdapter and the views set up above.
        this.refreshUi();
    }

    /**
     * Re-runs refreshUi so the views match the state the restore brought back.
     */
    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        refreshUi();
    }

    /**
     * Runs on the main thread because of ThreadMode.MAIN; only a StopEvent of type 4 closes this
     * screen, and other types are ignored.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScanEvent(StopEvent event) {
        if (event.type == 4) {
            this.finish();
        }
    }

    static {
        // 0 matches none of the modes 1, 2 or 4 handled above.
        INITIAL_MODE = 0;
    }
}
