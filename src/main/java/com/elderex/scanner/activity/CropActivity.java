/*
 * Lets the user adjust the crop of one or more scanned pages, shown as a list that snaps one page
 * at a time, then passes the pages on or returns them. onCreate chooses merge mode when the first
 * incoming photo info is a MergePhotoInfo, and plain page mode otherwise. It then builds a
 * FilterManager over the resulting pages, and initRV fills the CropAdapter with the same list. The
 * page the snap helper settles on drives the page indicator, the previous and next buttons, and
 * the PhotoPosition extra. Saving and leaving both check FilterManager.stateFlags: when it is
 * empty, nothing is processed and no confirmation is asked.
 */
package com.elderex.scanner.activity;

import com.elderex.scanner.util.CollectionUtils;
import app.dialog.ArgumentBuilder;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.PagerSnapHelper;

import app.adapter.CropAdapter;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import app.camera2.ActivityCallbacks;
import app.event.StopEvent;
import app.imageops.FilterManager;
import app.imageops.MergeManager;
import app.listener2.CropClickListener;
import app.listener2.CropSaveClickListener;
import app.listener2.CropScrollListener;
import app.listener2.DialogActionListener;
import app.listener2.DialogClickListener;
import app.listener2.SmartPointsClickListener;
import app.photo.info.MergePhotoInfo;
import app.photo.info.SinglePhotoInfo;
import app.resources2.ColorRes;
import app.resources2.LayoutRes;
import app.resources2.StringResIds;
import app.resources2.ViewIds;
import app.ui2.LoadingDialog;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.datepicker.LambdaClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.elderex.scanner.util.UiUtil;
import com.elderex.scanner.base.BaseDialog;
import com.elderex.scanner.base.BaseScanActivity;
import com.elderex.scanner.customview.CropRecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import pairs.Pair2;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 编辑界面，与ResultActivity还有FilterActivity之间为逻辑循环
 */
public class CropActivity extends BaseScanActivity {
    /**
     * Set only when the first incoming photo info is a MergePhotoInfo; its elementPhotoInfos then
     * serve as the page list, and pageItems stays null.
     */
    public MergePhotoInfo sourceFolderData;
    /**
     * Created together with sourceFolderData, so it is null outside merge mode; startSaveTask
     * calls buildCollage only when it is non-null.
     */
    public MergeManager pageCropper;
    /**
     * Copy of the whole incoming photo list, used as the page list only outside merge mode.
     */
    public ArrayList<SinglePhotoInfo> pageItems;
    /**
     * Built in onCreate over the same page list the adapter shows; an empty stateFlags makes
     * saving skip processing and back skip the confirmation dialog.
     */
    public FilterManager pageAdapterHolder;
    public static final int NO_RESULT = RESULT_CANCELED;


    /**
     * Decides which page counts as current, because getCurrentPosition asks it for the snapped
     * child view.
     */
    public PagerSnapHelper snapHelper;

    public MaterialButton previousPageButton, nextPageButton, rotateButton, smartButton, saveButton;
    public TextView pageIndicator;
    public Group pageGroup;
    public CropAdapter cropAdapter;
    public CropRecyclerView cropRecyclerView;

    public CropActivity() {
        new LinkedHashSet<>();
    }

    @Override
    public final void initViews() {
        super.initViews();
        cropRecyclerView = findViewById(ViewIds.rv_crop);
        previousPageButton = findViewById(ViewIds.btn_page_pre);
        nextPageButton = findViewById(ViewIds.btn_page_next);
        rotateButton = findViewById(ViewIds.btn_rotate_cw);
        smartButton = findViewById(ViewIds.btn_smart);
        findViewById(ViewIds.btn_filter);
        saveButton = findViewById(ViewIds.btn_save);
        pageIndicator = findViewById(ViewIds.tv_page);
        pageGroup = findViewById(ViewIds.group_page);
    }

