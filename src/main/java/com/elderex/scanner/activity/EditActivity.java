/*
 * Shows one stored document, chosen by its UUID, and offers rename, Word and PDF export, text
 * recognition, moving to another folder, labels and sharing. onCreate loads the undeleted Files
 * record from LitePal with its labels and recognised text, and then its folder. A missing UUID,
 * record or folder closes the screen, and a missing folder also deletes the document. The preview
 * loads from the document URI and falls back to its file on error. EventBus events on the main
 * thread close the screen or refresh one label.
 */
package com.elderex.scanner.activity;

import app.dialog.ArgumentBuilder;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.LabelSelectAdapter;
import app.camera2.CallbackDispatcher;
import app.data2.FilesDataSource;
import app.data2.FolderDataSource;
import app.data2.LabelLookup;
import app.event.FilesEvent;
import app.event.LabelEvent;
import app.listener2.BackClickListener;
import app.listener2.EditDisplayClickListener;
import app.listener2.RenameClickListener;
import app.listener2.SaveClickListener;
import app.listener2.ShareFileClickListener;
import app.listener2.ShowDialogClickListener;
import app.listener2.TextRecogClickListener;
import app.resources2.LayoutRes;
import app.resources2.ViewIds;
import app.scanner.StoragePaths;
import app.ui2.PathChooseDialog;
import app.folder.usecase.FilesUseCase;

import com.google.android.material.button.MaterialButton;
import com.bumptech.glide.Glide;
import com.google.android.material.datepicker.LambdaClickListener;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.LambdaClickListener2;
import com.elderex.scanner.base.BaseActivity;
import com.elderex.scanner.database.Files;
import com.elderex.scanner.database.Folder;
import com.elderex.scanner.database.Recognition_Text;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

import com.elderex.scanner.util.FileUtils;

import listener.ShareWxClickListener;
import listener.ShareQqClickListener;

import pairs.Pair2;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

/**
 * 编辑界面Activity类
 * <p>
 * 此类负责实现文档处理的编辑功能，包括：
 * 1. 文档预览显示
 * 2. 文档标签显示
 * 3. 文档分享（微信、QQ、更多分享方式）
 * 4. 文档导出（Word、PDF）
 * 5. 文档OCR识别功能
 * 6. 文档路径更改
 * 7. 文档重命名
 */
public class EditActivity extends BaseActivity {

    // ======================= 视图组件定义区 =======================
    /**
     * 顶部工具栏组件
     */
    public MaterialButton backButton;  // 返回按钮
    public TextView titleView;         // 标题文本

    /**
     * 文档预览区组件
     */
    public ShapeableImageView previewImage; // 文档预览图

    /**
     * 标签相关组件
     */
    public RecyclerView labelList;     // 标签列表
    public LabelSelectAdapter labelAdapter; // 标签适配器

    /**
     * 导出操作组件
     */
    public MaterialButton wordButton;   // Word导出按钮
    public MaterialButton pdfButton;    // PDF导出按钮
    public MaterialButton ocrButton;    // OCR识别按钮

    /**
     * 分享功能组件
     */
    public MaterialButton shareWxButton;    // 微信分享按钮
    public MaterialButton shareQqButton;    // QQ分享按钮
    public MaterialButton shareMoreButton;  // 更多分享方式按钮
    public MaterialButton finishButton;     // 完成编辑按钮

    /**
     * 保存路径选择组件
     */
    public TextView pathView;           // 路径显示文本

    // ======================= 数据模型定义区 =======================
    /**
     * 当前操作的文档对象
     */
    public Files currentFiles;

    /**
     * 当前文档所在的文件夹对象
     */
    public Folder currentFolder;

    /**
     * 标签数据查询实现类
     */
    public final LabelLookup labelRepository = new LabelLookup();

    /**
     * 文件夹数据查询实现类
     */
    public final FolderDataSource folderRepository = new FolderDataSource();

    /**
     * 文档数据查询实现类
     */
    public final FilesDataSource filesRepository = new FilesDataSource();

    /**
     * 文档用例
     */
    public final FilesUseCase fileMover = new FilesUseCase();

    public static final int NO_RESULT = RESULT_CANCELED;

