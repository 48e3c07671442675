package app.data2;

import settings.MergeState;

/** Whether a WebDAV account is stored (read once, when built). */
public final class CloudLoginState {
    public final boolean loggedIn = new MergeState().isConfigured();

    public final boolean isLoggedIn() {
        return loggedIn;
    }
}
