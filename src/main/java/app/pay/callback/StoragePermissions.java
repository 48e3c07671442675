/*
 * Collects Android permission string constants for external storage access.
 */
package app.pay.callback;

public final class StoragePermissions {

    public static final class Constants {
        /**
         * The order is read first and write second; callers that index into the array rely on
         * that.
         */
        public static final String[] STORAGE_PERMISSIONS = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    }
}
