/*
 * Screen for choosing a filter for a merged photo and moving on from it. onCreate takes the first
 * entry of photoInfoList as a MergePhotoInfo and builds a MergeManager around it. It attaches
 * click listeners to the buttons and previews, fills the filter strip with five indices and
 * preselects the filter type of the first element photo. Last, it loads up to two element previews
 * with Glide. The view fields are read right after super.onCreate, so initViews must have assigned
 * them by then.
 */
package com.elderex.scanner.activity;

import app.camera2.ActivityCallbacks;
import app.camera2.CallbackDispatcher;

import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.gyf.immersionbar.BarParams;
import com.gyf.immersionbar.ImmersionBar;
import com.elderex.scanner.base.BaseScanActivity;
import com.elderex.scanner.base.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.signature.ObjectKey;

import app.listener2.CropClickListener2;
import app.listener2.FilterNameEditClickListener;
import app.listener2.ClearFilterClickListener;
import app.listener2.CornerRadiusPreDrawListener;
import app.listener2.CropWithPositionClickListener;
import app.listener2.FilterSelectCallback;
import app.listener2.MergeCropClickListener;

import app.resources2.ColorRes;
import app.resources2.LayoutRes;
import app.resources2.ViewIds;

import app.adapter.FolderBrowser;

import app.imageops.MergeManager;

import app.photo.info.MergePhotoInfo;
import app.photo.info.SinglePhotoInfo;

import com.elderex.scanner.util.CollectionUtils;

import app.util2.AppUtils;

public class MergeFilterActivity extends BaseScanActivity {
    /**
     * Used both as the index of the first element photo and as the fallback filter type.
     */
    public static final int DEFAULT_POSITION = 0;
    public MaterialButton watermarkButton;
    public MaterialButton cropButton;
    public MaterialButton nextButton;
    public RecyclerView filterRecycler;
    public ShapeableImageView firstDisplayImage;
    public ShapeableImageView secondDisplayImage;
    public AppCompatImageView watermarkImage;
    public FolderBrowser filterAdapter;
    public MergePhotoInfo mergeData;
    public MergeManager mergeHelper;

    @Override
    public final void initViews() {
        super.initViews();
        firstDisplayImage = findViewById(ViewIds.iv_display1);
        secondDisplayImage = findViewById(ViewIds.iv_display2);
        watermarkImage = findViewById(ViewIds.iv_watermark);
        filterRecycler = findViewById(ViewIds.rv_filter);
        cropButton = findViewById(ViewIds.btn_crop);
        watermarkButton = findViewById(ViewIds.btn_watermark);
        nextButton = findViewById(ViewIds.btn_next);
    }

    @Override
    public final int getLayoutId() {
        return LayoutRes.activity_filter_merge;
    }

    /**
     * Returns without loading anything when photoInfoList has no first entry. Element 0 goes to
     * firstDisplayImage and element 1, if present, to secondDisplayImage.
     */
    public final void loadPreviews() {
        MergePhotoInfo merged = (MergePhotoInfo) CollectionUtils.first(photoInfoList);
        if (merged == null) {
            return;
        }
        SinglePhotoInfo first = (SinglePhotoInfo) CollectionUtils.getOrNull(DEFAULT_POSITION, merged.elementPhotoInfos);
        // Keying the Glide request on the file's lastModified time makes an edited file miss the
        // cache and load fresh, instead of showing the older bitmap.
        Glide.with(this).load(first.getFile())
                .signature(new ObjectKey(first.getFile().lastModified()))
                .into(firstDisplayImage);
        SinglePhotoInfo second = (SinglePhotoInfo) CollectionUtils.getOrNull(1, merged.elementPhotoInfos);
        // A merge with only one element leaves secondDisplayImage untouched.
        if (second != null) {
            Glide.with(this).load(second.getFile())
                    .signature(new ObjectKey(second.getFile().lastModified()))
                    .into(secondDisplayImage);
        }
    }

    @Override
    public final void configureImmersionBar(ImmersionBar immersionBar) {
        BarParams barParams = immersionBar.getBarParams();
        barParams.statusBarColor = Color.BLACK;
        barParams.navigationBarColor = Color.BLACK;
        // This write replaces the Color.BLACK set two lines above, so the navigation bar ends up
        // black23 while the status bar stays black.
        int color = getResources().getColor(ColorRes.black23);
        immersionBar.getBarParams().navigationBarColor = color;
    }

    @Override
    public final void initToolbarNavigation() {
        super.initToolbarNavigation();
        toolbar.setOnMenuItemClickListener(new CallbackDispatcher(this, 24));
    }

    @Override
    public final void registerLaunchers() {
        super.registerLaunchers();
        resultLauncher = new ActivityCallbacks(this, 23);
    }

    @Override
    public final void onNoNextActivity() {
        // With no next activity configured, the flow continues to ResultActivity through
        // cropLauncher.
        launchWithStack(cropLauncher, buildIntentTo(ResultActivity.class));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mergeData is null if photoInfoList is empty. MergeManager receives whatever is found
        // here.
        mergeData = (MergePhotoInfo) CollectionUtils.first(photoInfoList);
        mergeHelper = new MergeManager(this, mergeData);
        initToolbarNavigation();

        cropButton.setOnClickListener(new CropClickListener2(this));
        watermarkButton.setOnClickListener(new FilterNameEditClickListener(this));
        firstDisplayImage.setOnClickListener(new MergeCropClickListener(this));
        secondDisplayImage.setOnClickListener(new CropWithPositionClickListener(this));
        nextButton.setOnClickListener(new ClearFilterClickListener(this));
        // The listener runs before each draw of the watermark image, after it has been measured.
        watermarkImage.getViewTreeObserver().addOnPreDrawListener(new CornerRadiusPreDrawListener(this));
        // 滤镜选择
        filterAdapter = new FolderBrowser();
        // The adapter's items are the plain indices 0 to 4, so an item's position and its value
        // are the same number.
        final int filterCount = 5;
        List<Integer> filterData = new ArrayList<>(filterCount);
        for (int i = 0; i < filterCount; i++) {
            filterData.add(i);
        }
        filterAdapter.setItems(filterData);
        filterAdapter.addListener(new FilterSelectCallback(this));
        filterRecycler.setAdapter(filterAdapter);

        // The strip gets 16 dp margins at its start and end and 8 dp between items. Both are
        // converted to pixels for the current screen and truncated to int.
        int padding = (int) AppUtils.dpToPx(this, 16);
        int divider = (int) AppUtils.dpToPx(this, 8);
        DividerItemDecoration decoration = new DividerItemDecoration();
        decoration.dividerStartMargin = padding;
        decoration.dividerPaint = null;
        decoration.paddingLeft = 0;
        decoration.paddingRight = 0;
        decoration.dividerOffset = 0;
        decoration.dividerEndMargin = padding;
        decoration.dividerSpacing = divider;
        filterRecycler.addItemDecoration(decoration);
        // Reads the first element of the merge again. If the merge has no elements, filter type 0
        // is selected.
        SinglePhotoInfo currMergePhoto = (SinglePhotoInfo) CollectionUtils.first(((MergePhotoInfo) CollectionUtils.first(photoInfoList)).elementPhotoInfos);
        int currFilterType = currMergePhoto != null ? currMergePhoto.filterType : DEFAULT_POSITION;
        // filterType is passed straight to select, so it has to fall within the five entries set
        // above.
        filterAdapter.select(currFilterType);
        // Previews load only after the filter strip is set up, at the end of onCreate.
        loadPreviews();
    }
}
