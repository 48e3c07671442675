/*
 * A serializable album record whose identity rests on path alone: equals and hashCode ignore
 * pages, counts, sizes, dates and names.
 */
package app.model;

import app.exception.BaseAppException;

import callback.Listener;

import java.io.Serializable;
import java.util.List;

public final class Album implements Serializable {
    public int pageCount;
    public List<Page> pages;
    public long size;
    public int version;
    public long dateAdded;
    public long dateModified;
    public String mimeType;
    public String name;
    public String path;
    /**
     * Because cover is transient, it is not written during serialization and reads back as null.
     */
    public transient Listener cover;
    public BaseAppException info;

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final Album album = (Album) o;
        // this.path must be non-null or a NullPointerException is thrown; hashCode has the same
        // need.
        return path.equals(album.path);
    }

    @Override
    public final int hashCode() {
        return path.hashCode();
    }
}
