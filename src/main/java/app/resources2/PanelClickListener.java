/*
 * Builds, wires and shows a new account dialog on each debounced tap in the main activity. It
 * registers an observer on the activity's lifecycle for the dialog and attaches a click handler to
 * every row, link and button. It then prepares a 300 ms integer animator from 85 dp to 127 dp,
 * stored on the dialog for the expand button to use. The dialog is shown only after all of this is
 * in place.
 */
package app.resources2;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;

import anim.AnimationUpdateListener;

import app.listener2.FilterLifecycleObserver;
import app.ui2.AccountDialog;
import app.ui2.AccountPrivacyClickListener;
import app.ui2.ClickDispatcher;
import app.ui2.HelpClickListener;
import app.ui2.MainMenuClick;
import app.ui2.OpenAgreementListener;
import app.ui2.RechargeClickListener;
import app.ui2.ShareAppClick;
import app.ui2.ShareAppIntentClick;
import app.ui2.WebDavClick;
import app.util2.AppUtils;

import click.DebouncedClickListener;

import com.elderex.scanner.MainActivity;

public final class PanelClickListener extends DebouncedClickListener {

    public final MainActivity data;

    public PanelClickListener(MainActivity mainActivity) {
        this.data = mainActivity;
    }

    @Override
    public final void onDebouncedClick(View view) {
        // Slot 0 later holds the start value in pixels and slot 1 the end value, both passed to
        // ValueAnimator.ofInt.
        final int[] iArr = new int[2];
        int i = MainActivity.INITIAL_STATE;
        MainActivity info = this.data;
        info.getClass();
        AccountDialog accountDialog = new AccountDialog(info, null);
        // Sets expandOnLogin to false on the fresh dialog before any state is applied.
        accountDialog.expandOnLogin = false;
        // Because a new dialog is built on each tap, a new observer is also added to the
        // activity's lifecycle each time.
        info.getLifecycle().addObserver(new FilterLifecycleObserver(accountDialog, 1));
        accountDialog.closeButton.setOnClickListener(new ClickDispatcher(accountDialog, 0));
        accountDialog.cloudLayout.setOnClickListener(new WebDavClick(accountDialog));
        accountDialog.vipLayout.setOnClickListener(new RechargeClickListener(accountDialog));
        accountDialog.shareLayout.setOnClickListener(new ShareAppIntentClick(accountDialog));
        accountDialog.settingsLayout.setOnClickListener(new MainMenuClick(accountDialog, 0));
        accountDialog.helpLayout.setOnClickListener(new HelpClickListener(accountDialog));
        accountDialog.privacyText.setOnClickListener(new AccountPrivacyClickListener(accountDialog));
        accountDialog.userAgreementText.setOnClickListener(new OpenAgreementListener(accountDialog));
        // Login state is applied after the first set of listeners and before the image and account
        // rows get theirs.
        accountDialog.updateLoginState();
        accountDialog.imageLayout.setOnClickListener(new ClickDispatcher(accountDialog, 1));
        accountDialog.accountLayout.setOnClickListener(new MainMenuClick(accountDialog, 1));
        Context context = accountDialog.context;
        // The cast drops the fraction. At a density of 2.75, 85 dp gives 233.75, stored as 233,
        // and 127 dp gives 349.25, stored as 349.
        iArr[0] = (int) AppUtils.dpToPx(context, 85.0f);
        iArr[1] = (int) AppUtils.dpToPx(context, 127.0f);
        ValueAnimator startValues = ValueAnimator.ofInt(iArr);
        startValues.setDuration(300L);
        // The update listener receives each interpolated integer between the two pixel values.
        startValues.addUpdateListener(new AnimationUpdateListener(accountDialog, 6));
        // The animator is stored before the expand button's listener is attached, so it exists
        // before that button can be used.
        accountDialog.expandAnimator = startValues;
        accountDialog.expandButton.setOnClickListener(new MainMenuClick(accountDialog, 2));
        accountDialog.logoutButton.setOnClickListener(new ShareAppClick());
        // Shown last, so every listener and the animator are set before the user can touch the
        // dialog.
        accountDialog.showDialog();
    }
}
