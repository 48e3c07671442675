/*
 * Holds the attributes of one file entry in private fields. Each field has exactly one getter and
 * one setter, which store or return the value unchanged. Nothing is checked, converted or
 * defaulted beyond Java's own defaults: null for references and 0 for size. equals and hashCode
 * read only file_id, while toString prints every field, expanding the image metadata through
 * AliImageMediaMetadata's own toString. Four fields are typed Object, so what they hold depends
 * entirely on what the caller set.
 */
package com.elderex.scanner.sync.ali;

import java.util.Objects;


/**
 * Holds one file entry. Identity is the file_id alone, so two instances with the same file_id but
 * different names or sizes count as the same file.
 */
public class AliFileDetail {
    /**
     * Package-private static constant holding the simple class name, "AliFileDetail"; it is shared
     * by every instance and takes no part in equals, hashCode or toString.
     */
    final static String TAG = AliFileDetail.class.getSimpleName();

    /**
     * Returns the name field unchanged, which is null when no name was
     * set.
     */
    public String getFilename() {
        // Same value as getName, so the two getters can never disagree; setName is the only method
        // that assigns this field.
        return name;
    }

    /**
     * Uses instanceof rather than a getClass comparison, so a subclass instance with the same
     * file_id also compares equal. An AliFileUpdate never does, even with a matching file_id,
     * because it is not an AliFileDetail.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof is false for null, so equals(null) returns false here without a separate null
        // check.
        if (!(o instanceof AliFileDetail)) return false;
        AliFileDetail that = (AliFileDetail) o;
        // Objects.equals treats two null ids as equal, so entries whose file_id was never set all
        // equal each other, and a HashSet keeps only the first of them.
        return Objects.equals(file_id, that.file_id);
    }

    /**
     * Objects.hashCode gives 0 for a null file_id and otherwise file_id.hashCode(), matching
     * equals so that equal entries share a bucket. Because both read file_id only, setting a new
     * id while the instance is a HashSet element or HashMap key leaves it filed under the old
     * hash, and lookups then miss it.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(file_id);
    }

    /**
     * Prints every field in a fixed order that differs from declaration order. Text fields sit in
     * single quotes, so an unset one shows as 'null', which reads the same as the string "null".
     * size is printed bare, so an unset size shows as size=0.
     */
    @Override
    public String toString() {
        return "AliFileDetail{" +
                "trashed='" + trashed + '\'' +
                ", name='" + name + '\'' +
                ", thumbnail='" + thumbnail + '\'' +
                ", type='" + type + '\'' +
                ", category='" + category + '\'' +
                ", hidden='" + hidden + '\'' +
                ", status='" + status + '\'' +
                ", description='" + description + '\'' +
                ", meta='" + meta + '\'' +
                ", url='" + url + '\'' +
                ", size=" + size +
                ", starred='" + starred + '\'' +
                ", location='" + location + '\'' +
                ", deleted='" + deleted + '\'' +
                ", channel='" + channel + '\'' +
                ", user_tags='" + user_tags + '\'' +
                ", mime_type='" + mime_type + '\'' +
                ", parent_file_id='" + parent_file_id + '\'' +
                ", drive_id='" + drive_id + '\'' +
                ", file_id='" + file_id + '\'' +
                ", file_extension='" + file_extension + '\'' +
                ", revision_id='" + revision_id + '\'' +
                ", content_hash='" + content_hash + '\'' +
                ", content_hash_name='" + content_hash_name + '\'' +
                ", encrypt_mode='" + encrypt_mode + '\'' +
                ", domain_id='" + domain_id + '\'' +
                ", download_url='" + download_url + '\'' +
                ", user_meta='" + user_meta + '\'' +
                ", content_type='" + content_type + '\'' +
                ", created_at='" + created_at + '\'' +
                ", updated_at='" + updated_at + '\'' +
                ", local_created_at='" + local_created_at + '\'' +
                ", local_modified_at='" + local_modified_at + '\'' +
                ", trashed_at='" + trashed_at + '\'' +
                ", punish_flag='" + punish_flag + '\'' +
                ", id_path='" + id_path + '\'' +
                ", name_path='" + name_path + '\'' +
                ", video_media_metadata='" + video_media_metadata + '\'' +
                ", image_media_metadata='" + image_media_metadata + '\'' +
                ", video_preview_metadata='" + video_preview_metadata + '\'' +
                ", streams_info='" + streams_info + '\'' +
                ", play_cursor='" + play_cursor + '\'' +
                '}';
    }

