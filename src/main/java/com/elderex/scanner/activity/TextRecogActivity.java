package com.elderex.scanner.activity;

import com.elderex.scanner.util.CollectionUtils;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.content.IntentCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.gyf.immersionbar.ImmersionBar;
import com.huawei.hms.mlsdk.text.MLLocalTextSetting;
import com.huawei.hms.mlsdk.text.MLTextAnalyzer;
import com.elderex.scanner.base.BaseActivity;
import com.elderex.scanner.base.DividerItemDecoration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

import app.listener2.ShareTextClickListener;
import app.listener2.TextRecogCopyClickListener;
import app.listener2.TextRecogResultBinder;

import app.resources2.ColorRes;
import app.resources2.LayoutRes;
import app.resources2.StringResIds;
import app.resources2.ViewIds;

import app.adapter.ThumbnailAdapter;

import app.dialog.ArgumentBuilder;

import app.ui2.LoadingDialog;

import app.photo.info.PhotoInfo;
import app.photo.info.SinglePhotoInfo;
import app.photo.info.TextRecogInfo;

import app.util2.AppUtils;


import pairs.Pair2;

import app.pipeline.DispatchTask;

public class TextRecogActivity extends BaseActivity {

    public TextView tvContent;
    public ShapeableImageView ivImage;
    public Group groupProofread;
    public RecyclerView rvThumbnail;
    public MLTextAnalyzer textAnalyzer;
    /**
     * One entry per input image, in Intent order; it stays null when the Intent carries neither
     * extra.
     */
    public ArrayList<TextRecogInfo> imageList;
    public ThumbnailAdapter thumbnailAdapter;
    /**
     * Sized in onCreate to the processor count plus one, e.g. 9 threads on an 8-core device, so
     * that many images are recognized at once.
     */
    public ThreadPoolExecutor recognitionExecutor;
    public MaterialButton btnCopy;
    public MaterialButton btnProofread;
    public MaterialButton btnSend;

    @Override
    public final int getLayoutId() {
        return LayoutRes.activity_text_recognition;
    }

    @Override
    public final void initViews() {
        super.initViews();
        tvContent = findViewById(ViewIds.tv_content);
        ivImage = findViewById(ViewIds.iv_image);
        groupProofread = findViewById(ViewIds.group_proofread);
        rvThumbnail = findViewById(ViewIds.rv_thumbnail);
        btnCopy = findViewById(ViewIds.btn_copy);
        btnProofread = findViewById(ViewIds.btn_proofread);
        btnSend = findViewById(ViewIds.btn_send);
    }

    @Override
    public final void configureImmersionBar(ImmersionBar mImmersionBar) {
        mImmersionBar.getBarParams().statusBarColor = getResources().getColor(ColorRes.black23);
        mImmersionBar.getBarParams().navigationBarColor = getResources().getColor(ColorRes.black23);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recognitionExecutor = (ThreadPoolExecutor) Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() + 1);

        MLLocalTextSetting setting = new MLLocalTextSetting.Factory()
                .setOCRMode(1)
                .setLanguage("zh").create();
        // The analyzer is set to Chinese with the same local OCR mode value as the setting built
        // above.
        textAnalyzer = new MLTextAnalyzer.Factory(this).setLanguage("zh").setLocalOCRMode(1).create();

        Intent intent = getIntent();
        // UriList takes precedence; PhotoInfoList is read only when UriList is absent.
        if (intent.hasExtra("UriList")) {
            ArrayList<Uri> arrayList = IntentCompat.getParcelableArrayListExtra(intent, "UriList", Uri.class);
            // The list is pre-sized from the incoming extra; the null check below still guards the
            // loop.
            imageList = new ArrayList<>(CollectionUtils.sizeOf(arrayList));
            if (arrayList != null) {
                for (int i = 0; i < arrayList.size(); i++) {
                    TextRecogInfo TextRecogInfo = new TextRecogInfo(arrayList.get(i));
                    imageList.add(TextRecogInfo);
                }
            }

        } else if (intent.hasExtra("PhotoInfoList")) {
            ArrayList arrayList = IntentCompat.getParcelableArrayListExtra(intent, "PhotoInfoList", SinglePhotoInfo.class);
            imageList = new ArrayList<>(CollectionUtils.sizeOf(arrayList));
            if (arrayList != null) {
                // The extra is read as SinglePhotoInfo but iterated as PhotoInfo, and only each
                // photo's origin file is used.
                for (PhotoInfo photo : (ArrayList<PhotoInfo>) arrayList) {
                    TextRecogInfo TextRecogInfo = new TextRecogInfo(Uri.fromFile(photo.getOriginFile()));
                    imageList.add(TextRecogInfo);
                }
            }
        }


        initToolbarNavigation();
        btnCopy.setOnClickListener(new TextRecogCopyClickListener(this));
        btnProofread.setOnClickListener(new com.google.android.material.textfield.LambdaClickListener2(this, 9));
        btnSend.setOnClickListener(new ShareTextClickListener(this));
        thumbnailAdapter = new ThumbnailAdapter();
        thumbnailAdapter.addListener(new TextRecogResultBinder(this));
        rvThumbnail.setAdapter(thumbnailAdapter);
        thumbnailAdapter.submitList(imageList);
        // Selects the first thumbnail right after the list is submitted, so the screen opens with
        // an item already chosen.
        thumbnailAdapter.select((TextRecogInfo) thumbnailAdapter.getItem(0));

        // Only dividerSpacing is nonzero: paint is null and every padding and margin is zero, so
        // the decoration contributes 16 dp, converted to pixels for the current density.
        int spacing = (int) AppUtils.dpToPx(this, 16.0F);
        DividerItemDecoration itemDecoration = new DividerItemDecoration();
        itemDecoration.dividerPaint = null;
        itemDecoration.paddingLeft = 0;
        itemDecoration.paddingRight = 0;
        itemDecoration.dividerEndMargin = 0;
        itemDecoration.dividerStartMargin = 0;
        itemDecoration.dividerSpacing = spacing;
        rvThumbnail.addItemDecoration(itemDecoration);

        // The dialog is shown once for the whole batch and handed to every task, so all tasks
        // share it rather than each owning one.
        LoadingDialog loadingDialog = new LoadingDialog(this, ArgumentBuilder.build(new Pair2<>("LoadingContent", getString(StringResIds.recognizing_text))));
        loadingDialog.showDialog();
        for (TextRecogInfo recogInfo : imageList) {
            recognitionExecutor.execute(new DispatchTask(this, recogInfo, loadingDialog, 8));

        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // shutdownNow interrupts running recognitions and drops queued ones, so no queued image
        // starts after the screen is gone.
        if (recognitionExecutor != null) {
            recognitionExecutor.shutdownNow();
        }
        if (textAnalyzer != null) {
            try {
                // stop can throw IOException; it is swallowed so teardown continues.
                textAnalyzer.stop();
            } catch (IOException ignored) {
            }
        }
    }

}
