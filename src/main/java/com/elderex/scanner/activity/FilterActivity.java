/*
 * Shows the scanned photos as a swipeable pager with a strip of five filter effects beneath it,
 * and passes edits to a FilterManager built from the same photo list. onCreate reads the list and
 * the starting position from the intent, wires the buttons and both recyclers, then draws the page
 * counter. The PagerSnapHelper's snapped view gives the current position, which the counter and
 * putPhotoInfoList both read. Leaving runs the manager's pending work under a loading dialog
 * (saveAllPhotos), asks whether to save or abandon in return mode, or deletes unused filter
 * outputs and goes back (syncAndExit).
 */
package com.elderex.scanner.activity;

import com.elderex.scanner.util.CollectionUtils;
import app.camera2.ActivityCallbacks;
import app.camera2.CallbackDispatcher;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.datepicker.LambdaClickListener;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.elderex.scanner.util.FileUtils;
import com.elderex.scanner.util.UiUtil;
import com.elderex.scanner.base.BaseDialog;
import com.elderex.scanner.base.BaseScanActivity;
import com.elderex.scanner.base.DividerItemDecoration;



import app.listener2.DialogActionListener;
import app.listener2.DialogClickListener;
import app.listener2.FilterApplyClickListener;
import app.listener2.FilterRefreshClickListener;
import app.listener2.FilterRenameListener;
import app.listener2.FilterResultCallback;
import app.listener2.FilterScrollListener;
import app.listener2.FilterTypeChangeListener;

import app.resources2.ColorRes;
import app.resources2.LayoutRes;
import app.resources2.StringResIds;
import app.resources2.ViewIds;

import app.adapter.FilterAdapter;
import app.adapter.FolderBrowser;

import app.dialog.ArgumentBuilder;

import app.imageops.FilterManager;

import app.ui2.LoadingDialog;

import app.photo.info.IntStringPair;
import app.photo.info.SinglePhotoInfo;

import app.event.StopEvent;

import app.util.CommonUtils;
import app.util2.AppUtils;

import pairs.Pair2;

import org.greenrobot.eventbus.Subscribe;
import java.io.File;

import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;

public class FilterActivity extends BaseScanActivity {
  public static final int DEFAULT_FLAG;

  public MaterialButton btnNext;
  public MaterialButton btnPagePre;
  public MaterialButton btnPageNext;
  public RecyclerView displayRecycler;
  public TextView pageText;
  public Group pageGroup;

  /**
   * Created in onCreate from photoInfoList2. saveAllPhotos and onBackPressed treat a non-empty
   * stateFlags as pending edits, and syncAndExit reads filterResults.
   */
  public FilterManager filterEditor;
  public PagerSnapHelper pagerSnapHelper;
  
  public RecyclerView filterRecycler;
  public MaterialButton btnRotateCw;
  public MaterialButton btnWatermark;
  
  /**
   * When CollectionUtils.isEmpty reports the intent list empty, onCreate uses a new empty list
   * instead, so later loops over this field need no null check.
   */
  public ArrayList<SinglePhotoInfo> photoInfoList2;

  public FilterAdapter displayAdapter;
  public FolderBrowser filterAdapter;

  @Override
  public final void initViews() {
    super.initViews();

    filterRecycler = findViewById(ViewIds.rv_filter);
    btnRotateCw = findViewById(ViewIds.btn_rotate_cw);
    btnWatermark = findViewById(ViewIds.btn_watermark);
    MaterialButton btnSignature = findViewById(ViewIds.btn_signature);
    btnNext = findViewById(ViewIds.btn_next);
    btnPagePre = findViewById(ViewIds.btn_page_pre);
    btnPageNext = findViewById(ViewIds.btn_page_next);
    displayRecycler = findViewById(ViewIds.rv_display);
    pageText = findViewById(ViewIds.tv_page);
    pageGroup = findViewById(ViewIds.group_page);
  }

  @Override
  public final void initToolbarNavigation() {
    super.initToolbarNavigation();
    toolbar.setOnMenuItemClickListener(new CallbackDispatcher(this, 23));
  }

  @Override
  public final int getLayoutId() {
    return LayoutRes.activity_filter;
  }