    @Override
    public final int getLayoutId() {
        return LayoutRes.activity_crop;
    }

    @Override
    public final void configureImmersionBar(ImmersionBar immersionBar) {
        com.gyf.immersionbar.BarParams barParams = immersionBar.getBarParams();
        barParams.statusBarColor = -16777216;
        barParams.navigationBarColor = -16777216;
        // Replaces the navigation bar colour set just above with the black23 colour resource; the
        // status bar keeps its fixed value.
        int color = getResources().getColor(ColorRes.black23);
        immersionBar.getBarParams().navigationBarColor = color;
    }

    @Override
    public final Intent putPhotoInfoList() {
        // Adds the currently snapped page under PhotoPosition, the key initRV reads on start; -1
        // is written when no page is snapped.
        return super.putPhotoInfoList().putExtra("PhotoPosition", getCurrentPosition());
    }

    /**
     * Leaves with a cancelled result through superOnBackPressed, so the confirmation dialog in
     * this class's onBackPressed is not shown again.
     */
    public static void cancelAndExit(CropActivity cropActivity) {
        cropActivity.setResult(NO_RESULT);
        cropActivity.superOnBackPressed();
    }

    @Override
    public final void onNoNextActivity() {
        // Only the low three bits of cameraFlag pick the route; for example 9 & 7 = 1 opens
        // FilterActivity, while 0, 3, 5, 6 and 7 match no case and do nothing.
        switch (cameraFlag & 7) {
            case 1:
                launchWithStack(cropLauncher, buildIntentTo(FilterActivity.class));
                break;
            case 4:
                launchWithStack(cropLauncher, buildIntentTo(ResultActivity.class));
                break;
            case 2:
                setResult(NO_RESULT);
                super.onBackPressed();
        }
    }

    /**
     * Returns the adapter position of the view the snap helper settles on, or -1 when it finds
     * none.
     */
    public final int getCurrentPosition() {
        View currentViewPosition = snapHelper.findSnapView(cropRecyclerView.getLayoutManager());
        if (currentViewPosition != null) {
            return cropRecyclerView.getChildViewHolder(currentViewPosition).getAbsoluteAdapterPosition();
        }
        return -1;
    }

    public final void updatePageIndicator() {
        int pageCount = cropAdapter.getItemCount();
        // One-based page number; a -1 from getCurrentPosition becomes 0.
        int position = getCurrentPosition() + 1;

        // With 3 pages snapped on index 1 this shows 2/3 with both buttons enabled; on index 2 it
        // shows 3/3 and disables next. With no snapped view the position is 0, giving 0/3 with
        // previous still enabled. The shown number is capped at the count, and the text is dimmed
        // only when the position exceeds it.
        pageIndicator.setText(Math.min(position, pageCount) + "/" + pageCount);
        pageIndicator.setAlpha(position <= pageCount ? 1.0f : 0.3f);

        previousPageButton.setEnabled(position != 1);
        nextPageButton.setEnabled(position < pageCount);
    }

    public final void startSaveTask() {
        // With no state flags there is nothing to process, so the activity moves on at once,
        // without the loading dialog.
        if (pageAdapterHolder.stateFlags.isEmpty()) {
            skipToNextActivity(null);
            return;
        }
        BaseDialog loading = new LoadingDialog(this, ArgumentBuilder.build(
                new Pair2<>("LoadingContentRes", StringResIds.processing_picture)));
        loading.showDialog();
        executor.execute(() -> {
            // Runs on the executor, off the main thread; runAll gets the same executor and reports
            // whether all work succeeded.
            boolean success = pageAdapterHolder.runAll(executor);
            if (pageCropper != null) {
                pageCropper.buildCollage();
            }
            // UI work is posted back through handler. A failure only shows a snackbar for 1500 ms,
            // and skipToNextActivity is called either way.
            handler.post(() -> {
                loading.dismissDialog();
                if (!success) {
                    UiUtil.showSnackbarWithRes(contentChild, StringResIds.tip_crop_failure, 1500, StringResIds.knew);
                }
                skipToNextActivity(null);
            });
        });
    }

