/*
 * A LitePal record base with an id, a uuid, create and update times and a soft-delete flag with
 * its time. It is Parcelable, and the parcel constructor and writeToParcel share one fixed field
 * order. Equality rests on the uuid alone. The init helpers stamp these fields and return the
 * record, so calls can be chained before a save.
 */
package com.elderex.scanner.base;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.elderex.scanner.util.UiUtil;

import java.util.Objects;

import org.litepal.crud.LitePalSupport;

public class BaseTable extends LitePalSupport implements Parcelable {

    @annotation.Serialized
    protected long id;

    @annotation.Serialized
    protected String uuid;

    @annotation.Serialized
    protected long createTime;

    @annotation.Serialized
    protected long updateTime;

    @annotation.Serialized
    protected boolean del;
    @annotation.Serialized
    protected long deleteTime; // 删除时间


    public BaseTable() {

    }


    /**
     * Reads fields in exactly the order writeToParcel writes them; del travels as an int, where
     * any nonzero value means deleted.
     */
    public BaseTable(Parcel in) {
        id = in.readLong();
        uuid = in.readString();
        createTime = in.readLong();
        updateTime = in.readLong();
        del = in.readInt() != 0;
        deleteTime = in.readLong();
    }


    /**
     * Unparcelling through this creator always produces a plain BaseTable holding only the six
     * base fields.
     */
    public static final Creator<BaseTable> CREATOR = new Creator<BaseTable>() {
        @Override
        public BaseTable createFromParcel(Parcel in) {
            return new BaseTable(in);
        }

        @Override
        public BaseTable[] newArray(int size) {
            return new BaseTable[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Changing this order or adding a field requires the same change in the Parcel
        // constructor.
        dest.writeLong(id);
        dest.writeString(uuid);
        dest.writeLong(createTime);
        dest.writeLong(updateTime);
        dest.writeInt(del ? 1 : 0);
        dest.writeLong(deleteTime);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public boolean isDel() {
        return del;
    }

    public void setDel(boolean del) {
        this.del = del;
    }

    public long getDeleteTime() {
        return deleteTime;
    }

    public void setDeleteTime(long deleteTime) {
        this.deleteTime = deleteTime;
    }

    /**
     * Fills uuid only when it is null or empty and createTime only when it is 0, so saving again
     * keeps the original identity and creation time.
     */
    public BaseTable initSaveArg() {
        if (TextUtils.isEmpty(uuid)) {
            uuid = UiUtil.randomUuid();
        }
        if (createTime == 0) {
            createTime = System.currentTimeMillis();
        }

        return this;
    }

    public BaseTable initUpdateArg() {
        // Overwritten on every call, unlike createTime.
        updateTime = System.currentTimeMillis();
        return this;
    }

    /**
     * True soft-deletes by setting del and stamping deleteTime; false marks the del and deletetime
     * columns for reset to their defaults through setToDefault instead of assigning the fields.
     */
    public BaseTable initDeleteArg(boolean isDel) {
        if (isDel) {
            del = true;
            deleteTime = System.currentTimeMillis();
        } else {
            setToDefault("del");
            setToDefault("deletetime");
        }
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BaseTable baseTable = (BaseTable) o;
        // Only the uuid and the exact runtime class count, so records with different ids but the
        // same uuid are equal, and two records with null uuids are equal too.
        return Objects.equals(uuid, baseTable.uuid);
    }

    @Override
    public int hashCode() {
        // Hashes the same single field equals compares, which keeps the two consistent.
        return Objects.hash(uuid);
    }
}
