// Stand-in for LitePal's org.litepal.LitePalApplication (LitePal is not served): keeps the
// application context that the database and the app's static initialisers use.
package org.litepal;

import android.app.Application;
import android.content.Context;

public class LitePalApplication extends Application {

    static Context sContext;

    public LitePalApplication() {
        sContext = this;
    }

    public static Context getContext() {
        return sContext;
    }
}
