/*
 * Shared state for the update check: a weak context reference, a handler, a checking flag, the
 * current dialog, and an MMKV store named AppUpdate. parseVersionInfo reads the server's version
 * JSON, saves prices and the latest version code, and posts an UpdateDialogRunnable when a prompt
 * is due. The dialog and button listeners then read and write helper.dialog and helper.prefs.
 */
package app.scanner;

import android.content.Context;
import android.os.Handler;

import androidx.appcompat.app.AlertDialog;

import com.tencent.mmkv.MMKV;

import java.lang.ref.WeakReference;

import app.resources2.StringResIds;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppUpdateHelper {

    /**
     * Single-instance slot; volatile makes a write to it visible to other threads.
     */
    public static volatile AppUpdateHelper instance;

    public WeakReference<Context> contextRef;
    public Handler handler;
    public boolean checking = false;
    public AlertDialog dialog = null;
    public final MMKV prefs = MMKV.mmkvWithID("AppUpdate");

    public Context getContext() {
        // Returns null once the referenced context has been garbage collected.
        return contextRef.get();
    }

    // 解析版本信息并处理更新逻辑
    public static void parseVersionInfo(AppUpdateHelper helper, JSONObject json) {
        MMKV prefs = helper.prefs;
        try {
            // getString throws JSONException when versionName is missing, which skips everything
            // below, including saving the prices.
            String versionName = json.getString("versionName");
            int versionCode = json.optInt("versionCode", 0);
            int isForceUpdate = json.optInt("isForceUpdate", 0);
            String downurl = json.optString("downurl", "");
            double money_year = json.optDouble("money_year", 9.9);
            double money_forever = json.optDouble("money_forever", 16);
            // The default text comes from resources, so getContext() must still return a live
            // context here.
            String updateLog = json.optString("updateLog", helper.getContext().getString(StringResIds.fix_some_issues));

            prefs.encode("money_year", money_year);
            prefs.encode("money_forever", money_forever);
            prefs.encode("updateVersion", versionCode);
            // Example: versionCode 15 with an ignored version of 14 shows the dialog. With an
            // ignored version of 15 it shows only when isForceUpdate is 1. A versionCode of 13 or
            // less never shows it.
            if (versionCode > 13) {
                boolean forceUpdateFlag = isForceUpdate == 1;
                // 1. 强制更新 或 2. 新版本号高于已忽略版本
                boolean needShowDialog = forceUpdateFlag
                        || versionCode > prefs.decodeInt("updateIgnoreVersion", 13);
                if (needShowDialog) {
                    // Dialog creation is posted to the handler because this method is reached from
                    // the OkHttp response callback.
                    helper.handler.post(new UpdateDialogRunnable(helper, versionName, versionCode, updateLog, forceUpdateFlag, downurl));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
