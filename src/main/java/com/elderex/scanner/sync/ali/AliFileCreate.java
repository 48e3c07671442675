/*
 * Mutable record of 42 string fields describing one file entry, each with a getter and a setter
 * that store or return the value without checking it. Identity rests on file_id alone: equals and
 * hashCode read only that field, so instances that differ in every other field still match once
 * their file_id values are equal. toString writes all 42 fields, quoted, into one string in an
 * order of its own. Nothing here is synchronized, so an instance shared across threads needs
 * outside locking.
 */
package com.elderex.scanner.sync.ali;


import java.util.Objects;

public class AliFileCreate {
    /**
     * TAG is static, so it is not one of the 42 instance fields and toString never prints it.
     */
    static final String TAG = "AliFileCreate";
    /**
     * Every field is held as a String, including size, starred, hidden, trashed and exist. No
     * parsing, range check or default happens here, and an unset field reads as null.
     */
    private String available;
    private String category;
    /**
     * content_hash and content_hash_name are set separately, and nothing in this class keeps the
     * two consistent.
     */
    private String content_hash;
    private String content_hash_name;
    private String content_type;
    /**
     * created_at and local_created_at, like updated_at and local_modified_at, are independent
     * strings; setting one member of a pair leaves the other untouched.
     */
    private String created_at;
    private String description;
    private String domain_id;
    /**
     * download_url and url are two separate fields, and neither falls back to the other when it is
     * null.
     */
    private String download_url;
    /**
     * drive_id takes no part in equals or hashCode, so equal file_id values under two different
     * drive_id values still make the objects equal.
     */
    private String drive_id;
    private String encrypt_mode;
    private String exist;
    private String file_extension;
    /**
     * This is the only field equals and hashCode read; every instance whose file_id is null equals
     * every other such instance and hashes to 0.
     */
    private String file_id;
    /**
     * file_name and name are separate fields with no sync between them, so updating one does not
     * change the other.
     */
    private String file_name;
    private String hidden;
    /**
     * id_path and name_path are stored side by side, with no check that they describe the same
     * path.
     */
    private String id_path;
    private String local_created_at;
    private String local_modified_at;
    private String location;
    /**
     * meta and user_meta are separate strings, and neither is merged into the other.
     */
    private String meta;
    private String mime_type;
    private String name;
    private String name_path;
    private String parent_file_id;
    /**
     * part_info_list is a plain string here; any list or structure it carries stays unparsed
     * inside this class, as does streams_upload_info.
     */
    private String part_info_list;
    private String punish_flag;
    private String rapid_upload;
    private String revision_id;
    /**
     * size is held as text, so compare sizes only after converting them: as strings, "9" sorts
     * after "10".
     */
    private String size;
    private String starred;
    private String status;
    private String streams_upload_info;
    private String thumbnail;
    /**
     * trashed and trashed_at are not kept consistent here; setting one leaves the other as it was.
     */
    private String trashed;
    private String trashed_at;
    private String type;
    private String updated_at;
    private String upload_id;
    private String url;
    private String user_meta;
    private String user_tags;

    /**
     * equals uses instanceof rather than getClass, so a subclass instance with the same file_id
     * also counts as equal; the same-reference check returns before any field is read.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof AliFileCreate)) {
            return false;
        }
        // Objects.equals handles null on either side: two null file_id values give true, and one
        // null against a value gives false.
        return Objects.equals(this.file_id, ((AliFileCreate) object).file_id);
    }

    /**
     * Getters return the stored reference as is; null means the setter was never called or was
     * given null.
     */
    public String getAvailable() {
        return this.available;
    }

    public String getCategory() {
        return this.category;
    }

    public String getContent_hash() {
        return this.content_hash;
    }

    public String getContent_hash_name() {
        return this.content_hash_name;
    }

    public String getContent_type() {
        return this.content_type;
    }

    public String getCreated_at() {
        return this.created_at;
    }

    public String getDescription() {
        return this.description;
    }

    public String getDomain_id() {
        return this.domain_id;
    }

    public String getDownload_url() {
        return this.download_url;
    }

    public String getDrive_id() {
        return this.drive_id;
    }