    /**
     * 初始化视图组件
     * 查找并绑定所有布局中的UI元素到对应的变量
     */
    @Override
    public final void initViews() {
        // 调用父类方法
        super.initViews();

        // 顶部工具栏
        backButton = findViewById(ViewIds.btn_back);
        titleView = findViewById(ViewIds.tv_title);

        // 文档预览区
        previewImage = findViewById(ViewIds.iv_result);

        // 保存路径选择区
        findViewById(ViewIds.cl_savePath);
        pathView = findViewById(ViewIds.tv_path);
        labelList = findViewById(ViewIds.rv_label);

        // 导出功能区
        wordButton = findViewById(ViewIds.btn_word);
        pdfButton = findViewById(ViewIds.btn_pdf);
        ocrButton = findViewById(ViewIds.btn_ocr);
        findViewById(ViewIds.btn_printer);

        // 分享功能区
        shareWxButton = findViewById(ViewIds.btn_share_wx);
        shareQqButton = findViewById(ViewIds.btn_share_qq);
        shareMoreButton = findViewById(ViewIds.btn_share_more);
        finishButton = findViewById(ViewIds.btn_finish);
    }

    /**
     * 获取布局资源ID
     *
     * @return 布局资源ID
     */
    @Override
    public final int getLayoutId() {
        return LayoutRes.activity_edit;
    }

    /**
     * @return 始终返回true
     */
    @Override
    public final boolean isAboutPage() {
        return true;
    }

