/*
 * Immutable holder for five strings and an integer mode, plus a mutable halfLength derived from
 * cpNo.
 */
package app.config;

public final class KeyInfo {

    public int halfLength;

    public final String cpNo;

    public final String implCode;

    public final String totalSize;

    public final String dvcId;

    public final String sID;

    public final int mode;

    public KeyInfo(String cpNo, String implCode, String totalSize,
            String dvcId, String sID, int mode) {
        this.halfLength = 0;
        this.cpNo = cpNo;
        this.implCode = implCode;
        this.totalSize = totalSize;
        this.dvcId = dvcId;
        this.sID = sID;
        this.mode = mode;
        // Integer division rounds down, so a 7-character cpNo gives 3, and a null cpNo leaves 0.
        if (cpNo != null) {
            this.halfLength = cpNo.length() / 2;
        }
    }
}