    public String getEncrypt_mode() {
        return this.encrypt_mode;
    }

    public String getExist() {
        return this.exist;
    }

    public String getFile_extension() {
        return this.file_extension;
    }

    public String getFile_id() {
        return this.file_id;
    }

    public String getFile_name() {
        return this.file_name;
    }

    public String getHidden() {
        return this.hidden;
    }

    public String getId_path() {
        return this.id_path;
    }

    public String getLocal_created_at() {
        return this.local_created_at;
    }

    public String getLocal_modified_at() {
        return this.local_modified_at;
    }

    public String getLocation() {
        return this.location;
    }

    public String getMeta() {
        return this.meta;
    }

    public String getMime_type() {
        return this.mime_type;
    }

    public String getName() {
        return this.name;
    }

    public String getName_path() {
        return this.name_path;
    }

    public String getParent_file_id() {
        return this.parent_file_id;
    }

    public String getPart_info_list() {
        return this.part_info_list;
    }

    public String getPunish_flag() {
        return this.punish_flag;
    }

    public String getRapid_upload() {
        return this.rapid_upload;
    }

    public String getRevision_id() {
        return this.revision_id;
    }

    public String getSize() {
        return this.size;
    }

    public String getStarred() {
        return this.starred;
    }

    public String getStatus() {
        return this.status;
    }

    public String getStreams_upload_info() {
        return this.streams_upload_info;
    }

    public String getThumbnail() {
        return this.thumbnail;
    }

    public String getTrashed() {
        return this.trashed;
    }

    public String getTrashed_at() {
        return this.trashed_at;
    }

    public String getType() {
        return this.type;
    }

    public String getUpdated_at() {
        return this.updated_at;
    }

    public String getUpload_id() {
        return this.upload_id;
    }

    public String getUrl() {
        return this.url;
    }

    public String getUser_meta() {
        return this.user_meta;
    }

    public String getUser_tags() {
        return this.user_tags;
    }

    /**
     * hashCode is built from file_id alone to stay consistent with equals. For example, two
     * objects whose file_id is "a" share Objects.hashCode("a") whatever their names or sizes.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(this.file_id);
    }

    /**
     * Setters assign without validation, so an empty string or null is stored as given and shows
     * up unchanged in toString.
     */
    public void setAvailable(String available) {
        this.available = available;
    }

