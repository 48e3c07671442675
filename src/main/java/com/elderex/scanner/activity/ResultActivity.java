/*
 * Presents the scanned photos as a result screen: a titled list, a save-folder line, a label
 * picker and a row of buttons that hand the work to separate click listeners. The target folder
 * and the selected labels are the state carried across the screen. They come in through the
 * "CurFolder" and "LabelSelectedList" intent extras, survive recreation through the same keys in
 * the instance-state bundle, and go back to the caller in the result intent when back is pressed.
 * The bit of value 2 in cameraFlag decides both the title source and whether a trailing
 * placeholder item follows the photo list.
 */
package com.elderex.scanner.activity;

import com.elderex.scanner.util.CollectionUtils;
import androidx.core.content.IntentCompat;

import androidx.core.os.BundleCompat;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.gyf.immersionbar.ImmersionBar;
import com.elderex.scanner.base.BaseScanActivity;
import com.elderex.scanner.base.DividerItemDecoration;
import com.elderex.scanner.database.Folder;
import com.elderex.scanner.database.Label;
import com.elderex.scanner.util.UiUtil;

import app.camera2.CallbackDispatcher;
import app.data2.FolderDataSource;
import app.data2.LabelLookup;
import app.folder.usecase.FilesUseCase;
import app.photo.info.PhotoInfo;
import app.photo.info.SinglePhotoInfo;
import app.scanner.StoragePaths;
import app.event.LabelEvent;
import app.adapter.LabelSelectAdapter;
import app.adapter.ResultAdapter;
import app.resources2.LayoutRes;
import app.resources2.ViewIds;
import app.util.CommonUtils;
import app.util2.AppUtils;

