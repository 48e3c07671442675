/*
 * Defines the folder row: a parent folder uuid and a path, with Parcel support for passing folders
 * between components. Non-persisted fields carry a File and counts filled in at query time.
 * getSelections yields files_count from a count over joined files rows, while the two child counts
 * are set by callers. writeToParcel and the Parcel constructor share one field order after the
 * BaseTable part.
 */
package com.elderex.scanner.database;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.elderex.scanner.base.BaseTable;

import java.io.File;

import sync.SyncField;

import org.litepal.annotation.Column;

/**
 * description: 文件夹表
 */
public class Folder extends BaseTable implements Parcelable {
    public static final String AsName = "folder";


    @SyncField
    private String parent_uuid;
    @SyncField
    private String path;

    /**
     * LitePal does not map these fields to columns; they exist only in memory and in the Parcel.
     */
    @Column(ignore = true)
    private File file;

    @Column(ignore = true)
    private int files_count;

    @Column(ignore = true)
    private int num_child_folder;
    @Column(ignore = true)
    private int num_child_files;

    public Folder() {
    }

    public int getFiles_count() {
        return files_count;
    }

    public void setFiles_count(int files_count) {
        this.files_count = files_count;
    }

    public int getNum_child_folder() {
        return num_child_folder;
    }

    public void setNum_child_folder(int num_child_folder) {
        this.num_child_folder = num_child_folder;
    }

    public int getNum_child_files() {
        return num_child_files;
    }

    public void setNum_child_files(int num_child_files) {
        this.num_child_files = num_child_files;
    }

    public String getParent_uuid() {
        return parent_uuid;
    }

    public void setParent_uuid(String parent_uuid) {
        this.parent_uuid = parent_uuid;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    /**
     * Aliases use the folder_ prefix so they sit beside files_ columns. The last entry counts only
     * joined files rows with a non-null uuid, so a folder with no files yields 0. Because it
     * refers to the files table and aggregates, the query using it must join files and group by
     * folder to get one count per folder.
     */
    public static String[] getSelections() {
        String[] selections = {
                AsName + ".id as folder_id ",
                AsName + ".uuid as folder_uuid ",
                AsName + ".createtime as folder_createtime ",
                AsName + ".updatetime as folder_updatetime ",
                AsName + ".del as folder_del ",
                AsName + ".deletetime as folder_deletetime ",

                AsName + ".parent_uuid as folder_parent_uuid ",
                AsName + ".path as folder_path ",
                "count(case when " + Files.AsName + ".uuid is not null then 1 end) as folder_files_count ",
        };

        return selections;
    }


    @Override
    public int describeContents() {
        // Delegates to BaseTable instead of fixing a value here.
        return super.describeContents();
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // The field order must match the Parcel constructor: parent_uuid, path, file path, then
        // the three counts.
        super.writeToParcel(dest, flags);
        dest.writeString(this.parent_uuid);
        dest.writeString(this.path);
        dest.writeString(file == null ? null : file.getPath());
        dest.writeInt(this.files_count);
        dest.writeInt(this.num_child_folder);
        dest.writeInt(this.num_child_files);
    }

    public static final Parcelable.Creator<Folder> CREATOR = new Parcelable.Creator<Folder>() {
        public Folder createFromParcel(Parcel source) {
            return new Folder(source);
        }
        public Folder[] newArray(int size) {
            return new Folder[size];
        }
    };

    public Folder(Parcel in) {
        super(in);

        this.parent_uuid = in.readString();
        this.path = in.readString();
        String read_filePath = in.readString();
        // A null or empty path restores a null File rather than a File of an empty path.
        this.file = TextUtils.isEmpty(read_filePath) ? null : new File(read_filePath);

        this.files_count = in.readInt();
        this.num_child_folder = in.readInt();
        this.num_child_files = in.readInt();
    }

    @Override
    public String toString() {
        return "Folder{" +
                "parent_uuid='" + parent_uuid + '\'' +
                ", path='" + path + '\'' +
                ", file=" + file +
                ", files_count=" + files_count +
                ", num_child_folder=" + num_child_folder +
                ", num_child_files=" + num_child_files +
                ", id=" + id +
                ", uuid='" + uuid + '\'' +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                ", del=" + del +
                ", deleteTime=" + deleteTime +
                '}';
    }
}