    public void setCategory(String category) {
        this.category = category;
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

    public void setExist(String exist) {
        this.exist = exist;
    }

    public void setFile_extension(String file_extension) {
        this.file_extension = file_extension;
    }

    /**
     * Changing file_id changes hashCode. An instance already held in a HashSet or used as a
     * HashMap key must be removed before this call and added back after it, or lookups will miss
     * it.
     */
    public void setFile_id(String file_id) {
        this.file_id = file_id;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public void setHidden(String hidden) {
        this.hidden = hidden;
    }

    public void setId_path(String id_path) {
        this.id_path = id_path;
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

    public void setPart_info_list(String part_info_list) {
        this.part_info_list = part_info_list;
    }

    public void setPunish_flag(String punish_flag) {
        this.punish_flag = punish_flag;
    }

    public void setRapid_upload(String rapid_upload) {
        this.rapid_upload = rapid_upload;
    }

    public void setRevision_id(String revision_id) {
        this.revision_id = revision_id;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setStarred(String starred) {
        this.starred = starred;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStreams_upload_info(String streams_upload_info) {
        this.streams_upload_info = streams_upload_info;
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

    public void setUpload_id(String upload_id) {
        this.upload_id = upload_id;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUser_meta(String user_meta) {
        this.user_meta = user_meta;
    }

    public void setUser_tags(String user_tags) {
        this.user_tags = user_tags;
    }

    /**
     * Labels are hard-coded literals, so renaming a field does not rename its label. Output starts
     * with trashed and ends with streams_upload_info, which is not declaration order.
     */
    @Override
    public String toString() {
        // Each value is wrapped in single quotes, and StringBuilder writes a null value as the
        // text null. An object with only file_id set to a therefore yields file_id='a' while the
        // other 41 entries read 'null'.
        StringBuilder builder = new StringBuilder("AliFileCreate{trashed='");
        builder.append(this.trashed);
        builder.append('\'');
        builder.append(", name='");
        builder.append(this.name);
        builder.append('\'');
        builder.append(", thumbnail='");
        builder.append(this.thumbnail);
        builder.append('\'');
        builder.append(", type='");
        builder.append(this.type);
        builder.append('\'');
        builder.append(", category='");
        builder.append(this.category);
        builder.append('\'');
        builder.append(", hidden='");
        builder.append(this.hidden);
        builder.append('\'');
        builder.append(", status='");
        builder.append(this.status);
        builder.append('\'');
        builder.append(", description='");
        builder.append(this.description);
        builder.append('\'');
        builder.append(", meta='");
        builder.append(this.meta);
        builder.append('\'');
        builder.append(", url='");
        builder.append(this.url);
        builder.append('\'');
        builder.append(", size='");
        builder.append(this.size);
        builder.append('\'');
        builder.append(", starred='");
        builder.append(this.starred);
        builder.append('\'');
        builder.append(", available='");
        builder.append(this.available);
        builder.append('\'');
        builder.append(", exist='");
        builder.append(this.exist);
        builder.append('\'');
        builder.append(", user_tags='");
        builder.append(this.user_tags);
        builder.append('\'');
        builder.append(", mime_type='");
        builder.append(this.mime_type);
        builder.append('\'');
        builder.append(", parent_file_id='");
        builder.append(this.parent_file_id);
        builder.append('\'');
        builder.append(", drive_id='");
        builder.append(this.drive_id);
        builder.append('\'');
        builder.append(", file_id='");
        // The identity field is printed mid-list, between drive_id and file_extension, rather than
        // first.
        builder.append(this.file_id);
        builder.append('\'');
        builder.append(", file_extension='");
        builder.append(this.file_extension);
        builder.append('\'');
        builder.append(", revision_id='");
        builder.append(this.revision_id);
        builder.append('\'');
        builder.append(", content_hash='");
        builder.append(this.content_hash);
        builder.append('\'');
        builder.append(", content_hash_name='");
        builder.append(this.content_hash_name);
        builder.append('\'');
        builder.append(", encrypt_mode='");
        builder.append(this.encrypt_mode);
        builder.append('\'');
        builder.append(", domain_id='");
        builder.append(this.domain_id);
        builder.append('\'');
        builder.append(", download_url='");
        builder.append(this.download_url);
        builder.append('\'');
        builder.append(", user_meta='");
        builder.append(this.user_meta);
        builder.append('\'');
        builder.append(", content_type='");
        builder.append(this.content_type);
        builder.append('\'');
        builder.append(", created_at='");
        builder.append(this.created_at);
        builder.append('\'');
        builder.append(", updated_at='");
        builder.append(this.updated_at);
        builder.append('\'');
        builder.append(", local_created_at='");
        builder.append(this.local_created_at);
        builder.append('\'');
        builder.append(", local_modified_at='");
        builder.append(this.local_modified_at);
        builder.append('\'');
        builder.append(", trashed_at='");
        builder.append(this.trashed_at);
        builder.append('\'');
        builder.append(", punish_flag='");
        builder.append(this.punish_flag);
        builder.append('\'');
        builder.append(", id_path='");
        builder.append(this.id_path);
        builder.append('\'');
        builder.append(", name_path='");
        builder.append(this.name_path);
        builder.append('\'');
        builder.append(", file_name='");
        builder.append(this.file_name);
        builder.append('\'');
        builder.append(", upload_id='");
        builder.append(this.upload_id);
        builder.append('\'');
        builder.append(", location='");
        builder.append(this.location);
        builder.append('\'');
        builder.append(", rapid_upload='");
        builder.append(this.rapid_upload);
        builder.append('\'');
        builder.append(", part_info_list='");
        builder.append(this.part_info_list);
        builder.append('\'');
        builder.append(", streams_upload_info='");
        // The closing append adds the final quote and brace together, so the string ends in '}
        // with no trailing comma.
        return builder.append(this.streams_upload_info).append("'}").toString();
    }
}
