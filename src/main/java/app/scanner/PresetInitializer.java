/*
 * Seeds first-run data once per install: the root documents folder row, a default set of labels
 * from resource arrays, and four launcher shortcuts. A process-wide singleton owns the stores and
 * an MMKV file named "Preset", in which migrate keeps one version float per step. Each step runs
 * only while its stored version is below 1.0, and records 1.0 after the step returns. Once all
 * three steps have finished, repeat calls to migrate do nothing.
 */
package app.scanner;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import app.data2.FolderDataSource;
import com.elderex.scanner.util.FileUtils;
import app.folder.usecase.FolderUseCase;
import app.permission.PermissionHelper;
import app.resources2.DrawableRes;
import app.resources2.LabelResourceIds;
import app.resources2.StringResIds;
import app.webdav2.WebDavDataSource;

import com.elderex.scanner.activity.ActionActivity;
import com.elderex.scanner.database.Folder;
import com.elderex.scanner.database.Label;
import com.elderex.scanner.util.PermissionUtil;
import com.tencent.mmkv.MMKV;

import org.litepal.LitePal;

/**
 * 数据预设数据管理
 * 1.加载版本号小于1.0的预设数据
 */
public final class PresetInitializer {

    /**
     * folderStore persists the root folder row and labelStore persists the default labels.
     */
    public final FolderUseCase folderStore = new FolderUseCase();
    public final FolderDataSource folderQuery = new FolderDataSource();
    public final WebDavDataSource labelStore = new WebDavDataSource(7);
    /**
     * Holds the three loadVersion_* markers. They are stored on disk and survive restarts, so
     * seeding is not repeated on later launches.
     */
    public final MMKV prefs = MMKV.mmkvWithID("Preset");

    public static volatile PresetInitializer instance;

    /**
     * Double-checked locking. The volatile field lets callers skip the lock once an instance
     * exists. The second null check inside the lock stops two threads that both saw null from
     * creating two instances.
     */
    public static PresetInitializer getInstance() {
        if (instance == null) {
            synchronized (PresetInitializer.class) {
                if (instance == null) {
                    instance = new PresetInitializer();
                }
            }
        }
        return instance;
    }

    /**
     * 加载预设的文件夹、标签和快捷方式
     */
    public final void migrate(Context context) {
        // The documents directory is created only under scoped storage or when write permission is
        // held. Otherwise seeding goes on without it.
        if (PermissionUtil.isScopedStorage()
                || PermissionHelper.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            FileUtils.ensureDir(StoragePaths.allDocumentsDir);
        }

        float version;
        // 预设数据
        version = prefs.decodeFloat("loadVersion_Folder");
        // An unset key reads as 0 in MMKV. On a fresh install 0 < 1.0, so the step runs.
        if (version < 1.0f) {
            if (version < 1.0f) {
                trySaveRootFolder(StoragePaths.allDocumentsDir);
            }
            // The marker is written after the step, not before. If trySaveRootFolder throws, the
            // version stays below 1.0 and the folder is tried again on the next migrate call.
            prefs.encode("loadVersion_Folder", 1.0f);
        }

        version = prefs.decodeFloat("loadVersion_Label");
        // Labels are saved without any existence check, so this marker is the only thing that
        // keeps them from being inserted twice.
        if (version < 1.0f) {
            if (version < 1.0f) {
                resetLabelInfo(context);
            }
            prefs.encode("loadVersion_Label", 1.0f);
        }

        // Shortcuts are pushed under fixed ids, so a rerun replaces them rather than adding
        // copies.
        version = prefs.decodeFloat("loadVersion_ShortCuts");
        if (version < 1.0f) {
            if (version < 1.0f) {
                buildShortCuts(context);
            }
            prefs.encode("loadVersion_ShortCuts", 1.0f);
        }
    }

    /**
     * Saves a root Folder row for rootPath unless a row with that path already exists. An empty or
     * null rootPath skips the lookup and always saves. Every other field is left at zero, false or
     * null, so the path is the only value set.
     */
    private void trySaveRootFolder(String rootPath) {
        // 已存在该路径的文件夹时不再创建
        if (!TextUtils.isEmpty(rootPath) && LitePal.isExist(Folder.class, "path = ?", rootPath)) {
            return;
        }
        Folder rootFolder = new Folder();
        rootFolder.setId(0);
        rootFolder.setUuid(null);
        rootFolder.setCreateTime(0);
        rootFolder.setUpdateTime(0);
        rootFolder.setDel(false);
        rootFolder.setDeleteTime(0);
        rootFolder.setParent_uuid(null);
        rootFolder.setPath(rootPath);
        rootFolder.setFile(null);
        rootFolder.setFiles_count(0);
        rootFolder.setNum_child_folder(0);
        rootFolder.setNum_child_files(0);
        folderStore.saveFolder(rootFolder);
    }

