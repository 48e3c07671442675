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
            case 4: {
                // MainActivity: the top bar card's corners follow the value (8dp down to 0)
                MainActivity activity = (MainActivity) target;
                activity.topBarCard.setRadius((Integer) animation.getAnimatedValue());
                break;
            }
        }
    }
}
