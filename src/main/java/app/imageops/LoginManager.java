package app.imageops;

import android.content.Context;

import com.tencent.mmkv.MMKV;

import qqconnect.QqConnect;

/**
 * Holds the QQ SDK instance for the app id.
 */
public final class LoginManager {
    public LoginTarget target;
    public final QqConnect tencent;
    public final QqLoginCallback helper;
    /**
     * One store shared by every LoginManager.
     */
    public static final MMKV loginStore = MMKV.mmkvWithID("Login");
    public static volatile LoginManager instance = null;

    public LoginManager(Context context) {
        Context applicationContext = context.getApplicationContext();
        // creates the SDK instance for the app id
        this.tencent = new QqConnect(applicationContext, "YOUR_QQ_APP_ID");
        this.helper = new QqLoginCallback(this);
    }

    public interface LoginTarget {
    }
}
