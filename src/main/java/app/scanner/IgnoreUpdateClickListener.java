/*
 * Neutral-button handler of the update dialog. For a forced update it only shows a toast and
 * leaves the dialog open. Otherwise it saves ignoredVersion, shows a toast, and dismisses the
 * dialog.
 */
package app.scanner;

import android.view.View;

import com.elderex.scanner.util.UiUtil;

import app.resources2.StringResIds;

import click.DebouncedClickListener;

public final class IgnoreUpdateClickListener extends DebouncedClickListener {

    public final AppUpdateHelper helper;
    public final boolean forced;
    public final int ignoredVersion;

    public IgnoreUpdateClickListener(AppUpdateHelper helper, boolean forced, int ignoredVersion) {
        this.helper = helper;
        this.forced = forced;
        this.ignoredVersion = ignoredVersion;
    }

    @Override
    public final void onDebouncedClick(View v) {
        if (forced) {
            UiUtil.showToastRes(helper.getContext(), StringResIds.tip_oldversion_unavailable);
        } else {
            // parseVersionInfo compares later version codes against this value, so this version
            // stops prompting unless the update is forced.
            helper.prefs.encode("updateIgnoreVersion", ignoredVersion);
            UiUtil.showToastRes(helper.getContext(), StringResIds.tip_ignored_update);
            helper.dialog.dismiss();
        }
    }
}
