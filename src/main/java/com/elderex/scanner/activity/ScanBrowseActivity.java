/*
 * Shows a scanned document's pages in a horizontal RecyclerView that snaps to one page at a time,
 * followed by one extra blank "add" page. The page counter and the action buttons are refreshed
 * from the snapped adapter position. That same position is passed on as "PhotoPosition" to the
 * next screen. Images passed in as "UriList" are appended as new pages, and each one is handed to
 * a background task behind a shared loading dialog. The result sent back on exit is the photo list
 * built by the base class.
 */
package com.elderex.scanner.activity;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.IntentCompat;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.datepicker.LambdaClickListener;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.elderex.scanner.base.BaseScanActivity;
import com.elderex.scanner.util.CollectionUtils;
import com.elderex.scanner.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

import app.listener2.FilterDialogClickListener;
import app.listener2.ScanBrowseResultHandler;
import app.listener2.AddPhotoClick;
import app.listener2.CurrentPhotoClick;
import app.listener2.CropLaunchClick;
import app.listener2.FilterLaunchClick;
import app.listener2.BrowseScrollListener;
import app.listener2.ItemClickListener;
import app.listener2.ScanBrowseCallback;
import app.listener2.ScanBrowseClickListener;
import app.listener2.ItemClickListener2;

import app.resources2.ColorRes;
import app.resources2.ViewIds;
import app.resources2.StringResIds;
import app.resources2.LayoutRes;

import app.adapter.ScanAdapter;

import app.holder.DeletableImageHolder;

import app.dialog.ArgumentBuilder;

import app.picker.ImagePickContract;
import app.picker.MultiImagePickContract;

import app.ui2.LoadingDialog;

import app.photo.info.PhotoInfo;
import app.photo.info.SinglePhotoInfo;

import app.event.StopEvent;

import org.greenrobot.eventbus.Subscribe;

import app.listener2.ScanBrowseTask;


import pairs.Pair2;


import org.greenrobot.eventbus.ThreadMode;

/**
 * Browse screen for scanned pages; the base class supplies photoInfoList, executor, the launchers
 * it declares and putPhotoInfoList.
 */
public class ScanBrowseActivity extends BaseScanActivity {

    // 状态变量
    public static final int DEFAULT_POSITION = 0;
    public int pendingIndex;

    // UI组件
    public RecyclerView recyclerView;
    public MaterialButton prevPageButton;
    public TextView pageText;
    public MaterialButton nextPageButton;
    public MaterialButton replaceButton;
    public MaterialButton deleteButton;
    public MaterialButton editButton;
    public MaterialButton filterButton;
    public MaterialButton nextItemButton;

    // 适配器
    public ScanAdapter contentAdapter;
    /**
     * Created and attached in onCreate; getCurrentPosition, and so updatePageInfo,
     * updateButtonStates and buildIntentTo, must not run before then.
     */
    public PagerSnapHelper pagerSnapHelper;

    /**
     * Assigned in registerLaunchers together with the two launchers below.
     */
    public ActivityResultLauncher<PickVisualMediaRequest> pickMediaLauncher;
    public ActivityResultLauncher<Intent> openDocumentLauncher;
    public ActivityResultLauncher<PickVisualMediaRequest> pickFolderLauncher;


    @Override
    public final void initViews() {
        super.initViews();
        recyclerView = findViewById(ViewIds.rv_browse);
        prevPageButton = findViewById(ViewIds.btn_page_pre);
        pageText = findViewById(ViewIds.tv_page);
        nextPageButton = findViewById(ViewIds.btn_page_next);
        replaceButton = findViewById(ViewIds.btn_replace);
        deleteButton = findViewById(ViewIds.btn_delete);
        editButton = findViewById(ViewIds.btn_edit);
        filterButton = findViewById(ViewIds.btn_filter);
        nextItemButton = findViewById(ViewIds.btn_next);
    }

    @Override
    public final int getLayoutId() {
        return LayoutRes.activity_browse_scan;
    }

    @Override
    public final void configureImmersionBar(ImmersionBar builder) {
        // The navigation bar is first set to black and then overwritten with the black23 color
        // resource; the later assignment wins, while the status bar stays black.
        com.gyf.immersionbar.BarParams barParams = builder.getBarParams();
        barParams.statusBarColor = Color.BLACK;
        barParams.navigationBarColor = Color.BLACK;
        int color = getResources().getColor(ColorRes.black23);
        builder.getBarParams().navigationBarColor = color;
    }

