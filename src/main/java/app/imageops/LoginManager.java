package app.imageops;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import app.config.ConfigHolder;
import app.log.Logger2;
import app.qqconnect.ParamsLogger;
import app.report.ReportCenter;
import app.task.TaskConfig;
import app.util2.AppUtils;

/**
 * Holds the QQ SDK instance. tencent stays null when the app id is empty or its config check
 * fails.
 */
public final class LoginManager {
    public LoginTarget target;
    public final ParamsLogger tencent;
    public final LoginHelper helper;
    /**
     * One store shared by every LoginManager.
     */
    public static final MMKV loginStore = MMKV.mmkvWithID("Login");
    public static volatile LoginManager instance = null;

    public LoginManager(Context context) {
        Context applicationContext = context.getApplicationContext();
        ParamsLogger created;
        // creates or reuses the shared SDK instance for the app id
        synchronized (ParamsLogger.class) {
            // Locking on ParamsLogger.class keeps concurrent constructors from each creating or
            // replacing the shared instance.
            AppUtils.appContext = applicationContext.getApplicationContext();
            Logger2.info("openSDK_LOG.Tencent", "createInstance()  -- start, appId = YOUR_QQ_APP_ID");
            boolean empty = TextUtils.isEmpty("YOUR_QQ_APP_ID");
            created = null;
            if (empty) {
                Logger2.error("openSDK_LOG.Tencent", "appId should not be empty!");
            } else {
                ParamsLogger current = ParamsLogger.instance;
                if (current == null) {
                    ParamsLogger.instance = new ParamsLogger(applicationContext, "YOUR_QQ_APP_ID");
                } else {
                    String appId = current.auth.token.appId;
                    Logger2.info("openSDK_LOG.Tencent", "getAppId() appid =" + appId);
                    ReportCenter.getInstance().report("getAppId", "", appId);
                    // An instance made for a different app id is released and replaced, so the
                    // shared one matches this app id.
                    if (!"YOUR_QQ_APP_ID".equals(appId)) {
                        ParamsLogger.instance.release();
                        ParamsLogger.instance = new ParamsLogger(applicationContext, "YOUR_QQ_APP_ID");
                    }
                }
                // Config is applied and the instance kept only after this check passes. The shared
                // instance can exist while tencent stays null.
                if (ParamsLogger.checkConfig(applicationContext, "YOUR_QQ_APP_ID")) {
                    ParamsLogger.logParams("createInstance", "appid", "YOUR_QQ_APP_ID");
                    TaskConfig config = TaskConfig.create(applicationContext, "YOUR_QQ_APP_ID");
                    ConfigHolder holder = ConfigHolder.getInstance();
                    holder.config = config;
                    holder.apply();
                    Logger2.info("openSDK_LOG.Tencent", "createInstance()  -- end");
                    created = ParamsLogger.instance;
                }
            }
        }
        this.tencent = created;
        this.helper = new LoginHelper(this);
    }

    public interface LoginTarget {
    }
}
