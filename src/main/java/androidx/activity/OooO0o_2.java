package androidx.activity;

/**
 * The app's merged Runnable lambdas (no library holds this class): each kind is one small task of
 * the owner passed as target.
 */
public final class OooO0o_2 implements Runnable {
    public final Object target;
    public final int kind;

    public OooO0o_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 29:
                ((java.util.concurrent.CountDownLatch) target).countDown();
                break;
            default:
                break;
        }
    }
}
