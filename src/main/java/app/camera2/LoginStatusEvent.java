package app.camera2;

/**
 * One Runnable whose action is picked by kind; first, second and third are that action's objects.
 * Kinds: 6 BrowseActivity's Word export (BrowseActivity, Files, LoadingDialog).
 */
public final class LoginStatusEvent implements Runnable {

    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public LoginStatusEvent(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default:
                return;
        }
    }
}
