/*
 * Moves one photo's file to a chosen target, stamps the target's modification time, records that
 * time on a Files row and asks the media scanner to index the target. The shared CountDownLatch is
 * not touched here: it is handed to MediaScanListener, which counts it down once the scan returns
 * a URI, so a caller can wait on it. The move keeps a fixed order: check both paths for null,
 * reject a target nested in the source, resolve a directory target, create missing parents, then
 * move, falling back to copy and delete.
 */
package app.listener2;

import android.media.MediaScannerConnection;

import app.photo.info.PhotoInfo;
import app.storage.CopyRequest;
import cn.hutool.core.io.IORuntimeException;
import cn.hutool.core.io.file.PathUtil;
import cn.hutool.core.io.file.visitor.CopyVisitor;
import cn.hutool.core.lang.Assert;
import cn.hutool.core.util.StrUtil;
import com.elderex.scanner.util.FileUtils;
import com.elderex.scanner.activity.ResultActivity;
import com.elderex.scanner.database.Files;

import java.io.File;
import java.io.IOException;
import java.nio.file.AccessDeniedException;
import java.nio.file.CopyOption;
import java.nio.file.FileAlreadyExistsException;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.nio.file.attribute.FileAttribute;
import java.util.concurrent.CountDownLatch;



public final class FileCopyTask implements Runnable {
    public final ResultActivity activity;
    public final PhotoInfo photoInfo;
    public final File targetFile;
    /**
     * Milliseconds since the epoch; the target's modification time becomes this value plus
     * timeOffset, added in long arithmetic.
     */
    public final long baseTime;
    public final int timeOffset;
    public final Files files;
    public final CountDownLatch latch;

    public FileCopyTask(ResultActivity resultActivity, PhotoInfo photoInfo, File file, long j, int i, Files files, CountDownLatch countDownLatch) {
        this.activity = resultActivity;
        this.photoInfo = photoInfo;
        this.targetFile = file;
        this.baseTime = j;
        this.timeOffset = i;
        this.files = files;
        this.latch = countDownLatch;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ResultActivity resultActivity = this.activity;
        // The activity's current folder is passed to ensureDir before any path checks run.
        FileUtils.ensureDir(resultActivity.currentFolder.getFile());
        File file = this.photoInfo.getFile();
        Assert.notNull(file, "Src file must be not null!");
        Object[] objArr = new Object[0];
        File file2 = this.targetFile;
        Assert.notNull(file2, "target file must be not null!", objArr);
        // REPLACE_EXISTING lets the move overwrite an existing file at the target instead of
        // failing, and the same options are reused by the copy fallback.
        CopyRequest request = new CopyRequest(file.toPath(), file2.toPath(), new CopyOption[]{StandardCopyOption.REPLACE_EXISTING});
        CopyOption[] copyOptionArr = request.options;
        Path path = request.target;
        Assert.notNull(path);
        // Both paths are made absolute and normalized before the prefix test, so a target written
        // as a/../a/x compares as a/x.
        Path normalize = path.toAbsolutePath().normalize();
        Path path2 = request.source;
        Assert.notNull(path2);
        moveFile:
        {
            if (normalize.startsWith(path2.toAbsolutePath().normalize())) {
                // A target inside the source is only accepted when it is the source itself; then nothing is moved
                if (java.nio.file.Files.exists(path)) {
                    boolean sameFile;
                    try {
                        sameFile = java.nio.file.Files.isSameFile(path2, path);
                    } catch (IOException e) {
                        throw new IORuntimeException(e);
                    }
                    if (sameFile) {
                        break moveFile;
                    }
                }
                throw new IllegalArgumentException(StrUtil.format("Target [{}] is sub path of src [{}]!", path, path2));
            }
            // An existing directory target, not followed through a link, receives the file under
            // the source's own name, e.g. target /out with source /in/p.jpg becomes /out/p.jpg.
            if (java.nio.file.Files.isDirectory(path, LinkOption.NOFOLLOW_LINKS)) {
                path = path.resolve(path2.getFileName());
            }
            Path parent = path.getParent();
            // Missing parent directories are created first; if that fails an IORuntimeException is
            // thrown and no move is tried.
            if (parent != null && !java.nio.file.Files.exists(parent, LinkOption.NOFOLLOW_LINKS)) {
                try {
                    java.nio.file.Files.createDirectories(parent, new FileAttribute[0]);
                } catch (IOException e) {
                    throw new IORuntimeException(e);
                }
            }
            try {
                java.nio.file.Files.move(path2, path, copyOptionArr);
            } catch (IOException e2) {
                // These two exceptions are rethrown wrapped instead of taking the copy fallback;
                // any other IOException from the move leads to the fallback.
                if ((e2 instanceof FileAlreadyExistsException) || (e2 instanceof AccessDeniedException)) {
                    throw new IORuntimeException(e2);
                }
                // Fall back to copying the tree and deleting the source
                try {
                    java.nio.file.Files.walkFileTree(path2, new CopyVisitor(path2, path, copyOptionArr));
                } catch (IOException e3) {
                    throw new IORuntimeException(e3);
                }
                PathUtil.del(path2);
            }
        }
        // E.g. baseTime 5000 and timeOffset 3 request a modification time of 5003.
        file2.setLastModified(this.baseTime + this.timeOffset);
        // The time is read back instead of reusing the requested value, so the Files row holds
        // what the filesystem kept, which can be coarser.
        long lastModified = file2.lastModified();
        Files files = this.files;
        files.setFileModifyTime(lastModified);
        try {
            // Only a failure inside scanFile is caught and printed here; exceptions from the move
            // propagate out of run.
            MediaScannerConnection.scanFile(resultActivity, new String[]{file2.getPath()}, null, new MediaScanListener(resultActivity, files, this.latch));
        } catch (Exception e4) {
            e4.printStackTrace();
        }
    }
}