    /**
     * Activity创建时的初始化方法
     * <p>
     * 处理流程：
     * 1. 获取并验证文档ID
     * 2. 加载文档及其标签数据
     * 3. 加载文档所在文件夹信息
     * 4. 设置各组件的显示和交互行为
     * 5. 初始化标签列表
     *
     * @param savedInstanceState Bundle对象，包含保存的Activity状态
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 从Intent获取文档ID
        String filesUuid = getIntent().getStringExtra("FilesUUID");

        // 如果文档ID无效，直接返回
        if (TextUtils.isEmpty(filesUuid)) {
            // An absent or empty FilesUUID extra closes the screen before any database query.
            finish();
            return;
        }

        // 获取文档对象及其标签和识别文本
        Files files = LitePal.where("uuid = ? and del = ?", filesUuid, String.valueOf(0)).findFirst(Files.class);
        if (files != null) {
            // Labels come from the lookup held by filesRepository, an instance separate from
            // labelRepository, which onLabelEvent uses.
            files.setLabels(filesRepository.labelLookup.findLabels(filesUuid));
            Recognition_Text recognitionText = LitePal.where("files_uuid = ?", files.getUuid())
                    .findFirst(Recognition_Text.class);
            // Recognised text is optional; with no Recognition_Text row for this document,
            // setRecogText is not called.
            if (recognitionText != null) {
                files.setRecogText(recognitionText.getText());
            }
            FilesDataSource.initFile(files);
        }
        // From here on currentFiles is non-null for every listener set up below, because the next
        // check closes the screen otherwise.
        currentFiles = files;

        // 如果文档不存在，直接返回
        if (currentFiles == null) {
            finish();
            return;
        }

        // 获取文件夹对象
        currentFolder = folderRepository.getFolderByUuid(currentFiles.getFolder_uuid());
        // 如果文件夹不存在，删除该文档
        if (currentFolder == null) {
            // A document whose folder no longer exists is removed through FilesUseCase before the
            // screen closes below.
            fileMover.deleteFile(this, currentFiles);
        }

        // 如果文件夹不存在，直接返回
        if (currentFolder == null) {
            // Repeats the folder check so the screen always closes after that deletion.
            finish();
            return;
        }

        // =================== 初始化顶部工具栏 ===================
        // 设置返回按钮点击事件
        backButton.setOnClickListener(new BackClickListener(this));
        // 设置标题
        titleView.setText(FileUtils.getBaseName(currentFiles.getFilename()));
        // 标题点击事件 - 重命名文档
        titleView.setOnClickListener(new RenameClickListener(this));

        // =================== 加载预览图 ===================
        // 使用Glide加载图片
        Glide.with(this).load(currentFiles.buildUri())
                .error(Glide.with(this).load(currentFiles.getFile()))
                .into(previewImage);
        // 预览图点击事件
        previewImage.setOnClickListener(new EditDisplayClickListener(this));

        // =================== 初始化功能按钮区 ===================
        // Word导出按钮
        wordButton.setOnClickListener(new LambdaClickListener2(this, 3));
        // PDF导出按钮
        pdfButton.setOnClickListener(new LambdaClickListener(this, 8));
        // OCR识别按钮
        ocrButton.setOnClickListener(new TextRecogClickListener(this));
        // 完成按钮
        finishButton.setOnClickListener(new SaveClickListener(this));

        // =================== 初始化保存路径选择 ===================
        // 获取默认存储文件夹
        Folder defaultFolder = folderRepository.getFolderByPath(StoragePaths.allDocumentsDir);
        // 显示当前文档所在文件夹名称
        pathView.setText(currentFolder.getFile().getName());

        // 创建路径选择对话框
        PathChooseDialog pathChooser = new PathChooseDialog(this, ArgumentBuilder.build(new Pair2<>("Action", "Action_MovePath")),
                defaultFolder, currentFolder);
        // The move dialog works on a list of documents; here it gets exactly one, the current
        // document.
        ArrayList<Files> fileList = new ArrayList<>(1);
        // currentFiles was already checked above, so requireNonNull cannot throw here.
        fileList.add(Objects.requireNonNull(currentFiles));
        // The dialog receives a read-only view, so it cannot add documents to the list or remove
        // them.
        pathChooser.files = Collections.unmodifiableList(fileList);
        // Folder selections from the dialog go to a CallbackDispatcher bound to this activity.
        pathChooser.selectListener = new CallbackDispatcher(this, 22);

        // 路径选择区域点击事件
        findViewById(ViewIds.cl_savePath).setOnClickListener(new ShowDialogClickListener(pathChooser));

        // =================== 初始化标签列表 ===================
        // 创建标签适配器
        labelAdapter = new LabelSelectAdapter();
        // 设置标签列表适配器
        labelList.setAdapter(labelAdapter);
        // 启动后台线程
        new Thread(new androidx.activity.LambdaRunnable(this, 24)).start();

        // =================== 初始化分享功能 ===================
        // 设置微信分享按钮点击事件
        shareWxButton.setOnClickListener(new ShareWxClickListener(this));
        // 设置QQ分享按钮点击事件
        shareQqButton.setOnClickListener(new ShareQqClickListener(this));
        // 设置更多分享方式按钮点击事件
        shareMoreButton.setOnClickListener(new ShareFileClickListener(this));
    }

    /**
     * 文档事件回调方法
     * <p>
     * 事件类型为2时关闭当前页面
     *
     * @param filesEvent 文档事件对象
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFilesEvent(FilesEvent filesEvent) {
        // Only FilesEvent type 2 closes this screen; other types are ignored.
        if (filesEvent.type == 2) {
            finish();
        }
    }

    /**
     * 标签事件回调方法
     * <p>
     * 事件类型为1时更新标签列表
     *
     * @param labelEvent 标签事件对象
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLabelEvent(LabelEvent labelEvent) {
        if (labelEvent.type == 1) {
            // The label is reloaded from labelRepository by the event label's UUID instead of
            // being taken from the event itself, and the adapter then updates that entry.
            labelAdapter.updateLabel(labelRepository.findByUuid(labelEvent.label.getUuid()));
        }
    }

    /** Opens the export screen for this picture: ExportType 1 PDF, 2 Word. */
    public final void exportCurrentPicture(int exportType) {
        // Wraps the current document in a single SinglePhotoInfo; the only field set here is
        // originUri, from the same buildUri used for the preview.
        app.photo.info.SinglePhotoInfo info = new app.photo.info.SinglePhotoInfo();
        info.originUri = currentFiles.buildUri();
        // The list is typed as PhotoInfo and passed under PhotoInfoList, the same key CropActivity
        // reads its pages from via putPhotoInfoList's parent.
        java.util.ArrayList<app.photo.info.PhotoInfo> list = new java.util.ArrayList<>(1);
        list.add(info);
        // exportType is passed on unchanged under ExportType, with no check on its value here.
        startActivity(new android.content.Intent(this, PdfExportActivity.class)
                .putExtra("ExportType", exportType).putParcelableArrayListExtra("PhotoInfoList", list));
    }
}
