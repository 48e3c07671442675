/*
 * Computes every storage path the app uses as string constants, once, when the class loads. Public
 * directories under Pictures, Documents and Downloads each get a 奇妙扫描 subfolder. Private paths
 * hang off the app's internal files and cache directories and its external files and cache
 * directories. Nothing here creates a directory; callers must create them.
 */
package app.scanner;

import android.os.Environment;

import com.elderex.scanner.util.StorageUtils;

import org.litepal.LitePalApplication;

/**
 * 存储路径管理工具类
 * <p>
 * 功能：
 * - 获取和管理应用的各种存储目录路径
 */
public final class StoragePaths {

    /**
     * 公共图片目录下的应用根目录
     */
    public static final String picturesDir = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_PICTURES).getPath() + "/奇妙扫描";
    /**
     * 临时文件目录(分享图片文件)
     */
    public static final String tempDir;
    /**
     * 扫描目录
     */
    public static final String scanDir;
    /**
     * 所有文档目录
     */
    public static final String allDocumentsDir;
    /**
     * 保存的图片目录
     */
    public static final String savedImagesDir;
    /**
     * pdf每一页保存图片的目录
     */
    public static final String pdfPagesDir;

    /**
     * pdf生成在文档目录下
     */
    public static final String pdfDir;
    /**
     * 创建的word文件保存目录
     */
    public static final String wordDir;

    /**
     * download备份目录
     */
    public static final String externalDownloadBackupDir;

    // 外部缓存目录------------------------------------------------------------------
    /**
     * 用户扫描图片(原图、裁剪、滤镜、水印)缓存目录
     */
    public static final String cacheScanDir;
    /**
     * 用于生成缓存图片来源的原始图片
     */
    public static final String cacheArtworkDir;

    /**
     * 编辑时缓存的图片
     */
    public static final String cacheEditDir;
    /**
     * 用于滤镜生成的图片
     */
    public static final String cacheFilterDir;
    /**
     * 用于显示的带水印图片
     */
    public static final String cacheWatermarkDir;

    /**
     * 用于文档合并显示的后的原图
     */
    public static final String mergeArtworkDir;

    /**
     * 用于文档合并显示的后的带水印图片
     */
    public static final String mergeWatermarkDir;

    /**
     * 用于pdf页码保存为图片的位图(外部缓存)
     */
    public static final String cachePdfAsPicDir;

    /**
     * 从网络下载的图片位置(外部缓存)
     */
    public static final String cachePicDir;

    // 内部存储目录------------------------------------------------------------------
    /**
     * 内部private文件目录
     */
    public static final String filesDir;

    /**
     * 内部private备份目录
     */
    public static final String filesBackupDir;

    // 其他存储目录------------------------------------------------------------------
    /**
     * 公共download目录下的备份目录
     */
    public static final String publicDownloadBackupDir;

    /**
     * 外部缓存备份目录
     */
    public static final String cacheBackupDir;

    /**
     * 外部私有备份目录
     */
    public static final String externalBackupDir;

    /**
     * 更新文件下载私有目录
     */
    public static final String cacheUpdateApkDir;

    static {
        // The static block needs LitePalApplication's context to be set before this class is first
        // used. getExternalFilesDir and getExternalCacheDir can return null when external storage
        // is unavailable. In that case getPath throws and class initialization fails.
        String downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath()
                + "/奇妙扫描";
        String documentsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getPath()
                + "/奇妙扫描";
        String filesPath = LitePalApplication.getContext().getFilesDir().getPath();
        String cachePath = LitePalApplication.getContext().getCacheDir().getPath();
        String externalFilesPath = LitePalApplication.getContext().getExternalFilesDir(null).getPath();
        String externalCachePath = LitePalApplication.getContext().getExternalCacheDir().getPath();
        tempDir = picturesDir + "/share" + "/temp";
        scanDir = picturesDir + "/scan";
        // For a Pictures directory P, this is P/奇妙扫描/scan/所有文档, the folder that PresetInitializer
        // registers as the root folder.
        allDocumentsDir = scanDir + "/所有文档";
        savedImagesDir = picturesDir + "/保存的图片";
        pdfPagesDir = picturesDir + "/pdf页面";
        // PDF and Word output goes under the public Documents tree, not under Pictures.
        pdfDir = documentsDir + "/pdf";
        wordDir = documentsDir + "/word";
        externalDownloadBackupDir = externalFilesPath + "/download" + "/backup";
        // The scan cache has four sibling folders: artwork, edit, filter and watermark. Merged
        // views get their own artwork and watermark pair one level down, for example <external
        // cache>/scan/merge/artwork.
        cacheScanDir = externalCachePath + "/scan";
        cacheArtworkDir = cacheScanDir + "/artwork";
        cacheEditDir = cacheScanDir + "/edit";
        cacheFilterDir = cacheScanDir + "/filter";
        cacheWatermarkDir = cacheScanDir + "/watermark";
        String mergeDir = cacheScanDir + "/merge";
        mergeArtworkDir = mergeDir + "/artwork";
        mergeWatermarkDir = mergeDir + "/watermark";
        cachePdfAsPicDir = externalCachePath + "/pdfAsPic";
        cachePicDir = externalCachePath + "/download" + "/pic";
        new StringBuilder().append(Environment.DIRECTORY_PICTURES).append("/奇妙扫描");
        StorageUtils.getRelativePath(externalCachePath);
        // filesDir is the internal files path itself, with no subfolder added.
        filesDir = filesPath;
        filesBackupDir = filesPath + "/backup";
        // Backups have five locations: public Downloads, internal files, external cache, external
        // files, and download/backup under external files.
        publicDownloadBackupDir = downloadsDir + "/backup";
        cacheBackupDir = externalCachePath + "/backup";
        externalBackupDir = externalFilesPath + "/backup";
        // The update APK folder sits under the internal cache, while every other cache path here
        // uses the external cache.
        cacheUpdateApkDir = cachePath + "/updateApk";
    }
}
