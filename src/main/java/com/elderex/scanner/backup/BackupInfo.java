/*
 * Backup metadata record that adds one integer flag to the fields it inherits from BaseBackupInfo,
 * and can be written to and rebuilt from an Android Parcel. The superclass fields go into the
 * parcel first and the flag last. CREATOR's parcel constructor reads them back in that same order.
 */
package com.elderex.scanner.backup;

import android.os.Parcel;
import android.os.Parcelable;

import o00OO0oo.Keep;

public class BackupInfo extends BaseBackupInfo {

    public static final Parcelable.Creator<BackupInfo> CREATOR = new Parcelable.Creator<BackupInfo>() {

        @Override
        public BackupInfo createFromParcel(Parcel parcel) {
            return new BackupInfo(parcel);
        }

        @Override
        public BackupInfo[] newArray(int i) {
            return new BackupInfo[i];
        }
    };
    static final String TAG = "BackupInfo";

    @Keep
    protected int backupFlag;

    public BackupInfo() {
    }

    public BackupInfo(BaseBackupInfo baseBackupInfo) {
        super(baseBackupInfo);
    }

    public BackupInfo(Parcel parcel) {
        super(parcel);
        // The flag is read last because writeToParcel writes it after the superclass fields;
        // reading it any earlier would shift every value that follows by one slot.
        this.backupFlag = parcel.readInt();
    }

    public static String getBackupFileName() {
        return "BackupInfo";
    }

    /**
     * This is the instance form of getBackupFileName and returns the same constant, so every
     * instance maps to one file name whatever its fields hold.
     */
    @Override
    public String buildBackupFileName() {
        return "BackupInfo";
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    public int getBackupFlag() {
        return this.backupFlag;
    }

    @Override
    public int getBackupType() {
        // Constant type code 2 for every instance, whatever backupFlag holds.
        return 2;
    }

    public void setBackupFlag(int backupFlag) {
        this.backupFlag = backupFlag;
    }

    @Override
    public String toString() {
        return "BackupInfo{backupFlag=" + this.backupFlag + ", backupVersion=" + this.backupVersion + ", cloudVersion=" + this.cloudVersion + ", backupTime=" + this.backupTime + ", appVersion=" + this.appVersion + ", repairVersion=" + this.repairVersion + '}';
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.backupFlag);
    }
}
