package app.camera2;

import com.elderex.scanner.base.BaseActivity;

import app.scanner.MediaStoreSync;
import app.ui2.AgreementDialog;

/**
 * What the first-start agreement dialog continues with once it is accepted. Kind 7: the start
 * checks of MediaStoreSync run again, now with the agreement accepted (update check, media-store
 * work).
 */
public final class SyncCompleteListener implements AgreementDialog.AgreementListener, Runnable {
    public final Object first;
    public final Object second;
    public final int kind;

    public SyncCompleteListener(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            default:
                ((MediaStoreSync) first).checkAgreementAndUpdate((BaseActivity) second);
                break;
        }
    }
}