    @Override
    public final void onBackPressed() {
        // Outside return mode, back always behaves as the parent defines, with no prompt.
        if (!isReturnMode()) {
            super.onBackPressed();
            return;

        }
        // When state flags are present a three-button dialog appears: close only dismisses it,
        // while abandon and save go to listener objects bound to this activity.
        if (!pageAdapterHolder.stateFlags.isEmpty()) {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
            builder.setTitle(StringResIds.exit_edit);
            builder.setMessage(StringResIds.message_exit_edit);
            builder.setNeutralButton(StringResIds.close, null);
            builder.setNegativeButton(StringResIds.abandon, new DialogActionListener(this, 2));
            builder.setPositiveButton(StringResIds.save, new DialogClickListener(this, 0));
            builder.show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The type of the first element decides merge mode or plain page mode for the whole
        // session.
        Object o = CollectionUtils.first(photoInfoList);
        if (o instanceof MergePhotoInfo) {
            sourceFolderData = (MergePhotoInfo) o;
            pageCropper = new MergeManager(this, sourceFolderData);
        } else {
            pageItems = new ArrayList<>((ArrayList) photoInfoList);

        }

        // The FilterManager gets the same list initRV gives the adapter, so positions in both
        // refer to the same pages.
        pageAdapterHolder = new FilterManager(this, sourceFolderData != null ? sourceFolderData.elementPhotoInfos : pageItems);
        initToolbarNavigation();
        // Page navigation is hidden when the lowest bit of cameraFlag is set, the same case that
        // sends onNoNextActivity to FilterActivity.
        pageGroup.setVisibility((cameraFlag & 1) != 0 ? View.GONE : View.VISIBLE);

        previousPageButton.setOnClickListener(new com.google.android.material.textfield.LambdaClickListener2(this, 2));
        nextPageButton.setOnClickListener(new LambdaClickListener(this, 6));
        rotateButton.setOnClickListener(new CropSaveClickListener(this));
        smartButton.setOnClickListener(new SmartPointsClickListener(this));
        saveButton.setText(isReturnMode() ? StringResIds.save : StringResIds.next_step);
        saveButton.setOnClickListener(new CropClickListener(this));

        // Must run after the page list is chosen above, because initRV reads sourceFolderData or
        // pageItems.
        initRV();


    }

    private void initRV() {
        cropAdapter = new CropAdapter();
        cropAdapter.cropCallback = new ActivityCallbacks(this, 21);
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(cropRecyclerView);
        cropRecyclerView.addOnScrollListener(new CropScrollListener(this));

        cropRecyclerView.setAdapter(cropAdapter);
        Log.i("CropActivity", "initRV: 适配器数据" + (sourceFolderData != null ? sourceFolderData.elementPhotoInfos : pageItems));
        cropAdapter.setItems(sourceFolderData != null ? sourceFolderData.elementPhotoInfos : pageItems);

        // The starting page comes from the PhotoPosition extra, the key putPhotoInfoList writes,
        // and defaults to the first page.
        int pos = getIntent().getIntExtra("PhotoPosition", 0);
        cropRecyclerView.scrollToPosition(pos);
        // Marks the starting page as selected after scrolling to it, then refreshes the indicator.
        cropAdapter.select(cropAdapter.getItem(pos));
        updatePageIndicator();
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putParcelable("CropRVAdapter", cropAdapter);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScanEvent(StopEvent scanEvent) {
        // Only StopEvent type 4 closes this screen, delivered on the main thread; other types are
        // ignored.
        if (scanEvent.type == 4) {
            finish();
        }
    }

    /**
     * 供静态方法调用父类的返回逻辑，跳过本类的退出确认
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }

}
