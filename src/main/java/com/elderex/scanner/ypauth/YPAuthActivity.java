/*
 * Receives an authorization result, passes its code and error to the shared object held in
 * MyApplication, then closes at once.
 */
package com.elderex.scanner.ypauth;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.elderex.scanner.MyApplication;

import o000O0O0.OooOO0O_2;

public class YPAuthActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle state) {
        super.onCreate(state);

        OooOO0O_2 authManager = MyApplication.OoooOOo;
        Intent intent = getIntent();
        Uri uri = intent.getData();

        // The result arrives either as a redirect URI or as intent extras
        if (uri != null){
            // A parameter missing from the URI is passed as null.
            authManager.OooO0OO(uri.getQueryParameter("code"), uri.getQueryParameter("error"));
        } else {
            authManager.OooO0OO(intent.getStringExtra("code"), intent.getStringExtra("error"));
        }

        // Finishing here means the activity shows no screen of its own.
        finish();
    }
}
