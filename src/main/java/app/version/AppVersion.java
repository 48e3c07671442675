/*
 * Reads an installed package's version name through the shared app context, returning an empty
 * string when no context is set or the lookup throws.
 */
package app.version;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.util2.AppUtils;

public final class AppVersion {
	public static String getVersionName(String packageName) {
		Context context = AppUtils.appContext;
		if (context == null) {
			return "";
		}
		try {
			PackageManager manager = context.getPackageManager();
			PackageInfo info = manager.getPackageInfo(packageName, 0);
			return info.versionName;
		} catch (PackageManager.NameNotFoundException ex) {
			AppUtils.logError("h", "getVersion NameNotFoundException : " + ex.getMessage());
		} catch (Exception ex) {
			AppUtils.logError("h", "getVersion: " + ex.getMessage());
		} catch (Throwable ex) {
			AppUtils.logError("h", "throwable");
		}
		// Each caught failure is logged and falls through to here.
		return "";
	}
}
