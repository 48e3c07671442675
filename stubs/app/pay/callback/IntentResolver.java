package app.pay.callback;

import java.util.ArrayList;
import java.util.List;

import app.permission.PermissionHelper;

import org.litepal.LitePalApplication;

/**
 * Stand-in for the XXPermissions helpers (the library is not served): the permissions not yet
 * granted, and list membership.
 */
public final class IntentResolver {
    public static ArrayList<String> findMissing(String[] permissions) {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!PermissionHelper.hasPermission(LitePalApplication.getContext(), permission)) {
                missing.add(permission);
            }
        }
        return missing;
    }

    public static boolean containsString(List<String> list, String value) {
        return list.contains(value);
    }

    public static boolean contains(List<String> list, String value) {
        return list.contains(value);
    }
}
