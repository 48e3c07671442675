/*
 * A serializable page entry with a hash derived from its title and index.
 */
package app.model;

import java.io.Serializable;

public final class Page implements Serializable {
    public int hash;
    public int index;
    public String title;
    public String filePath;
    public long fileSize;
    public long modified;

    public long timestamp;

    public Page() {
    }

    public Page(int index, String title, String filePath, long fileSize, long modified) {
        // The hash is the title's hash plus the index; for example, title "a" (hash 97) at index 2
        // gives 99. A null title throws, and the empty constructor leaves hash at 0.
        this.hash = title.hashCode() + index;

        this.index = index;
        this.title = title;
        this.filePath = filePath;
        this.fileSize = fileSize;
        this.modified = modified;
    }
}
