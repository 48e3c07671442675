/*
 * Screen that lists the photos passed in the "PhotoInfoList" extra in a three-column grid, each
 * with a delete button, before export. "ExportType" (default 1) sets the toolbar title. When
 * "AllowAdd" is true, a second adapter is appended after the photos; its item clicks go to
 * PdfExportCallback, the same class that receives results from the multi-image picker launcher.
 * startExport shows a loading dialog whose message depends on the type, then hands the dialog and
 * the type to a DispatchTask submitted through CommonUtils.
 */
package com.elderex.scanner.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.core.content.IntentCompat;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.gyf.immersionbar.BarParams;
import com.gyf.immersionbar.ImmersionBar;
import com.elderex.scanner.base.BaseActivity;
import com.elderex.scanner.base.BaseDialog;
import com.elderex.scanner.base.GridSpacingItemDecoration;
import com.elderex.scanner.util.CollectionUtils;

import java.util.ArrayList;

import app.adapter.PhotoSortAdapter;
import adapter.QQLog;

import app.camera2.DispatchTask;

import app.dialog.ArgumentBuilder;

import app.listener2.ItemClickListener2;
import app.listener2.PdfExportCallback;
import app.listener2.PdfExportClick;

import app.picker.MultiImagePickContract;

import app.resources2.ColorRes;
import app.resources2.LayoutRes;
import app.resources2.StringResIds;
import app.resources2.ViewIds;

import app.ui2.LoadingDialog;

import app.photo.info.PhotoInfo;

import app.util.CommonUtils;

import app.util2.AppUtils;

import pairs.Pair2;

public class PdfExportActivity extends BaseActivity {
    public static final int DEFAULT_EXPORT_TYPE = 0;
    public MaterialButton exportButton;
    public RecyclerView sortRecycler;
    public PhotoSortAdapter sortAdapter;
    public int exportType;
    public ArrayList<PhotoInfo> photoList = new ArrayList<>();
    public boolean allowAdd;
    public ActivityResultLauncher<PickVisualMediaRequest> exportLauncher;

    /**
     * Message by type: 1 generating_pdf, 2 generating_word, 3 exporting_pic, 4
     * exporting_joint_pic, any other value exporting. For example, i = 3 shows exporting_pic. The
     * dialog is shown before the task is submitted.
     */
    public static void startExport(PdfExportActivity pdfExportActivity, int i) {
        // The result is discarded; the call only throws a NullPointerException if the activity is
        // null.
        pdfExportActivity.getClass();
        BaseDialog loadingDialog = new LoadingDialog(pdfExportActivity, ArgumentBuilder.build(new Pair2<>("LoadingContentRes", Integer.valueOf(i != 1 ? i != 2 ? i != 3 ? i != 4 ? StringResIds.exporting : StringResIds.exporting_joint_pic : StringResIds.exporting_pic : StringResIds.generating_word : StringResIds.generating_pdf))));
        loadingDialog.showDialog();
        CommonUtils.submitTask(new DispatchTask(pdfExportActivity, i, loadingDialog, 7));
    }

    @Override
    public final int getLayoutId() {
        return LayoutRes.activity_export_pdf;
    }

    @Override
    public final void initViews() {
        super.initViews();
        this.exportButton = (MaterialButton) findViewById(ViewIds.btn_export);
        this.sortRecycler = (RecyclerView) findViewById(ViewIds.rv_sort);
    }

    @Override
    public final void registerLaunchers() {
        super.registerLaunchers();
        MultiImagePickContract contract = new MultiImagePickContract();
        // Registered from registerLaunchers so the launcher exists before the activity starts, as
        // registerForActivityResult requires. Picked images are delivered to PdfExportCallback.
        this.exportLauncher = registerForActivityResult(contract, new PdfExportCallback(this));
    }

    @Override
    public final void configureImmersionBar(ImmersionBar immersionBar) {
        int color = getResources().getColor(ColorRes.black23);
        BarParams barParams = immersionBar.getBarParams();
        barParams.statusBarColor = color;
        barParams.navigationBarColor = Color.BLACK;
    }

    @Override
    public final void initToolbarNavigation() {
        super.initToolbarNavigation();
        // Type 1 sets pdf_file, 2 sets word_file and 3 sets pdf_pic. Any other value keeps
        // whatever title the base class set.
        int i = this.exportType;
        if (i != 1) {
            if (i != 2) {
                if (i == 3) {
                    this.toolbar.setTitle(StringResIds.pdf_pic);
                    return;
                }
                return;
            } else {
                this.toolbar.setTitle(StringResIds.word_file);
                return;
            }
        }
        this.toolbar.setTitle(StringResIds.pdf_file);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the extra, the add entry point is hidden.
        this.allowAdd = getIntent().getBooleanExtra("AllowAdd", false);
        this.exportType = getIntent().getIntExtra("ExportType", 1);
        // photoList is replaced only when the extra exists. The activity finishes and skips all
        // setup if the extra is missing or the list read from it is empty.
        if (!getIntent().hasExtra("PhotoInfoList") || CollectionUtils.isEmpty(this.photoList = IntentCompat.getParcelableArrayListExtra(getIntent(), "PhotoInfoList", PhotoInfo.class))) {
            finish();
            return;
        }
        // Called after exportType is read, so the title matches the requested type.
        initToolbarNavigation();
        this.exportButton.setOnClickListener(new PdfExportClick(this));
        // An empty list already finished the activity above, so with an unchanged list this
        // evaluates to VISIBLE.
        this.exportButton.setVisibility(!CollectionUtils.isEmpty(this.photoList) ? View.VISIBLE : View.GONE);
        PhotoSortAdapter photoSortAdapter = new PhotoSortAdapter();
        this.sortAdapter = photoSortAdapter;
        // Only taps on the btn_delete child view of an item reach ItemClickListener2.
        photoSortAdapter.addOnItemChildClickListener(ViewIds.btn_delete, new ItemClickListener2(this, 1));
        if (this.allowAdd) {
            QQLog QQLog = new QQLog();
            QQLog.setOnItemClickListener(new PdfExportCallback(this));
            // ConcatAdapter shows all photo items first and the extra adapter's items after them,
            // so the add entry comes last in the grid.
            this.sortRecycler.setAdapter(new ConcatAdapter(this.sortAdapter, QQLog));
        } else {
            this.sortRecycler.setAdapter(this.sortAdapter);
        }
        this.sortAdapter.submitList(this.photoList);
        this.sortRecycler.addItemDecoration(new GridSpacingItemDecoration(3, (int) AppUtils.dpToPx(this, 8.0f), true));
    }
}
