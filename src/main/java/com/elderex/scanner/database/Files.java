/*
 * Defines the row for an image file the app tracks, and carries it between components as a Parcel.
 * Persisted fields name the folder, directory, file name, MediaStore id and volume type, cloud
 * sync flag, modification time and size. Fields marked Column(ignore = true) hold per-query data
 * such as the File, labels and recognition text. buildUri turns the stored id and type into a
 * MediaStore content Uri, and getSelections supplies aliased columns for joined raw queries. The
 * Parcel constructor must read fields in exactly the order writeToParcel writes them, after the
 * BaseTable part.
 */
package com.elderex.scanner.database;

import android.content.ContentUris;
import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

import androidx.annotation.NonNull;

import com.elderex.scanner.base.BaseTable;
import com.elderex.scanner.util.AndroidVersionUtil;

import java.io.File;
import java.util.List;

import com.elderex.scanner.util.FileUtils;

import app.text.ListJoiner;

import sync.SyncField;

import org.litepal.annotation.Column;

/**
 * description: 文件表
 */
public class Files extends BaseTable {
    public static final String AsName = "files";
    /**
     * Values for syncFlag: 1 marks a picture to upload, 2 marks a cloud copy to delete.
     */
    public static final int flag_uploadPic = 1;
    public static final int flag_delCloudPic = 2;

    @SyncField
    private String folder_uuid;//这是文件所在的文件夹folder的uuid
    @SyncField
    private String dirPath;//目录路径
    @SyncField
    private String filename;
    private long uriId;//uriId:mediastore的本地uri的Id
    @SyncField
    private int uriType;//uri类型，1是外部主存储，其余为内部存储
    private int syncFlag;//上传云端标志,1是需要上传到云端,2是需要删除云端
    @SyncField
    private long fileModifyTime;
    @SyncField
    private long size;

    /**
     * Column(ignore = true) keeps LitePal from mapping these fields to columns. Callers fill them,
     * and they travel only through the Parcel.
     */
    @Column(ignore = true)
    private File file;

    @Column(ignore = true)
    private List<Label> labels;//图片的标签


    @Column(ignore = true)
    private String recogText;//图片文字识别的原始数据

    @Column(ignore = true)
    private String matchRecogText;//图片文字识别匹配的结果

    @Column(ignore = true)
    private boolean keepUpdateTime;//不更新updatetime

    public Files() {
    }

    /**
     * Picks the images collection by uriType and appends uriId as the last path segment. Type 1
     * uses the external_primary volume on Android 10 and later, and the external collection before
     * that. Type 2 and any other value use the internal collection. For example, type 1 with id 42
     * on Android 11 gives the external_primary images Uri ending in /42.
     */
    public Uri buildUri() {
        Uri uri;
        switch (this.uriType) {
            case 1:
                if (AndroidVersionUtil.isAndroid10OrLater()) {
                    uri = MediaStore.Images.Media.getContentUri("external_primary");
                } else {
                    uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                }
                break;
            case 2:
                uri = MediaStore.Images.Media.INTERNAL_CONTENT_URI;
                break;
            default:
                uri = MediaStore.Images.Media.INTERNAL_CONTENT_URI;
        }
        return ContentUris.withAppendedId(uri, uriId);
    }

    public boolean isKeepUpdateTime() {
        return keepUpdateTime;
    }

    public List<Label> getLabels() {
        return labels;
    }

    /**
     * 将标签名称用逗号拼接为字符串
     */
    public String getNameOfLabels() {
        // Labels must be set first: a null list throws NullPointerException in the loop below.
        ListJoiner joiner = new ListJoiner(",", null, null);
        List<Label> list = this.labels;
        for (Label label : list) {
            joiner.add(label.getName());
        }
        return joiner.toString();
    }

    public void setLabels(List<Label> labels) {
        this.labels = labels;
    }

    public String getRecogText() {
        return recogText;
    }

    public void setRecogText(String recogText) {
        this.recogText = recogText;
    }

    public String getMatchRecogText() {
        return matchRecogText;
    }