    /**
     * Creates one Label per entry of the reset_label_name_v1 string array, pairing name i with
     * icon type i from the int array. The icon array must be at least as long as the name array.
     * If it is shorter, the loop throws ArrayIndexOutOfBoundsException after saving the earlier
     * labels, and the marker stays unset. All labels are then saved again on the next run,
     * including those already stored. Every label gets sequence 0.
     */
    private void resetLabelInfo(Context context) {
        String[] defaultTag = context.getResources().getStringArray(LabelResourceIds.reset_label_name_v1);
        int[] defaultTagIcon = context.getResources().getIntArray(LabelResourceIds.reset_label_icontype_v1);

        for (int i = 0; i < defaultTag.length; i++) {
            String tagname = defaultTag[i];
            int tagIcon = defaultTagIcon[i];

            Label label = new Label();
            label.setId(0);
            label.setUuid(null);
            label.setCreateTime(0);
            label.setUpdateTime(0);
            label.setDel(false);
            label.setDeleteTime(0);
            label.setName(tagname);
            label.setSeq(0);
            label.setIconType(tagIcon);
            labelStore.saveLabel(label);
        }
    }

    /**
     * Pushes four dynamic shortcuts. Each opens ActionActivity with ACTION_VIEW and an "Action"
     * extra, which is the only value that tells them apart. Labels come from string resources and
     * icons from drawables.
     */
    private void buildShortCuts(Context context) {
        // import_picture
        // FLAG_ACTIVITY_NEW_TASK is required because the supplied context may not be an Activity.
        // FLAG_ACTIVITY_CLEAR_TOP reuses a running ActionActivity and clears whatever sits above
        // it.
        // build() throws on an empty label; that stops the whole method here. Shortcuts already added
        // stay, and later ones are never added.
        ShortcutInfoCompat shortcutInfo1 = new ShortcutInfoCompat.Builder(context, "import_picture")
                .setShortLabel(context.getString(StringResIds.import_picture))
                .setLongLabel(context.getString(StringResIds.import_picture))
                .setIcon(IconCompat.createWithResource(context, DrawableRes.ic_shortcut_import_pic))
                .setIntents(new Intent[]{new Intent(context, ActionActivity.class)
                        .setAction(Intent.ACTION_VIEW).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .putExtra("Action", "Action_ImportPicture")})
                .build();
        // pushDynamicShortcut adds the shortcut, or updates one with the same id. It may drop an
        // older dynamic shortcut when the launcher's limit is reached.
        ShortcutManagerCompat.pushDynamicShortcut(context, shortcutInfo1);

        // idcard_scan
        ShortcutInfoCompat shortcutInfo2 = new ShortcutInfoCompat.Builder(context, "idcard_scan")
                .setShortLabel(context.getString(StringResIds.idcard_scan))
                .setLongLabel(context.getString(StringResIds.idcard_scan))
                .setIcon(IconCompat.createWithResource(context, DrawableRes.ic_shortcut_idcard_scan))
                .setIntents(new Intent[]{new Intent(context, ActionActivity.class)
                        .setAction(Intent.ACTION_VIEW).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .putExtra("Action", "Action_IDCardScan")})
                .build();
        ShortcutManagerCompat.pushDynamicShortcut(context, shortcutInfo2);

        // text_recognition
        ShortcutInfoCompat shortcutInfo3 = new ShortcutInfoCompat.Builder(context, "text_recognition")
                .setShortLabel(context.getString(StringResIds.text_recognition))
                .setLongLabel(context.getString(StringResIds.text_recognition))
                .setIcon(IconCompat.createWithResource(context, DrawableRes.ic_shortcut_text_recog))
                .setIntents(new Intent[]{new Intent(context, ActionActivity.class)
                        .setAction(Intent.ACTION_VIEW).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .putExtra("Action", "Action_TextRecognition")})
                .build();
        ShortcutManagerCompat.pushDynamicShortcut(context, shortcutInfo3);

        // smart_scan
        ShortcutInfoCompat shortcutInfo4 = new ShortcutInfoCompat.Builder(context, "smart_scan")
                .setShortLabel(context.getString(StringResIds.smart_scan))
                .setLongLabel(context.getString(StringResIds.smart_scan))
                .setIcon(IconCompat.createWithResource(context, DrawableRes.ic_shortcut_smart_scan))
                .setIntents(new Intent[]{new Intent(context, ActionActivity.class)
                        .setAction(Intent.ACTION_VIEW).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .putExtra("Action", "Action_SmartScan")})
                .build();
        ShortcutManagerCompat.pushDynamicShortcut(context, shortcutInfo4);
    }
}
