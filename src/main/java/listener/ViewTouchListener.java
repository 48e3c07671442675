package listener;

import android.view.MotionEvent;
import android.view.View;

/** Touch listener shared by several owners; kind 1 consumes the touch so it does not reach the views below. */
public final class ViewTouchListener implements View.OnTouchListener {
    public final int kind;

    public ViewTouchListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
