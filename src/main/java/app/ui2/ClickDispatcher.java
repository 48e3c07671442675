/*
 * Routes a click on an AccountDialog view by a fixed action code. Code 0 dismisses the dialog, and
 * any other code forwards the click to the dialog's account layout.
 */
package app.ui2;

import android.view.View;

public final class ClickDispatcher implements View.OnClickListener {
    public final int action;

    public final AccountDialog host;

    public ClickDispatcher(final AccountDialog owner, final int value) {
        action = value;
        host = owner;
    }

    @Override
    public final void onClick(final View view) {
        switch (action) {
            case 0 -> {
                host.dismissDialog();
            }
            default -> {
                host.accountLayout.performClick();
            }
        }
    }
}
