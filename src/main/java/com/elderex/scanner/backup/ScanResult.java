package com.elderex.scanner.backup;

public final class ScanResult {
    public final int        status;
    public final BackupHeader       left;
    public final BackupBodyBase     right;

    /**
     * Status-only result: header and body are both null.
     */
    public ScanResult(int status) { this.status = status; left = null; right = null; }
    public ScanResult(BackupHeader h, BackupBodyBase b) {
        // A result carrying a header and a body always has status 1
        status = 1;
        left   = h;
        right  = b;
    }

}
