/*
 * Shows a tab with a search button and four text rows. initViews looks up these views, and
 * onInflated attaches one click listener to each after the base class has run. Because the
 * listeners go onto views found in initViews, onInflated depends on initViews having run first.
 */
package app.file.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.elderex.scanner.base.BaseImmersiveFragment;

import app.resources2.LayoutRes;
import app.resources2.ViewIds;

public class MeFragment extends BaseImmersiveFragment {

    public static final int DEFAULT_VALUE = 0;
    public MaterialButton btnSearch;
    public TextView tvCloud;
    public TextView tvHelp;
    public TextView tvSettings;
    public TextView tvShare;


    @Override
    public final int getLayoutResId() {
        return LayoutRes.fragment_me;
    }

    @Override
    public final void initViews() {
        // the login views are looked up but not kept
        ConstraintLayout loginLayout = rootView.findViewById(ViewIds.cl_login);
        TextView usernameView = rootView.findViewById(ViewIds.tv_username);
        btnSearch = rootView.findViewById(ViewIds.btn_search);
        tvCloud = rootView.findViewById(ViewIds.tv_cloud);
        tvShare = rootView.findViewById(ViewIds.tv_share);
        tvHelp = rootView.findViewById(ViewIds.tv_help);
        tvSettings = rootView.findViewById(ViewIds.tv_settings);
    }

    @Override
    public final void onInflated(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onInflated(inflater, container, savedInstanceState);
        // The search and cloud listeners receive this fragment, while the share, help and settings
        // listeners are created without it.
        btnSearch.setOnClickListener(new SearchClickListener(this));
        tvCloud.setOnClickListener(new WebdavClickListener(this));
        tvShare.setOnClickListener(new ShareClickListener());
        tvHelp.setOnClickListener(new HelpClickListener());
        tvSettings.setOnClickListener(new SettingsClickListener());

    }

    public final boolean isRootTab() {
        return true;
    }

}
