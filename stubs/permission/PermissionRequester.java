package permission;

import android.app.Activity;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.Map;

import app.pay.callback.ResultCallback;
import app.permission.PermissionHelper;

/**
 * Stand-in for the XXPermissions request builder (the library is not served): asks for the listed
 * permissions through the activity's result registry and reports to the callback: onSkipped(true)
 * when all are granted, onCompleted(permanentlyDenied) when some are refused.
 */
public class PermissionRequester {
    public final Activity activity;
    public final ArrayList<String> permissions = new ArrayList<>();

    public PermissionRequester(Activity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    public void request(ResultCallback callback) {
        String[] requested = permissions.toArray(new String[0]);
        if (PermissionHelper.hasPermissions(activity, requested)) {
            if (callback != null) callback.onSkipped(true);
            return;
        }
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        // Requests go through the activity result registry, so the activity must be a
        // ComponentActivity, whereas XXPermissions requests through a fragment that it adds to the
        // activity.
        launcher[0] = ((ComponentActivity) activity).getActivityResultRegistry().register(
                "permissions-" + System.nanoTime(), new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    launcher[0].unregister();
                    if (callback == null) return;
                    if (!result.containsValue(false)) {
                        callback.onSkipped(true);
                        return;
                    }
                    boolean permanentlyDenied = false;
                    for (Map.Entry<String, Boolean> entry : result.entrySet()) {
                        if (!entry.getValue() && !ActivityCompat.shouldShowRequestPermissionRationale(activity, entry.getKey())) {
                            permanentlyDenied = true;
                        }
                    }
                    callback.onCompleted(permanentlyDenied);
                });
        launcher[0].launch(requested);
    }
}