  @Override
  public final void configureImmersionBar(ImmersionBar immersionBar) {
    com.gyf.immersionbar.BarParams barParams = immersionBar.getBarParams();
    int black = Color.BLACK;
    // The later write to navigationBarColor replaces this black with black23, so only
    // statusBarColor keeps black.
    barParams.statusBarColor = black;
    barParams.navigationBarColor = black;
    int white = getResources().getColor(ColorRes.black23);
    immersionBar.getBarParams().navigationBarColor = white;
  }

  @Override
  public final Intent putPhotoInfoList() {
    // Adds the snapped page and the photo list to the base intent so the next screen can open on
    // the same photo. The position is -1 when no page is snapped.
    return super.putPhotoInfoList()
        .putExtra("PhotoPosition", getCurrentPosition())
        .putParcelableArrayListExtra("PhotoInfoList", photoInfoList2);
  }

  public final int getCurrentPosition() {
    // The snap helper returns the child currently aligned as the page, and that holder's absolute
    // adapter position is the index into displayAdapter. If no child is snapped, -1 is returned.
    View snapView = pagerSnapHelper.findSnapView(displayRecycler.getLayoutManager());
    if (snapView != null) {
      return displayRecycler.getChildViewHolder(snapView).getAbsoluteAdapterPosition();
    }
    return -1;
  }

  @Override
  public final void onNoNextActivity() {
    // Only the lowest three bits of cameraFlag choose the route: 2 cancels and goes back, 1 opens
    // ResultActivity through cropLauncher, and any other value does nothing. For example, a
    // cameraFlag of 9 gives 9 & 7 = 1, so ResultActivity is opened.
    int groupFlag = cameraFlag & 7;
    if (groupFlag == 2) {
      setResult(RESULT_CANCELED);
      super.onBackPressed();
    } else if (groupFlag == 1) {
        launchWithStack(cropLauncher, buildIntentTo(ResultActivity.class));
    }
  }

  public final void syncAndExit() {
    // filterResults maps a photo uuid to a pair whose second item is a processed file path. A path
    // equal to the photo's editFile path is kept; any other is deleted on a background task before
    // going back.
    HashMap<String, IntStringPair> results = filterEditor.filterResults;
    if (!results.isEmpty()) {
      for (SinglePhotoInfo info : photoInfoList2) {
        IntStringPair processed = results.get(info.uuid);
        if (processed != null && !TextUtils.equals((CharSequence) processed.second, info.editFile.getPath())) {
          CommonUtils.submitTask(() -> FileUtils.deleteFile(new File(processed.second)));
        }
      }
    }
    super.onBackPressed();
  }

  public final void updatePageIndicator() {
    // Positions are shown 1-based and clamped. With 5 pages and the snap at index 4, current is 5,
    // the text reads 5/5, alpha stays 1, and only the previous button is enabled. If current ever
    // exceeds total, the text shows total and dims to 0.3.
    int total = displayAdapter.getItemCount(), current = getCurrentPosition() + 1;
    pageText.setText(Math.min(current, total) + "/" + total);
    pageText.setAlpha((float) (current > total ? 0.3 : 1));
    btnPagePre.setEnabled(current != 1);
    btnPageNext.setEnabled(current < total);
  }

  public final void saveAllPhotos() {
    // Pending edits run through runAll on the executor while a loading dialog is shown. The result
    // is posted to the handler, so the dialog and snackbar are handled on its thread. The flow
    // goes on to the next activity even when runAll reports failure.
    if (!filterEditor.stateFlags.isEmpty()) {
      BaseDialog dialog = new LoadingDialog(this, ArgumentBuilder.build(new Pair2<>("LoadingContent", getString(StringResIds.processing_picture))));
      dialog.showDialog();
      executor.execute(() -> {
        boolean success = filterEditor.runAll(executor);
        handler.post(() -> {
          dialog.dismissDialog();
          if (!success) {
            UiUtil.showSnackbarWithRes(contentChild, StringResIds.tip_crop_failure, 1500, StringResIds.knew);
          }
          skipToNextActivity(null);
        });
      });
    } else {
      // 继续后续处理
      skipToNextActivity(null);
    }
  }

