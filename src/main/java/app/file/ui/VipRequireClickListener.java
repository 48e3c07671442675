/*
 * Handles a debounced tap on the VIP prompt header of SearchResultFragment by passing the
 * fragment's context to LoginHelper.checkLogin.
 */
package app.file.ui;

import android.view.View;

import app.scanner.LoginHelper;

import click.DebouncedClickListener;

public final class VipRequireClickListener extends DebouncedClickListener {
    public final SearchResultFragment fragment;

    public VipRequireClickListener(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDebouncedClick(View view) {
        // requireContext throws if the fragment is no longer attached when the debounced click
        // fires.
        LoginHelper.checkLogin(this.fragment.requireContext());
    }
}