    @Override
    public final void registerLaunchers() {
        // Activity result launchers have to be registered before the activity is started, so every
        // registration happens in this hook.
        super.registerLaunchers();

        ActivityResultContracts.StartActivityForResult openDocumentContract = new ActivityResultContracts.StartActivityForResult();
        openDocumentLauncher = registerForActivityResult(
                openDocumentContract,
                new ScanBrowseResultHandler(this, 0)
        );

        ImagePickContract pickMediaContract = new ImagePickContract();
        pickMediaLauncher = registerForActivityResult(
                pickMediaContract,
                new ScanBrowseCallback(this, 0)
        );

        ActivityResultContracts.StartActivityForResult pickFolderContract = new ActivityResultContracts.StartActivityForResult();
        registerForActivityResult(
                pickFolderContract,
                new ScanBrowseResultHandler(this, 1)
        );

        MultiImagePickContract pickFolderNativeContract = new MultiImagePickContract();
        pickFolderLauncher = registerForActivityResult(
                pickFolderNativeContract,
                new ScanBrowseCallback(this, 1)
        );

        resultLauncher = new ScanBrowseResultHandler(this, 2);
    }

    @Override
    public final Intent buildIntentTo(Class<?> nextActivity) {
        // Uses the same "PhotoPosition" key that onCreate reads, so the next screen opens on the
        // page shown now; the value is -1 when no page is snapped.
        return super.buildIntentTo(nextActivity)
                .putExtra("PhotoPosition", getCurrentPosition());
    }

    /**
     * PagerSnapHelper finds the child view it would snap to, and the position comes from the
     * merged ConcatAdapter; the blank add page therefore reports an index equal to
     * contentAdapter's item count.
     */
    public final int getCurrentPosition() {
        View attachedView = pagerSnapHelper.findSnapView(recyclerView.getLayoutManager());
        if (attachedView != null) {
            return recyclerView.getChildViewHolder(attachedView).getAbsoluteAdapterPosition();
        }
        return -1;
    }

    @Override
    public final void onNoNextActivity() {
        // When no further step follows, the current page is sent on to ResultActivity through the
        // base class's cropLauncher.
        launchWithStack(cropLauncher, buildIntentTo(ResultActivity.class));
    }

