package app.data2;

import com.elderex.scanner.database.Label;

import java.util.List;

import functions.IndexedFunction;

import org.litepal.LitePal;

/** Reads the live (del = 0) labels. */
public final class LabelLookup {

    /** Row access of the Label table. */
    public final IndexedFunction dao = new IndexedFunction(26);

    /** The live labels linked (by a live link) to the file, by seq. */
    public final List<Label> findLabels(String filesUuid) {
        return LitePal.where("del = 0 and uuid in (select label_uuid from Link_Files_Label where files_uuid = ? and del = 0)", filesUuid)
                .order("seq").find(Label.class);
    }

    public final Label findByUuid(String uuid) {
        return LitePal.where("uuid = ? and del = 0", uuid).findFirst(Label.class);
    }

    /** All live labels, by seq. */
    public final List<Label> findAll() {
        return LitePal.where("del = 0").order("seq").find(Label.class);
    }

    public final boolean nameExists(String name) {
        return LitePal.isExist(Label.class, "name = ? and del = 0", name);
    }
}
