/*
 * Click handler for the account dialog's menu buttons, chosen by action code. Code 0 opens
 * settings, and code 1 either opens login or passes the click on to the expand button. Any other
 * code toggles the user-center panel, driving the arrow, the panel animator and the logout button
 * from the host's expandOnLogin flag.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.elderex.scanner.activity.LoginActivity;
import com.elderex.scanner.activity.SettingsActivity;

public final class MainMenuClick implements View.OnClickListener {
    public final int action;
    public final AccountDialog host;
    public MainMenuClick(AccountDialog host
    , int action) {
        this.action = action;
this.host = host;
    }
    @Override
    public final void onClick(View v) {
        switch (action) { case 0: {
                    host.context.startActivity(
                            new Intent(host.context, SettingsActivity.class));
                    break;
                } case 1: {
                    // A stored loginState of 0 means not logged in, and 0 is also the default when
                    // the key is absent.
                    int mainIcon = host.kvStore.decodeInt("loginState", 0);

                    if (mainIcon == 0) {
                        host.context.startActivity(
                                new Intent(host.context,
                                        LoginActivity.class));
                    } else {
                        // 展开用户中心
                        host.expandButton.performClick();

                    }
                    break;
                } default: {
                    // 展开/收起用户中心
                    host.expandOnLogin = !host.expandOnLogin;
                    // Turns the arrow to 180 degrees when expanding and back to 0 when collapsing,
                    // over 300 ms.
                    host.expandButton.animate()
                            .setDuration(300)
                            .setInterpolator(new DecelerateInterpolator())
                            .rotation(host.expandOnLogin ? 180f : 0f)
                            .start();
                    // start plays the panel animation forward and reverse plays it back, so the
                    // panel follows the same flag as the arrow.
                    if (host.expandOnLogin) {
                        host.expandAnimator.start();
                    } else {
                        host.expandAnimator.reverse();
                    }

                    // 展开：先立即可见但透明，再淡入
                    host.logoutButton.animate()
                            .setDuration(50)
                            .setInterpolator(new LinearInterpolator())
                            .alpha(host.expandOnLogin ? 1f : 0f)
                            .setStartDelay(host.expandOnLogin ? 100 : 0)
                            .setListener(new HideOnAnimationEndListener(host))
                            .start();
                    // The start delay and listener are set on every run because
                    // ViewPropertyAnimator keeps them between animations. A collapse therefore
                    // resets the delay to 0, and an expand fades in over 50 ms after 100 ms.
                    if (host.expandOnLogin) {
                        host.logoutButton.setAlpha(0f);
                        host.logoutButton.setVisibility(View.VISIBLE);
                    }
                }
                }
    }
}
