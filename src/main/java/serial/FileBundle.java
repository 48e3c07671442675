/*
 * Base type for copyable, serializable bundles that pair a source file with a target file.
 */
package serial;

import java.io.File;
import java.io.Serializable;

public abstract class FileBundle<T, C extends FileBundle<T, C>> implements Copyable<T>, Serializable {
    public File sourceFile;
    public File targetFile;
}
