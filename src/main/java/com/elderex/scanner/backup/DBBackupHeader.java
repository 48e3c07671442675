/*
 * Header for a database backup, with type 1, the LitePal database version and a file name of the
 * form DBBackup-<14 digits>.msdb that DbFileFilter picks out on restore.
 */
package com.elderex.scanner.backup;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.litepal.LitePal;

public class DBBackupHeader extends BackupHeader {

    static final String TAG = "DBBackupHeader";

    @SuppressLint("SimpleDateFormat")
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");

    @com.google.gson.annotations.Expose
    private final int databaseVersion = LitePal.getDatabase().getVersion();

    @Override
    public String buildBackupFileName() {
        // Uses the current time rather than backupTime, so the name can differ from the stored
        // time.
        return String.format("DBBackup-%s.%s", dateFormat.format(new Date()), "msdb");
    }

    @Override
    public int getBackupType() {
        return 1;
    }

    public int getDatabaseVersion() {
        return databaseVersion;
    }

    @Override
    public String toString() {
        return "DBBackupFile{" +
                "databaseVersion=" + databaseVersion +
                ", backupTime=" + backupTime +
                ", appVersion=" + appVersion +
                ", repairVersion=" + repairVersion +
                '}';
    }
}