  @Override
  public final void onBackPressed() {
    // In return mode, unsaved edits bring up a three-button dialog: close only dismisses it, while
    // abandon and save go to their listeners. Without edits, the base back handling runs. Outside
    // return mode, syncAndExit runs instead.
    if (isReturnMode()) {
      if (!filterEditor.stateFlags.isEmpty()) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(FilterActivity.this);
        builder.setTitle(StringResIds.exit_edit);
        builder.setMessage(StringResIds.message_exit_edit);
        builder.setNeutralButton(StringResIds.close, null);
        builder.setNegativeButton(StringResIds.abandon, new DialogClickListener(this, 1));
        builder.setPositiveButton(StringResIds.save, new DialogActionListener(this, 3));
        builder.show();
      } else {
        super.onBackPressed();
      }
    } else {
      // 同步并退出
      syncAndExit();
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // 解析参数
    Intent intent = getIntent();
    ArrayList<SinglePhotoInfo> infoList =
        intent.getParcelableArrayListExtra("PhotoInfoList");
    photoInfoList2 = !CollectionUtils.isEmpty(infoList) ? infoList : new ArrayList<>();
    filterEditor = new FilterManager(this, photoInfoList2);

    // 初始化标题栏
    initToolbarNavigation();
    // Bit 0 of cameraFlag hides the page counter and its arrows (8 is View.GONE, 0 is
    // View.VISIBLE).
    pageGroup.setVisibility((cameraFlag & 1) != 0 ? 8 : 0);
    btnPagePre.setOnClickListener(new LambdaClickListener(this, 9));
    btnPageNext.setOnClickListener(new com.google.android.material.textfield.LambdaClickListener2(this, 4));
    btnRotateCw.setOnClickListener(new FilterApplyClickListener(this));
      btnWatermark.setOnClickListener(new FilterRenameListener(this));
    btnNext.setText(isReturnMode() ? StringResIds.save : StringResIds.next_step);
      btnNext.setOnClickListener(new FilterRefreshClickListener(this));

    // 初始化视图
    filterAdapter = new FolderBrowser();
    // Five filter effect ids, 0 through 4, boxed into the Integer list that setItems takes.
    int[] filterEffects = {0, 1, 2, 3, 4};
    ArrayList<Integer> effectList = new ArrayList<>(filterEffects.length);
    for (int effect : filterEffects) {
      effectList.add(effect);
    }
    filterAdapter.setItems(effectList);
      filterAdapter.addListener(new FilterTypeChangeListener(this));
      filterRecycler.setAdapter(filterAdapter);

    // The filter strip has 16 dp margins at both ends and 8 dp spacing between items, converted
    // with AppUtils.dpToPx.
    int horizontalMargin = (int) AppUtils.dpToPx(this, 16.0F);
    int itemSpacing = (int) AppUtils.dpToPx(this, 8.0F);
      DividerItemDecoration divider = new DividerItemDecoration();
    divider.dividerStartMargin = horizontalMargin;
    divider.dividerPaint = null;
    divider.dividerOffset = 0;
    divider.paddingLeft = 0;
    divider.paddingRight = 0;
    divider.dividerEndMargin = horizontalMargin;
    divider.dividerSpacing = itemSpacing;
      filterRecycler.addItemDecoration(divider);

    displayAdapter = new FilterAdapter();
    pagerSnapHelper = new PagerSnapHelper();
    // Attaching the snap helper makes displayRecycler settle on one page per swipe, which
    // getCurrentPosition relies on.
    pagerSnapHelper.attachToRecyclerView(displayRecycler);
      displayRecycler.addOnScrollListener(new FilterScrollListener(this));
      displayRecycler.setAdapter(displayAdapter);
    displayAdapter.listener = new ActivityCallbacks(this, 22);
    displayAdapter.addListener(new FilterResultCallback(this));
    displayAdapter.setItems(photoInfoList2);
    // The start page comes from the intent and defaults to 0. The list is scrolled there and that
    // item is selected before the counter is first drawn.
    int currentPosition = intent.getIntExtra("PhotoPosition", 0);
    displayRecycler.scrollToPosition(currentPosition);
    displayAdapter.select(displayAdapter.getItem(currentPosition));
    updatePageIndicator();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  @Override
  public void onScanEvent(StopEvent event) {
    // A StopEvent of type 4 closes this screen; the subscriber runs on the main thread.
    if (event.type == 4) {
      finish();
    }
  }

  static {
    DEFAULT_FLAG = 0;
  }
}
