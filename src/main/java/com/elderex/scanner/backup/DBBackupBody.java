/*
 * Carries the rows of the five database tables for one backup. backupDB fills it through the
 * five-argument constructor and serializes it to JSON with Gson. On restore, restoreBackup calls
 * getRecoverPairList, which pairs each table class with its rows in a fixed order.
 */
package com.elderex.scanner.backup;

import com.elderex.scanner.database.Files;
import com.elderex.scanner.database.Folder;
import com.elderex.scanner.database.Label;
import com.elderex.scanner.database.Link_Files_Label;
import com.elderex.scanner.database.Recognition_Text;

import java.util.List;

import org.litepal.crud.LitePalSupport;

import pairs.Pair2;

public class DBBackupBody extends BackupBodyBase {

    static final String TAG = "DBBackupBody";

    /**
     * Expose marks filter fields only when a Gson builder calls
     * excludeFieldsWithoutExposeAnnotation; the serializer in backupDB does not, so every
     * non-static, non-transient field is written.
     */
    @com.google.gson.annotations.Expose
    private List<Files> filesList;

    @com.google.gson.annotations.Expose
    private List<Folder> folderList;

    @com.google.gson.annotations.Expose
    private List<Label> labelList;

    @com.google.gson.annotations.Expose
    private List<Link_Files_Label> linkFilesLabelList;

    @com.google.gson.annotations.Expose
    private List<Recognition_Text> recognitionTextList;

    public DBBackupBody() {
    }

    public List<Files> getFilesList() {
        return filesList;
    }

    public List<Folder> getFolderList() {
        return folderList;
    }

    public List<Label> getLabelList() {
        return labelList;
    }

    public List<Link_Files_Label> getLinkFilesLabelList() {
        return linkFilesLabelList;
    }

    public List<Recognition_Text> getRecognitionTextList() {
        return recognitionTextList;
    }

    /**
     * Order matters: restoreBackup clears and refills each class's table in this array order,
     * Files first and Recognition_Text last. A list that is null here is passed on as null.
     */
    public Pair2<Class<? extends LitePalSupport>, List<? extends LitePalSupport>>[] getRecoverPairList() {
        return new Pair2[]{
                new Pair2<>(Files.class, filesList),
                new Pair2<>(Folder.class, folderList),
                new Pair2<>(Label.class, labelList),
                new Pair2<>(Link_Files_Label.class, linkFilesLabelList),
                new Pair2<>(Recognition_Text.class, recognitionTextList),
        };
    }

    public void setFilesList(List<Files> filesList) {
        this.filesList = filesList;
    }

    public void setFolderList(List<Folder> folderList) {
        this.folderList = folderList;
    }

    public void setLabelList(List<Label> labelList) {
        this.labelList = labelList;
    }

    public void setLinkFilesLabelList(List<Link_Files_Label> linkFilesLabelList) {
        this.linkFilesLabelList = linkFilesLabelList;
    }

    public void setRecognitionTextList(List<Recognition_Text> recognitionTextList) {
        this.recognitionTextList = recognitionTextList;
    }

    @Override
    public String toString() {
        return "DBBackupBody{" +
                "filesList=" + filesList +
                ", folderList=" + folderList +
                ", labelList=" + labelList +
                ", linkFilesLabelList=" + linkFilesLabelList +
                ", recognitionTextList=" + recognitionTextList +
                '}';
    }


    /**
     * Stores the given lists as they are; backupDB passes the LitePal.findAll result for each
     * table.
     */
    public DBBackupBody(List<Files> filesList, List<Folder> folderList, List<Label> labelList, List<Link_Files_Label> linkFilesLabelList, List<Recognition_Text> recognitionTextList) {
        this.filesList = filesList;
        this.folderList = folderList;
        this.labelList = labelList;
        this.linkFilesLabelList = linkFilesLabelList;
        this.recognitionTextList = recognitionTextList;
    }
}
