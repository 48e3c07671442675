/*
 * Defines the contract for a component that can request permissions, show a rationale, or be
 * dismissed. Each call reports its result through a ResultCallback.
 */
package app.pay.callback;

import android.app.Activity;

import java.util.ArrayList;

public interface RequestHandler {
    void dismiss();

    /**
     * This takes the activity, the requested and denied raw lists, a flag, and the callback used
     * to report back.
     */
    void requestPermissions(Activity activity, ArrayList permissions, ArrayList deniedPermissions, boolean enabled, ResultCallback resultCallback);

    void showRationale(Activity activity, ArrayList permissions, ArrayList deniedPermissions, boolean enabled, ResultCallback resultCallback);
}
