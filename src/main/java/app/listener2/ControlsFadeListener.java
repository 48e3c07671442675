/*
 * Shows or hides the browse screen's page arrows, page label, bottom bar and toolbar around a fade
 * animation. The activity's loading flag drives this, not which animation is running.
 */
package app.listener2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.elderex.scanner.activity.BrowseActivity;

public final class ControlsFadeListener extends AnimatorListenerAdapter {
    public final BrowseActivity activity;

    public ControlsFadeListener(BrowseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        BrowseActivity a = activity;
        // The views are made visible at the start, so a fade-in is seen from its first frame.
        if (!a.loading) {
            a.prevPageButton.setVisibility(View.VISIBLE);
            a.pageText.setVisibility(View.VISIBLE);
            a.nextPageButton.setVisibility(View.VISIBLE);
            a.bottomBar.setVisibility(View.VISIBLE);
            a.toolbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        BrowseActivity a = activity;
        // GONE is applied only after the animation ends, so the views stay visible while they fade
        // and then leave the layout.
        if (a.loading) {
            a.prevPageButton.setVisibility(View.GONE);
            a.pageText.setVisibility(View.GONE);
            a.nextPageButton.setVisibility(View.GONE);
            a.bottomBar.setVisibility(View.GONE);
            a.toolbar.setVisibility(View.GONE);
        }
    }
}
