package app.camera2;

/**
 * The app's merged Runnable lambdas (no library holds this class): each kind is one small task of
 * the owner passed as target, with one argument.
 */
public final class SearchFragment implements Runnable {
    public final Object target;
    public final Object arg;
    public final int kind;

    public SearchFragment(Object target, Object arg, int kind) {
        this.target = target;
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            default:
                break;
        }
    }
}
