/*
 * Deletes a path. A path that does not exist is ignored. A non-directory is deleted directly,
 * retrying through java.io if access is denied. A directory goes to the file walker with default
 * options. Any IOException is wrapped in a FileException with code 1.
 */
package app.storage;

import java.io.IOException;
import java.nio.file.AccessDeniedException;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;

import app.walkopts.WalkOptions;

import app.fileops.FileException;
import app.fileops.FileWalker;

public class FileDeleter {
    public static void deleteRecursively(Path path) throws FileException {
        if (Files.notExists(path)) {
            return;
        }

        try {
            // With NOFOLLOW_LINKS, a symlink to a directory counts as a non-directory, so only the
            // link is deleted.
            if (path == null || !Files.isDirectory(path, new LinkOption[]{LinkOption.NOFOLLOW_LINKS})) {
                try {
                    Files.delete(path);
                    return;
                } catch (AccessDeniedException accessDeniedException) {
                    // Fall back to java.io deletion before giving up
                    if (!path.toFile().delete()) {
                        // The original exception is rethrown and wrapped by the outer catch.
                        throw accessDeniedException;
                    }
                    return;
                }
            }
            FileWalker.walk(path, WalkOptions.DEFAULTS);
        } catch (IOException e) {
            throw new FileException(1, e);
        }
    }
}
