/*
 * Toolbar back-arrow handler: each click calls the held activity's onBackPressed, the same path
 * the system back key takes.
 */
package com.elderex.scanner.base;

import android.app.Activity;
import android.view.View;

/** Toolbar navigation click: goes back on the activity. */
public final class NavigationClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public NavigationClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
