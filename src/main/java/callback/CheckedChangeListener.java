/*
 * Persists a switch's state on each change: the new checked value is written under "autoSync" to
 * the owner's kvStore.
 */
package callback;

import android.widget.CompoundButton;

import com.elderex.scanner.activity.WebdavActivity;

/** Switch listeners by kind. 1: WebdavActivity's auto-sync switch, stored as "autoSync". */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final Object owner;
    public final int kind;

    public CheckedChangeListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Every kind falls to default, so owner must be a WebdavActivity or the cast throws
        // ClassCastException.
        switch (kind) {
            default:
                ((WebdavActivity) owner).kvStore.encode("autoSync", isChecked);
                break;
        }
    }
}
