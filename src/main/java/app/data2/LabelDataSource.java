package app.data2;

import com.elderex.scanner.database.Link_Files_Label;

import org.litepal.LitePal;

import app.camera3.MathFunction;

/** Writes the links between files and labels. */
public final class LabelDataSource {

    /** Row access of the Link_Files_Label table (any type but 11). */
    public final MathFunction dao = new MathFunction(12);

    /** Saves the link unless a live link of the same file and label exists. */
    public final boolean saveLink(Link_Files_Label link) {
        if (LitePal.isExist(Link_Files_Label.class, "files_uuid = ? and label_uuid = ? and del = 0",
                link.getFiles_uuid(), link.getLabel_uuid())) {
            return false;
        }
        link.initSaveArg();
        return link.save();
    }
}
