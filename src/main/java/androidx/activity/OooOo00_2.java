package androidx.activity;

/**
 * The app's merged Runnable lambdas (no library holds this class): each kind is one small task of
 * the owner passed as target.
 */
public final class OooOo00_2 implements Runnable {
    public final Object target;
    public final int kind;

    public OooOo00_2(Object target, int kind) {
        this.target = target;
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
