/*
 * Base of the JSON header written before each backup body: backupTime plus fixed version numbers
 * set in the constructor, with subclasses supplying the file name and the type int that is written
 * ahead of the header.
 */
package com.elderex.scanner.backup;

import java.util.Objects;

public abstract class BackupHeader {

    static final String TAG = "BackupHeader";

    @com.google.gson.annotations.Expose
    protected long backupTime;

    @com.google.gson.annotations.Expose
    public final int backupVersion;

    @com.google.gson.annotations.Expose
    public final int appVersion;

    @com.google.gson.annotations.Expose
    public final float repairVersion;

    public BackupHeader() {
        // parseBackupFiles parses a body only when backupVersion is 1.
        backupVersion = 1;
        appVersion = 13;
        repairVersion = 1.0f;
    }

    public abstract String buildBackupFileName();

    public abstract int getBackupType();

    public long getBackupTime() {
        return backupTime;
    }

    public void setBackupTime(long backupTime) {
        this.backupTime = backupTime;
    }

    @Override
    public String toString() {
        return "BackupFile{" +
                "backupTime=" + backupTime +
                '}';
    }

    /**
     * Equality and hash use backupTime only, so headers of different subclasses with the same time
     * compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BackupHeader)) return false;
        BackupHeader that = (BackupHeader) o;
        return backupTime == that.backupTime;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(backupTime);
    }
}
