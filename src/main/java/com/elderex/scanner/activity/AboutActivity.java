/*
 * Shows the about screen: onCreate sets up the toolbar menu handler, writes a fixed version string
 * into the version label and gives each of the three rows, user agreement, privacy agreement and
 * contact, its own click listener built with this activity.
 */
package com.elderex.scanner.activity;

import app.camera2.ActivityCallbacks;

import android.os.Bundle;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.listener2.AgreementClickListener;
import app.listener2.ContactUsClick;
import app.listener2.PrivacyClickListener;

import app.resources2.LayoutRes;
import app.resources2.ViewIds;

import com.elderex.scanner.base.BaseActivity;

public class AboutActivity extends BaseActivity {

    public static final int defaultIndex = 0;

    public TextView versionText;

    public ConstraintLayout userAgreementLayout;
    public ConstraintLayout privacyAgreementLayout;
    public ConstraintLayout concatUsLayout;

    @Override
    public final void initViews() {
        super.initViews();
        versionText = findViewById(ViewIds.tv_version);
        userAgreementLayout = findViewById(ViewIds.cl_userAgreement);
        privacyAgreementLayout = findViewById(ViewIds.cl_privacyAgreement);
        concatUsLayout = findViewById(ViewIds.cl_concatUs);
    }

    @Override
    public final void initToolbarNavigation() {
        super.initToolbarNavigation();
        toolbar.setOnMenuItemClickListener(new ActivityCallbacks(this, 18));
    }

    @Override
    public final int getLayoutId() {
        return LayoutRes.activity_about;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarNavigation();
        // The version is a hard-coded literal, so the label changes only when this line is edited.
        versionText.setText("1.0.3");

        // These listener calls and the setText above rely on the fields filled by initViews having
        // been looked up already; an unset field would throw a NullPointerException here.
        userAgreementLayout.setOnClickListener(new AgreementClickListener(this));
        privacyAgreementLayout.setOnClickListener(new PrivacyClickListener(this));
        concatUsLayout.setOnClickListener(new ContactUsClick(this));
    }
}
