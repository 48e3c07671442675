package app.listener2;

import app.imageops.LoginManager;

import com.elderex.scanner.activity.LoginActivity;

/**
 * The login screen as the QQ login manager's target: QQ results are handed to its activity.
 */
public final class LoginCallback2 implements LoginManager.LoginTarget {
    public final LoginActivity loginActivity;

    public LoginCallback2(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }
}
