package com.elderex.scanner.activity;

import android.content.Intent;
import android.os.Bundle;

import app.resources2.LayoutRes;

import com.elderex.scanner.base.BaseActivity;

/**
 * Has no behaviour beyond inflating activity_test; every override only calls through to the base
 * class.
 */
public class TestActivity extends BaseActivity {

    @Override
    public final int getLayoutId() {
        return LayoutRes.activity_test;
    }

    @Override
    public final void initViews() {
        super.initViews();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

}