    // 删除确认对话框
    public final void showDeleteDialog(int targetPosition) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
        builder.setTitle(StringResIds.hint);
        builder.setMessage(StringResIds.message_delete_photo);
        builder.setNegativeButton(StringResIds.cancel, null);
        builder.setPositiveButton(
                StringResIds.delete,
                new FilterDialogClickListener(this, targetPosition, 1)
        );
        builder.show();
    }

    /**
     * 页数信息
     */
    public final void updatePageInfo() {
        // Worked example with 3 photos: on position 1 the text is "2/3", both buttons are on and
        // the alpha is 1. On the add page (position 3) currentPage is 4, so the text is clamped to
        // "3/3", faded to 0.3, and next is disabled.
        int adapterCount = contentAdapter.getItemCount();
        int currentPage = getCurrentPosition() + 1;
        pageText.setText(Math.min(currentPage, adapterCount) + "/" + adapterCount);
        pageText.setAlpha((currentPage <= adapterCount) ? 1.0f : 0.3f);
        prevPageButton.setEnabled(currentPage != 1);
        nextPageButton.setEnabled(currentPage <= adapterCount);
    }

    /**
     * 更新按钮组合状态
     */
    public final void updateButtonStates() {
        // Only the blank add page at index == item count fails isRealPage, so the page actions are
        // greyed out there.
        int currentPosition = getCurrentPosition();
        int adapterCount = contentAdapter.getItemCount();
        boolean isRealPage = currentPosition < adapterCount;

        replaceButton.setEnabled(isRealPage);
        deleteButton.setEnabled(isRealPage);
        editButton.setEnabled(isRealPage);
        filterButton.setEnabled(isRealPage);
        replaceButton.setAlpha(isRealPage ? 1.0f : 0.3f);
        deleteButton.setAlpha(isRealPage ? 1.0f : 0.3f);
        editButton.setAlpha(isRealPage ? 1.0f : 0.3f);
        filterButton.setAlpha(isRealPage ? 1.0f : 0.3f);

        // The next-step button only needs at least one real photo, whatever page is shown.
        boolean hasContent = contentAdapter.getItemCount() > 0;
        nextItemButton.setEnabled(hasContent);
        nextItemButton.setAlpha(hasContent ? 1.0f : 0.3f);
    }

    @Override
    public final void onBackPressed() {
        // The result has to be set before super finishes the activity, or it would not reach the
        // caller.
        setResult(RESULT_OK, putPhotoInfoList());
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initToolbarNavigation();

        prevPageButton.setOnClickListener(new LambdaClickListener(this, 10));
        nextPageButton.setOnClickListener(new com.google.android.material.textfield.LambdaClickListener2(this, 7));

        // These buttons act on the current photo; updateButtonStates disables them on the add
        // page.
        replaceButton.setOnClickListener(new AddPhotoClick(this));
        deleteButton.setOnClickListener(new CurrentPhotoClick(this));
        editButton.setOnClickListener( new CropLaunchClick(this));
        filterButton.setOnClickListener( new FilterLaunchClick(this));

        nextItemButton.setOnClickListener( new ScanBrowseClickListener(this));

        contentAdapter = new ScanAdapter();
        // Each photo page has its own delete button, which is handled by the item-child listener.
        contentAdapter.addOnItemChildClickListener(ViewIds.btn_delete, new ItemClickListener2(this, 2));
        contentAdapter.submitList(photoInfoList);
        // A second adapter holding only the placeholder page, placed after the photos.
        ScanAdapter addAdapter = new ScanAdapter();

        // 末尾的添加页占位项
        SinglePhotoInfo blankInfo = new SinglePhotoInfo();
        // A fixed uuid with no origin URI marks the placeholder, unlike real pages, which get a
        // random uuid below.
        blankInfo.uuid = "--";
        blankInfo.name = null;
        blankInfo.originUri = null;
        blankInfo.editRotation = 0;
        blankInfo.scalePoints = null;
        blankInfo.filterType = 0;
        blankInfo.textRecog = null;
        Log.i("SinglePhotoInfo", "build: 构建null");
        addAdapter.add(blankInfo);

        // Tapping the placeholder page is the entry point for adding photos.
        addAdapter.setOnItemClickListener(new ItemClickListener(this, 0));
        new ArrayList<>(0);
        ArrayList<Object> addedAdapters = new ArrayList<>(0);
        // The photos come first and the add page last, so merged positions 0..n-1 are photos and
        // position n is the add page.
        ConcatAdapter mergedAdapter = new ConcatAdapter(ConcatAdapter.Config.DEFAULT);
        mergedAdapter.addAdapter(contentAdapter);
        if (mergedAdapter.addAdapter(addAdapter)) {
            addedAdapters.add(addAdapter);
        }

        recyclerView.setAdapter(mergedAdapter);
        // The snap helper turns the list into one-page paging, and the scroll listener reacts as
        // pages change.
        pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(
                new BrowseScrollListener(this)
        );

        // 设置初始位置
        int initPosition = getIntent().getIntExtra("PhotoPosition", DEFAULT_POSITION);
        recyclerView.scrollToPosition(initPosition);
        // Only a real photo can be selected; an index equal to the count points at the add page,
        // which has no item in contentAdapter.
        if (initPosition < contentAdapter.getItemCount())
            contentAdapter.select((PhotoInfo) contentAdapter.getItem(initPosition));
        updatePageInfo();
        updateButtonStates();
        if (getIntent().hasExtra("UriList")) {
            List<Uri> uriList = IntentCompat.getParcelableArrayListExtra(
                    getIntent(), "UriList", Uri.class
            );
            // Removing the extra means later reads of getIntent() will not add the same images
            // again.
            getIntent().removeExtra("UriList");
            if (CollectionUtils.isEmpty(uriList))
                return;
            if (!CollectionUtils.isEmpty(uriList)) {
                // A single dialog is shown before the loop and is shared by every task started
                // below.
                LoadingDialog loadingDialog = new LoadingDialog(this, ArgumentBuilder.build(
                        new Pair2<>("LoadingContentRes", StringResIds.processing_picture)
                ));
                loadingDialog.showDialog();
                for (Uri uri : uriList) {
                    String uuid = UiUtil.randomUuid();
                    SinglePhotoInfo targetInfo = new SinglePhotoInfo();
                    targetInfo.uuid = uuid;
                    targetInfo.name = null;
                    targetInfo.originUri = uri;
                    targetInfo.editRotation = 0;
                    targetInfo.scalePoints = null;
                    Log.i("SinglePhotoInfo", "build: 构建null");
                    targetInfo.filterType = 0;
                    targetInfo.textRecog = null;
                    // Each URI is appended at the current count; with 2 photos and 3 URIs the new
                    // pages get indexes 2, 3 and 4.
                    int adapterIndex = contentAdapter.getItemCount();
                    contentAdapter.add(adapterIndex, targetInfo);
                    // Refreshed after each insert so the next-step button turns on as soon as
                    // content exists.
                    updateButtonStates();

                    // Hands the URI, its new entry, its index and the shared dialog to a task on
                    // the base class's executor.
                    executor.execute(new ScanBrowseTask(this, uri, targetInfo, adapterIndex, loadingDialog));
                }
            }
        }
    }

    @Override
    public final void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        // When the flag is set, the flag is removed and the same intent is started again before
        // this instance finishes, so the relaunched screen does not restart itself a second time.
        boolean needRestart = newIntent.getBooleanExtra(
                "NewIntentRestart", false
        );
        if (needRestart) {
            newIntent.removeExtra("NewIntentRestart");
            startActivity(newIntent);
            finish();
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScanEvent(StopEvent event) {
        // EventBus delivers this on the main thread; only type 4 closes the screen, and other
        // types are ignored.
        switch (event.type) {
            case 4:
                finish();
                break;
        }
    }

}
