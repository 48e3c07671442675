/*
 * One listener class serves two login-screen views. The action comes from the kind fixed at
 * construction, and onClick reads it on every click, so the same instance always does the same
 * thing.
 */
package app.listener2;

import android.content.Intent;
import android.view.View;

import com.elderex.scanner.activity.LoginActivity;
import com.elderex.scanner.activity.WebActivity;

import app.resources2.StringResIds;

/**
 * Login screen clicks. Kind 0: the agreement row toggles its check box; kind 1: the privacy
 * policy opens in WebActivity.
 */
public final class LoginClickListener implements View.OnClickListener {
    public final LoginActivity activity;
    public final int kind;

    public LoginClickListener(LoginActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                activity.agreementCheckBox.toggle();
                break;
            // Every kind other than 0 lands here, so any value besides 0 opens the page. Its title
            // and address are read from string resources at click time.
            default:
                activity.startActivity(new Intent(activity, WebActivity.class)
                        .putExtra("Title", activity.getString(StringResIds.privacy_agreement))
                        .putExtra("WebUrl", activity.getString(StringResIds.url_privacy_agreement)));
                break;
        }
    }
}
