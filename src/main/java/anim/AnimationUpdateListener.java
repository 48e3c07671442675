package anim;

import android.animation.ValueAnimator;

import com.elderex.scanner.MainActivity;

/** Animator update listener shared by several owners; kind selects the owner's step. */
public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final Object target;
    public final int kind;

    public AnimationUpdateListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (kind) {
            case 6: {
                // AccountDialog (PanelClickListener): the account row's height follows the value (85dp to 127dp)
                app.ui2.AccountDialog dialog = (app.ui2.AccountDialog) target;
                android.view.ViewGroup.LayoutParams params = dialog.accountLayout.getLayoutParams();
                params.height = (Integer) animation.getAnimatedValue();
                dialog.accountLayout.setLayoutParams(params);
                break;
            }
            case 5: {
                // BrowseActivity: a tap on the picture fades the page controls, toolbar and bottom bar (1 to 0, or back)
                com.elderex.scanner.activity.BrowseActivity a = (com.elderex.scanner.activity.BrowseActivity) target;
                float alpha = (Float) animation.getAnimatedValue();
                a.prevPageButton.setAlpha(alpha);
                a.pageText.setAlpha(alpha);
                a.nextPageButton.setAlpha(alpha);
                a.bottomBar.setAlpha(alpha);
                a.toolbar.setAlpha(alpha);
                break;
            }
            case 4: {
                // MainActivity: the top bar card's corners follow the value (8dp down to 0)
                MainActivity activity = (MainActivity) target;
                activity.topBarCard.setRadius((Integer) animation.getAnimatedValue());
                break;
            }
        }
    }
}
