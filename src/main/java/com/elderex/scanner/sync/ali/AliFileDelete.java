/*
 * Holder for drive_id, file_id and async_task_id strings, with getters and setters that store
 * values unchecked. equals and hashCode use file_id only. Two objects with the same file_id
 * therefore count as equal even across different drive_id or async_task_id values, and two null
 * file_id values are equal and hash to 0.
 */
package com.elderex.scanner.sync.ali;


import java.util.Objects;

public class AliFileDelete {
    static final String TAG = "AliFileDelete";
    private String async_task_id;
    private String drive_id;
    private String file_id;

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof AliFileDelete)) {
            return false;
        }
        return Objects.equals(this.file_id, ((AliFileDelete) object).file_id);
    }

    public String getAsync_task_id() {
        return this.async_task_id;
    }

    public String getDrive_id() {
        return this.drive_id;
    }

    public String getFile_id() {
        return this.file_id;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.file_id);
    }

    public void setAsync_task_id(String async_task_id) {
        this.async_task_id = async_task_id;
    }

    public void setDrive_id(String drive_id) {
        this.drive_id = drive_id;
    }

    public void setFile_id(String file_id) {
        this.file_id = file_id;
    }

    @Override
    public String toString() {
        // Prints drive_id, file_id and async_task_id in that order, each quoted; an unset field
        // shows as 'null'.
        StringBuilder builder = new StringBuilder("AliFileDelete{drive_id='");
        builder.append(this.drive_id);
        builder.append('\'');
        builder.append(", file_id='");
        builder.append(this.file_id);
        builder.append('\'');
        builder.append(", async_task_id='");
        return builder.append(this.async_task_id).append("'}").toString();
    }
}