import app.listener2.ResultActivityCallbacks;
import app.listener2.ExportPdfClickListener;
import app.listener2.SaveToFolderClickListener;
import app.listener2.SavePictureClickListener;
import app.listener2.TextRecogClickListener2;
import app.listener2.ResultRenameClick;
import app.listener2.ResultShareClick;
import app.listener2.ResultShareAllClick;
import app.listener2.PdfExportClick2;
import app.listener2.ResultLoadTask;
import app.listener2.ShareClickListener2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ResultActivity extends BaseScanActivity {
    public static final int DEFAULT_MODE;

    /**
     * Folder the results are saved into; it falls back to the all-documents folder when the intent
     * carries none, and its file name is what pathText shows.
     */
    public Folder currentFolder;
    public final LabelLookup labelLookup = new LabelLookup();
    public final FolderDataSource folderRepository = new FolderDataSource();
    public final FilesUseCase itemCache = new FilesUseCase();
    public final SimpleDateFormat folderDateFormat = new SimpleDateFormat("奇妙扫描_yyyyMMdd_HHmmss");
    /**
     * Captured once when the activity is constructed, so every title built from it shows the same
     * time.
     */
    public final Date createdDate = new Date();

    public TextView pathText;
    public TextView titleText;
    public RecyclerView labelRecycler;
    /**
     * Its labelMap values are the currently selected labels, copied out for the result intent and
     * the saved state.
     */
    public LabelSelectAdapter labelAdapter;
    public ResultAdapter contentAdapter;
    public RecyclerView resultRecycler;

    public MaterialButton wordButton;
    public MaterialButton pdfButton;
    public MaterialButton ocrButton;
    public MaterialButton finishButton;
    public MaterialButton shareWxButton;
    public MaterialButton shareQqButton;
    public MaterialButton shareMoreButton;

    static {
        DEFAULT_MODE = 0;
    }

    @Override
    public final void initViews() {
        super.initViews();
        this.titleText = (TextView) findViewById(ViewIds.tv_title);
        ConstraintLayout savePathLayout = (ConstraintLayout) findViewById(ViewIds.cl_savePath);
        this.pathText = (TextView) findViewById(ViewIds.tv_path);
        this.resultRecycler = (RecyclerView) findViewById(ViewIds.rv_result);
        this.labelRecycler = (RecyclerView) findViewById(ViewIds.rv_label);
        this.wordButton = (MaterialButton) findViewById(ViewIds.btn_word);
        this.pdfButton = (MaterialButton) findViewById(ViewIds.btn_pdf);
        this.ocrButton = (MaterialButton) findViewById(ViewIds.btn_ocr);
        MaterialButton printerButton = (MaterialButton) findViewById(ViewIds.btn_printer);
        this.finishButton = (MaterialButton) findViewById(ViewIds.btn_finish);
        this.shareWxButton=findViewById(ViewIds.btn_share_wx);
        this.shareQqButton=findViewById(ViewIds.btn_share_qq);
        this.shareMoreButton=findViewById(ViewIds.btn_share_more);
    }

    @Override
    public final int getLayoutId() {
        return LayoutRes.activity_result;
    }

    @Override
    public final void configureImmersionBar(ImmersionBar immersionBarMain) {
        // Black first, then replaced by the theme background (dark mode) or white
        int color = -16777216;
        immersionBarMain.getBarParams().statusBarColor = color;
        immersionBarMain.getBarParams().navigationBarColor = color;
        if (UiUtil.isDarkMode(this)) {
            // Uses the theme's colorBackground, with opaque black as the fallback if the attribute
            // cannot be resolved.
            int statusBar = CommonUtils.resolveAttrValue(this,android.R.attr.colorBackground, -16777216);
            immersionBarMain.getBarParams().statusBarColor = statusBar;
            immersionBarMain.getBarParams().navigationBarColor = statusBar;
        } else {
            int statusBar = -1;
            immersionBarMain.getBarParams().statusBarColor = statusBar;
            immersionBarMain.getBarParams().navigationBarColor = statusBar;
        }
    }

    @Override
    public final boolean isAboutPage() {
        return true;
    }

    @Override
    public final void registerLaunchers() {
        super.registerLaunchers();
        this.resultLauncher = new ResultActivityCallbacks(this);
    }

    @Override
    public final Intent putPhotoInfoList() {
        // Adds the folder and a snapshot of the selected labels to the base intent, under the same
        // keys onCreate reads, so the caller can feed them back in on a later launch.
        return super.putPhotoInfoList()
                .putExtra("CurFolder", this.currentFolder)
                .putExtra("LabelSelectedList", new ArrayList<Label>(this.labelAdapter.labelMap.values()));
    }

    @Override
    public final void onBackPressed() {
        // Result code -1 is Activity.RESULT_OK; the result has to be set before
        // super.onBackPressed() finishes the activity, or the caller would not receive it.
        setResult(-1, putPhotoInfoList());
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //接收数据
        currentFolder = IntentCompat.getParcelableExtra(getIntent(), "CurFolder", Folder.class);
        if (currentFolder == null) {
            // Defaults to the all-documents folder, so pathText and putPhotoInfoList have a folder
            // to work with.
            currentFolder = this.folderRepository.getFolderByPath(StoragePaths.allDocumentsDir);
        }


        // Tests only the bit of value 2, so a flag of 3 gives true and a flag of 1 gives false.
        boolean docMode = (this.cameraFlag & 2) != 0;
        Date now = this.createdDate;
        SimpleDateFormat format = this.folderDateFormat;

        // Without bit 2 the title is taken from the first photo's name, falling back to a timestamp
        if (!docMode) {
            PhotoInfo single = (PhotoInfo) CollectionUtils.first(this.photoInfoList);
            String sourceName = single.name;
            // An empty or null photo name falls back to the timestamp built from the fixed-prefix
            // pattern and createdDate.
            this.titleText.setText(TextUtils.isEmpty(sourceName) ? format.format(now) : sourceName);
        } else {
            this.titleText.setText(format.format(now));
        }

        this.titleText.setOnClickListener(new ResultRenameClick(this));

        this.wordButton.setOnClickListener(new PdfExportClick2(this));
        this.pdfButton.setOnClickListener(new ExportPdfClickListener(this));
        this.ocrButton.setOnClickListener(new TextRecogClickListener2(this));
        this.finishButton.setOnClickListener(new SavePictureClickListener(this));

        initToolbarNavigation();

        // Converted sizes are truncated to whole pixels; at a density of 2.0, 20dp becomes 40px of
        // start and end margin and 16dp becomes 32px of spacing between items.
        int offsetPx = (int) AppUtils.dpToPx(this, 20f);
        int heightPx = (int) AppUtils.dpToPx(this, 16f);
        RecyclerView recycler = this.resultRecycler;
        int startMargin = offsetPx;
        int endMargin = offsetPx;
        int dividerSpacing = heightPx;
        DividerItemDecoration decoration = new DividerItemDecoration();
        decoration.dividerStartMargin = startMargin;
        // No paint and zero offset or padding, so the decoration only sets the margins and the
        // spacing.
        decoration.dividerPaint = null;
        decoration.dividerOffset = 0;
        decoration.paddingLeft = 0;
        decoration.paddingRight = 0;
        decoration.dividerEndMargin = endMargin;
        decoration.dividerSpacing = dividerSpacing;
        recycler.addItemDecoration(decoration);

        this.contentAdapter = new ResultAdapter(3);
        this.contentAdapter.setOnItemClickListener(new ResultActivityCallbacks(this));
        this.contentAdapter.submitList(this.photoInfoList);

        ResultAdapter footer = new ResultAdapter(4);
        // Builds a single placeholder entry whose uuid is "--" and whose other fields are null or
        // zero; it is the only item in the footer adapter.
        SinglePhotoInfo footerInfo = new SinglePhotoInfo();
        footerInfo.uuid = "--";
        footerInfo.name = null;
        footerInfo.originWH = null;
        footerInfo.originUri = null;
        footerInfo.smartCoords = null;
        footerInfo.editCoords = null;
        footerInfo.scalePoints = null;
        footerInfo.editRotation = 0;
        footerInfo.editWH = null;
        footerInfo.editFile = null;
        Log.i("SinglePhotoInfo", "build: 构建null");
        footerInfo.filterType = 0;
        footerInfo.filterFile = null;
        footerInfo.waterMarkText = null;
        footerInfo.waterMarkFile = null;
        footerInfo.textRecog = null;
        footer.add(footerInfo);
        footer.setOnItemClickListener(new CallbackDispatcher(this, 26));
        // The footer adapter is only added when bit 2 of the flag is set
        boolean showFooter4 = (this.cameraFlag & 2) != 0;
        int footerExtra = 0; ArrayList list2 = new ArrayList<>(footerExtra);
        ArrayList list3 = new ArrayList<>(footerExtra);
        // With view-type isolation off, both ResultAdapter instances share one view-type space in
        // the RecyclerView, so their item types must not collide in meaning.
        ConcatAdapter.Config config = new ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build();
        ResultAdapter content = this.contentAdapter;

        ConcatAdapter combined = new ConcatAdapter(config);
        combined.addAdapter(content);
        // The footer is appended after the photo list only when the bit of value 2 is set; without
        // it the list holds just the photos.
        if (showFooter4 && combined.addAdapter(footer)) list3.add(footer);
        this.resultRecycler.setAdapter(combined);



        this.pathText.setText(this.currentFolder.getFile().getName());
        // The folder passed to the save-path listener is the all-documents folder looked up again,
        // not currentFolder.
        Folder folder22 = this.folderRepository.getFolderByPath(StoragePaths.allDocumentsDir);
        findViewById(ViewIds.cl_savePath).setOnClickListener(new SaveToFolderClickListener(this, folder22));

        this.labelAdapter = new LabelSelectAdapter();
        this.labelRecycler.setAdapter(this.labelAdapter);



        // Labels chosen earlier are re-selected one by one; a missing, null or empty list leaves
        // the adapter with no selection.
        if (getIntent().hasExtra("LabelSelectedList")) {
            ArrayList<Label> labels = IntentCompat.getParcelableArrayListExtra(getIntent(), "LabelSelectedList", Label.class);
            if (!CollectionUtils.isEmpty(labels)) {
                for (Label label : labels) {
                    this.labelAdapter.select(label);
                }
            }
        }


        // ResultLoadTask runs on a new background thread, so it must not touch views directly.
        new Thread(new ResultLoadTask(this, 0)).start();



        shareWxButton.setOnClickListener(new ShareClickListener2(this));
        shareQqButton.setOnClickListener(new ResultShareClick(this));
        shareMoreButton.setOnClickListener(new ResultShareAllClick(this));



    }


    /**
     * Delivered on the main thread, which allows the label adapter to be changed here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLabelEvent(LabelEvent event) {
        // Only type 1 is handled, and any other event type is ignored.
        if(event.type == 1){
            String uuid = event.label.getUuid();
            // The label is looked up by uuid, and deselecting before selecting replaces any stale
            // copy in the adapter with the looked-up one.
            Label label = this.labelLookup.findByUuid(uuid);
            this.labelAdapter.deselect(label);
            this.labelAdapter.select(label);
        }
    }


    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        // Android runs this after onCreate, so the folder and labels restored here override the
        // ones taken from the intent.
        super.onRestoreInstanceState(savedInstanceState);
        Folder folderSaved = (Folder)savedInstanceState.getParcelable("CurFolder");
        this.currentFolder = folderSaved;
        // Assumes the bundle holds a non-null "CurFolder"; onSaveInstanceState always writes that
        // key.
        this.pathText.setText(folderSaved.getFile().getName());

        ArrayList<Label> labels; int sdkVar = Build.VERSION.SDK_INT;
        // On API 34 and up the typed BundleCompat lookup is used, and older versions use the
        // untyped Bundle call.
        if (sdkVar >= 34) {
            labels = BundleCompat.getParcelableArrayList(savedInstanceState,"LabelSelectedList",Label.class);
        } else {
            labels = savedInstanceState.getParcelableArrayList("LabelSelectedList");
        }

        // Clearing first makes the restored list replace the labels onCreate selected from the
        // intent, so they are not merged.
        this.labelAdapter.deselectAll();
        if (!CollectionUtils.isEmpty(labels)){
            for (Label label : labels){
                this.labelAdapter.select(label);
            }
        }


    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("CurFolder", this.currentFolder);
        // Copies the map's values into an ArrayList, the type putParcelableArrayList needs, under
        // the key onRestoreInstanceState reads back.
        ArrayList<Label> selectedLabels = new ArrayList<>(this.labelAdapter.labelMap.values());
        outState.putParcelableArrayList("LabelSelectedList", selectedLabels);

    }
}