    public void setMatchRecogText(String matchRecogText) {
        this.matchRecogText = matchRecogText;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setKeepUpdateTime(boolean isUpdateTime) {
        this.keepUpdateTime = isUpdateTime;
    }

    public String getDirPath() {
        return dirPath;
    }

    public void setDirPath(String dirPath) {
        this.dirPath = dirPath;
    }

    public String getFolder_uuid() {
        return folder_uuid;
    }

    public void setFolder_uuid(String folder_uuid) {
        this.folder_uuid = folder_uuid;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public long getFileModifyTime() {
        return fileModifyTime;
    }

    public void setFileModifyTime(long fileModifyTime) {
        this.fileModifyTime = fileModifyTime;
    }

    public long getUriId() {
        return uriId;
    }

    public void setUriId(long uriId) {
        this.uriId = uriId;
    }

    public int getUriType() {
        return uriType;
    }

    public void setUriType(int uriType) {
        this.uriType = uriType;
    }

    public int getSyncFlag() {
        return syncFlag;
    }

    public void setSyncFlag(int syncFlag) {
        this.syncFlag = syncFlag;
    }

    /**
     * Each column is qualified by the table name and aliased with a files_ prefix. This lets a
     * join that also selects Folder's folder_ columns tell the two tables apart.
     */
    public static String[] getSelections() {
        String[] selections = {
                AsName + ".id as files_id ",
                AsName + ".uuid as files_uuid ",
                AsName + ".createtime as files_createtime ",
                AsName + ".updatetime as files_updatetime ",
                AsName + ".del as files_del ",
                AsName + ".deletetime as files_deletetime ",

                AsName + ".folder_uuid as files_folder_uuid ",
                AsName + ".dirpath as files_dirpath ",
                AsName + ".filename as files_filename ",
                AsName + ".uriid as files_uriid ",
                AsName + ".uritype as files_uritype ",
                AsName + ".syncflag as files_syncflag ",
                AsName + ".filemodifytime as files_filemodifytime ",
                AsName + ".size as files_size ",

        };

        return selections;
    }


    @Override
    public String toString() {
        return "Files{" +
                "folder_uuid='" + folder_uuid + '\'' +
                ", dirPath='" + dirPath + '\'' +
                ", filename='" + filename + '\'' +
                ", uriId=" + uriId +
                ", uriType=" + uriType +
                ", syncFlag=" + syncFlag +
                ", fileModifyTime=" + fileModifyTime +
                ", size=" + size +
                ", file=" + file +
                ", labels=" + labels +
                ", recogText='" + recogText + '\'' +
                ", matchRecogText='" + matchRecogText + '\'' +
                ", keepUpdateTime=" + keepUpdateTime +
                ", id=" + id +
                ", uuid='" + uuid + '\'' +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                ", del=" + del +
                ", deleteTime=" + deleteTime +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // The order here is the wire format: the BaseTable fields first, then these fields in the
        // same order the Parcel constructor reads them. Reordering only one side shifts every
        // later field.
        super.writeToParcel(dest, flags);
        dest.writeString(this.folder_uuid);
        dest.writeString(this.dirPath);
        dest.writeString(this.filename);
        dest.writeLong(this.uriId);
        dest.writeInt(this.uriType);
        dest.writeInt(this.syncFlag);
        dest.writeLong(this.fileModifyTime);
        dest.writeLong(this.size);
        // The File is sent as its path, or null when absent, and the reader rebuilds it through
        // FileUtils.toFile.
        dest.writeString(file != null ? file.getPath() : null);
        dest.writeList(labels);
        dest.writeString(this.recogText);
        dest.writeString(this.matchRecogText);
        // The boolean goes as 1 or 0 and is read back as nonzero.
        dest.writeInt(this.keepUpdateTime ? 1 : 0);
    }


    /**
     * The framework uses this to rebuild Files from a Parcel or to size arrays of them.
     */
    public static final Parcelable.Creator<Files> CREATOR = new Parcelable.Creator<Files>() {
        public Files createFromParcel(Parcel source) {
            return new Files(source);
        }
        public Files[] newArray(int size) {
            return new Files[size];
        }
    };

    public Files(Parcel in) {
        super(in);
        this.folder_uuid = in.readString();
        this.dirPath = in.readString();
        this.filename = in.readString();
        this.uriId = in.readLong();
        this.uriType = in.readInt();
        this.syncFlag = in.readInt();
        this.fileModifyTime = in.readLong();
        this.size = in.readLong();

        String read_filePath = in.readString();
        this.file = FileUtils.toFile(read_filePath);

        // Label's class loader lets the Label entries be unmarshalled. API 34 and later use the
        // overload that also takes Label.class; earlier levels use the loader-only form.
        ClassLoader loader = Label.class.getClassLoader();
        if (Build.VERSION.SDK_INT >= 34) {
            this.labels = in.readArrayList(loader, Label.class);
        } else {
            this.labels = in.readArrayList(loader);
        }

        this.recogText = in.readString();
        this.matchRecogText = in.readString();
        this.keepUpdateTime = in.readInt() != 0;
    }
}