    public String getCategory() {
        return category;
    }

    public String getChannel() {
        return channel;
    }

    public String getContent_hash() {
        return content_hash;
    }

    public String getContent_hash_name() {
        return content_hash_name;
    }

    public String getContent_type() {
        return content_type;
    }

    /**
     * Timestamps like this one are kept as the text that was set; this class does no parsing and
     * no time zone handling on them.
     */
    public String getCreated_at() {
        return created_at;
    }

    /**
     * Flags such as deleted, hidden, starred and trashed are Strings rather than booleans, so an
     * unset flag is null, not false, and a caller testing it must handle null.
     */
    public String getDeleted() {
        return deleted;
    }

    public String getDescription() {
        return description;
    }

    public String getDomain_id() {
        return domain_id;
    }

    public String getDownload_url() {
        return download_url;
    }

    public String getDrive_id() {
        return drive_id;
    }

    public String getEncrypt_mode() {
        return encrypt_mode;
    }

    public String getFile_extension() {
        return file_extension;
    }

    /**
     * The only value equals and hashCode look at; null until setFile_id is called.
     */
    public String getFile_id() {
        return file_id;
    }

    public String getHidden() {
        return hidden;
    }

    public String getId_path() {
        return id_path;
    }

    /**
     * Returns the stored object itself, not a copy, so changes made through it show up in this
     * entry and in its toString; null when none was set.
     */
    public AliImageMediaMetadata getImage_media_metadata() {
        return image_media_metadata;
    }

    public String getLocal_created_at() {
        return local_created_at;
    }

    public String getLocal_modified_at() {
        return local_modified_at;
    }

    public String getLocation() {
        return location;
    }

    public String getMeta() {
        return meta;
    }

    public String getMime_type() {
        return mime_type;
    }

    public String getName() {
        return name;
    }

    public String getName_path() {
        return name_path;
    }

    public String getParent_file_id() {
        return parent_file_id;
    }

    public String getPlay_cursor() {
        return play_cursor;
    }

    public String getPunish_flag() {
        return punish_flag;
    }

    public String getRevision_id() {
        return revision_id;
    }

    /**
     * The size in bytes; a long, so files of 2 GiB or more keep their size.
     */
    public long getSize() {
        return size;
    }

    public String getStarred() {
        return starred;
    }

    public String getStatus() {
        return status;
    }

