package app.storage;

import java.nio.file.CopyOption;
import java.nio.file.Path;

/**
 * One move or copy: source, target and the copy options.
 */
public final class CopyRequest {
    public final Path source;
    public final Path target;
    public final CopyOption[] options;

    public CopyRequest(Path source, Path target, CopyOption[] options) {
        this.source = source;
        this.target = target;
        this.options = options;
    }
}
