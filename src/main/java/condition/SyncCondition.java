package condition;

import app.data2.CloudLoginState;

/** Condition 2: a WebDAV account is stored, so there is something to sync. */
public final class SyncCondition {
    public final int kind;

    public SyncCondition(int kind) {
        this.kind = kind;
    }

    public final boolean isMet() {
        return new CloudLoginState().isLoggedIn();
    }
}
