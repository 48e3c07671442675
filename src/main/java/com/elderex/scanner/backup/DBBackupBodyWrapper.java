/*
 * Holds one parsed database body while restoreBackup collects them.
 */
package com.elderex.scanner.backup;

public final class DBBackupBodyWrapper {

    public final DBBackupBody body;

    public DBBackupBodyWrapper(DBBackupBody body) {
        this.body = body;
    }
}
