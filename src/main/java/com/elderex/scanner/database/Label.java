/*
 * Holds one label row: a name, an ordering number and an icon type, on top of the fields inherited
 * from BaseTable. Before saving, initSaveArg takes the order from the database. getSelections
 * supplies prefixed column aliases for queries. The Parcelable members write a label to a Parcel
 * and rebuild it.
 */
package com.elderex.scanner.database;

import android.os.Parcel;
import android.os.Parcelable;

import com.elderex.scanner.base.BaseTable;

import annotation.ExpressionTree;

import org.litepal.LitePal;

//标签
public class Label extends BaseTable implements Parcelable {
    public static final String AsName = "label";

    @ExpressionTree
    private String name;//名字
    @ExpressionTree
    private int seq;//顺序
    @ExpressionTree
    private int iconType;//图标

    /**
     * Runs the inherited preparation first, then places the label after every label not marked
     * deleted. With undeleted labels at seq 1, 3 and 4, the new one gets 5. Deleted rows are left
     * out of the query, so the new seq can equal a deleted label's. Returns this.
     */
    @Override
    public BaseTable initSaveArg() {
        super.initSaveArg();
        // 新标签排在所有未删除标签之后
        int sum = LitePal.where("del = 0").max(Label.class, "seq", int.class);
        seq = sum + 1;
        return this;
    }

    public Label() {
        super();
    }

    /**
     * Each entry renames a column to label_<column>, so a joined result can hold these beside
     * another table's same-named columns.
     */
    public static String[] getSelections() {
        return new String[]{
                "label.id as label_id "
                , "label.uuid as label_uuid "
                , "label.createtime as label_createtime "
                , "label.updatetime as label_updatetime "
                , "label.del as label_del "
                , "label.deletetime as label_deletetime "
                , "label.name as label_name "
                , "label.seq as label_seq "
                , "label.icontype as label_icontype ",

        };
    }

    public static String nameOf(Label label) {
        return label.name;
    }

    public static int seqOf(Label label) {
        return label.seq;
    }

    public static int iconTypeOf(Label label) {
        return label.iconType;
    }

    public String getName() {
        return name;
    }

    public int getSeq() {
        return seq;
    }

    public int getIconType() {
        return iconType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public void setIconType(int iconType) {
        this.iconType = iconType;
    }

    @Override
    public String toString() {
        return "Label{" +
                "name='" + name + '\'' +
                ", seq=" + seq +
                ", iconType=" + iconType +
                ", id=" + id +
                ", uuid='" + uuid + '\'' +
                ", createTime=" + createTime +
                ", delete=" + del +
                ", deleteTime=" + deleteTime +
                '}';
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    /**
     * Writes the inherited fields first, then name, seq and iconType. The Parcel constructor reads
     * them in this order, so the two must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.name);
        dest.writeInt(this.seq);
        dest.writeInt(this.iconType);
    }

    public Label(Parcel in) {
        super(in);
        this.name = in.readString();
        this.seq = in.readInt();
        this.iconType = in.readInt();
    }

    /**
     * Android rebuilds a Label from a Parcel through this public static field, which must be named
     * CREATOR.
     */
    public static final Parcelable.Creator<Label> CREATOR = new Parcelable.Creator<Label>() {
        @Override
        public Label createFromParcel(Parcel source) {
            return new Label(source);
        }

        @Override
        public Label[] newArray(int size) {
            return new Label[size];
        }
    };
}
