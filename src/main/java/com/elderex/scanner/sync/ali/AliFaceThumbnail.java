/*
 * Mutable holder for a face thumbnail's face_id, face_group_id and face_thumbnail strings, read
 * and written through plain accessors. equals and hashCode rest on face_id alone, so two objects
 * with the same face_id but different group or thumbnail values count as equal. Changing face_id
 * on an object already stored in a hash set or as a map key makes later lookups miss it.
 */
package com.elderex.scanner.sync.ali;


import java.util.Objects;

public class AliFaceThumbnail {
    static final String TAG = "AliFaceThumbnail";
    private String face_group_id;
    private String face_id;
    private String face_thumbnail;

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof AliFaceThumbnail)) {
            return false;
        }
        // Objects.equals gives true for two null face_id values and false when only one side is
        // null.
        return Objects.equals(this.face_id, ((AliFaceThumbnail) object).face_id);
    }

    public String getFace_group_id() {
        return this.face_group_id;
    }

    public String getFace_id() {
        return this.face_id;
    }

    public String getFace_thumbnail() {
        return this.face_thumbnail;
    }

    @Override
    public int hashCode() {
        // Objects.hashCode maps a null face_id to 0, which keeps the null case consistent with
        // equals.
        return Objects.hashCode(this.face_id);
    }

    public void setFace_group_id(String face_group_id) {
        this.face_group_id = face_group_id;
    }

    public void setFace_id(String face_id) {
        this.face_id = face_id;
    }

    public void setFace_thumbnail(String face_thumbnail) {
        this.face_thumbnail = face_thumbnail;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("AliFaceThumbnail{face_id='");
        builder.append(this.face_id);
        builder.append('\'');
        builder.append(", face_group_id='");
        builder.append(this.face_group_id);
        builder.append('\'');
        builder.append(", face_thumbnail='");
        return builder.append(this.face_thumbnail).append("'}").toString();
    }
}
