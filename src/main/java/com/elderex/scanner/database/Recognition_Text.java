/*
 * Holds the text recognized for one file, tied to it by the file's uuid, plus a boolean
 * isRecognize flag, on top of the inherited BaseTable fields. getSelections gives prefixed column
 * aliases for joined queries. The Parcelable members write the row to a Parcel and rebuild it.
 */
package com.elderex.scanner.database;

import android.os.Parcel;
import android.os.Parcelable;

import com.elderex.scanner.base.BaseTable;

import annotation.ExpressionTree;

//识别的文本
public class Recognition_Text extends BaseTable implements Parcelable {
    /**
     * Table prefix; getSelections uses the same recog_text prefix for its aliases.
     */
    public static final String AsName = "recog_text";
    @ExpressionTree
    private String files_uuid;
    @ExpressionTree
    private String text;
    @ExpressionTree
    private boolean isRecognize;

    public Recognition_Text() {
        super();
    }

    /**
     * Renames each column to recog_text_<column>, so a joined result keeps these apart from
     * another table's same-named columns.
     */
    public static String[] getSelections() {
        return new String[]{
                "recog_text.id as recog_text_id "
                , "recog_text.uuid as recog_text_uuid "
                , "recog_text.createtime as recog_text_createtime "
                , "recog_text.updatetime as recog_text_updatetime "
                , "recog_text.del as recog_text_del "
                , "recog_text.deletetime as recog_text_deletetime "
                , "recog_text.files_uuid as recog_text_files_uuid "
                , "recog_text.text as recog_text_text "
                , "recog_text.isrecognize as recog_text_isrecognize ",

        };
    }


    /**
     * Same effect as setRecognize, reached through a static call with the row as argument; a null
     * row throws NullPointerException.
     */
    public static void applyRecognize(Recognition_Text recognition_text, boolean isRecognize) {
        recognition_text.isRecognize = isRecognize;
    }

    public String getFiles_uuid() {
        return files_uuid;
    }

    public String getText() {
        return text;
    }

    public boolean isRecognize() {
        return isRecognize;
    }

    public void setFiles_uuid(String files_uuid) {
        this.files_uuid = files_uuid;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setRecognize(boolean recognize) {
        isRecognize = recognize;
    }


    @Override
    public String toString() {
        return "Recognition_Text{" +
                "files_uuid='" + files_uuid + '\'' +
                ", text='" + text + '\'' +
                ", isRecognize=" + isRecognize +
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
        // Returning 0 reports no special contents, such as file descriptors, in the written form.
        return 0;
    }

    /**
     * The inherited row fields come first, then files_uuid, text and isRecognize, in this order.
     * The Parcel constructor must read them in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.files_uuid);
        dest.writeString(this.text);
        // The flag is written as an int, 1 or 0; the constructor reads any non-zero value back as
        // true.
        dest.writeInt(this.isRecognize ? 1 : 0);
    }

    public Recognition_Text(Parcel in) {
        super(in);
        this.files_uuid = in.readString();
        this.text = in.readString();
        this.isRecognize = in.readInt() != 0;
    }

    /**
     * Android rebuilds a Recognition_Text from a Parcel through this public static field, which
     * must be named CREATOR.
     */
    public static final Parcelable.Creator<Recognition_Text> CREATOR = new Parcelable.Creator<Recognition_Text>() {
        @Override
        public Recognition_Text createFromParcel(Parcel source) {
            return new Recognition_Text(source);
        }

        @Override
        public Recognition_Text[] newArray(int size) {
            return new Recognition_Text[size];
        }
    };
}
