/*
 * Common type for parsed backup bodies; DBBackupBody extends it.
 */
package com.elderex.scanner.backup;

public class BackupBodyBase {
}