    public String getStreams_info() {
        return streams_info;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTrashed() {
        return trashed;
    }

    public String getTrashed_at() {
        return trashed_at;
    }

    public String getType() {
        return type;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Typed Object, like user_tags and the two video metadata fields. The getter returns whatever
     * runtime type the setter received, so a caller must check with instanceof before casting, or
     * a ClassCastException follows.
     */
    public Object getUser_meta() {
        return user_meta;
    }

    public Object getUser_tags() {
        return user_tags;
    }

    public Object getVideo_media_metadata() {
        return video_media_metadata;
    }

    public Object getVideo_preview_metadata() {
        return video_preview_metadata;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setContent_hash(String content_hash) {
        this.content_hash = content_hash;
    }

    public void setContent_hash_name(String content_hash_name) {
        this.content_hash_name = content_hash_name;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setDeleted(String deleted) {
        this.deleted = deleted;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDomain_id(String domain_id) {
        this.domain_id = domain_id;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public void setDrive_id(String drive_id) {
        this.drive_id = drive_id;
    }

    public void setEncrypt_mode(String encrypt_mode) {
        this.encrypt_mode = encrypt_mode;
    }

    public void setFile_extension(String file_extension) {
        this.file_extension = file_extension;
    }

    /**
     * Changes the identity used by equals and hashCode; call it before the instance goes into a
     * hash-based collection, not while it is inside one.
     */
    public void setFile_id(String file_id) {
        this.file_id = file_id;
    }

    public void setHidden(String hidden) {
        this.hidden = hidden;
    }

    public void setId_path(String id_path) {
        this.id_path = id_path;
    }

    /**
     * Stores the reference as given, so later changes the caller makes to that
     * AliImageMediaMetadata are seen through this entry too; null clears it.
     */
    public void setImage_media_metadata(AliImageMediaMetadata image_media_metadata) {
        this.image_media_metadata = image_media_metadata;
    }

    public void setLocal_created_at(String local_created_at) {
        this.local_created_at = local_created_at;
    }

    public void setLocal_modified_at(String local_modified_at) {
        this.local_modified_at = local_modified_at;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMeta(String meta) {
        this.meta = meta;
    }

    public void setMime_type(String mime_type) {
        this.mime_type = mime_type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setName_path(String name_path) {
        this.name_path = name_path;
    }

    public void setParent_file_id(String parent_file_id) {
        this.parent_file_id = parent_file_id;
    }

    public void setPlay_cursor(String play_cursor) {
        this.play_cursor = play_cursor;
    }

    public void setPunish_flag(String punish_flag) {
        this.punish_flag = punish_flag;
    }

    public void setRevision_id(String revision_id) {
        this.revision_id = revision_id;
    }

    /**
     * Takes a long, like getSize, so the stored size is not cut to the int range.
     */
    public void setSize(long size) {
        this.size = size;
    }

    public void setStarred(String starred) {
        this.starred = starred;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStreams_info(String streams_info) {
        this.streams_info = streams_info;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTrashed(String trashed) {
        this.trashed = trashed;
    }

    public void setTrashed_at(String trashed_at) {
        this.trashed_at = trashed_at;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Accepts any object, including null, with no type check, so a mismatched type only surfaces
     * when a reader casts it.
     */
    public void setUser_meta(Object user_meta) {
        this.user_meta = user_meta;
    }

    public void setUser_tags(Object user_tags) {
        this.user_tags = user_tags;
    }

    public void setVideo_media_metadata(Object video_media_metadata) {
        this.video_media_metadata = video_media_metadata;
    }

    public void setVideo_preview_metadata(Object video_preview_metadata) {
        this.video_preview_metadata = video_preview_metadata;
    }

    private String trashed;
    private String category;
    private String hidden;
    private String status;
    private String description;
    private String meta;
    private String url;
    /**
     * Defaults to 0 when setSize is never called, so 0 stands both for an empty file and for a
     * size that was never supplied.
     */
    private long size;
    private String starred;
    private String location;
    private String deleted;
    private String channel;
    private String name;
    private String mime_type;
    private String parent_file_id;
    private String drive_id;
    private String file_id;
    private String file_extension;
    private String revision_id;
    private String content_hash_name;
    private String encrypt_mode;
    private String domain_id;
    private String download_url;
    private Object user_meta;
    private String content_type;
    private String created_at;
    private String updated_at;
    private String local_created_at;
    private String local_modified_at;
    private String trashed_at;
    private String punish_flag;
    private String id_path;
    private String name_path;
    private String streams_info;
    private String thumbnail;
    private AliImageMediaMetadata image_media_metadata;
    private Object video_media_metadata;
    private Object video_preview_metadata;
    private String play_cursor;
    private String content_hash;
    private Object user_tags;
    private String type;

}
