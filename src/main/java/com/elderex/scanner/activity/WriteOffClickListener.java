package com.elderex.scanner.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.OooOo00_2;

import com.google.android.material.internal.TextWatcherAdapter;
import com.tencent.mmkv.MMKV;

import java.io.IOException;
import java.util.Objects;

import app.listener2.DialogClickListener;
import app.listener2.WriteOffFailureTask;
import app.resources2.StringResIds;
import app.scanner.LoginHelper;

import click.DebouncedClickListener;

import alert.DialogBuilder;

import dialog.DialogHolder;

import http.Response;
import http.ResponseCallback;

/**
 * Asks for confirmation before writing off the account. Only the positive button goes on to the
 * next step.
 */
public final class WriteOffClickListener extends DebouncedClickListener {
    public final SettingsActivity activity;

    @Override
    public final void onDebouncedClick(View view) {
        DialogBuilder builder = new DialogBuilder(Objects.requireNonNull(activity));
        builder.setTitle(StringResIds.warn);
        builder.setMessage(StringResIds.message_write_off_account);
        builder.setNegativeButton(StringResIds.cancel, null);
        builder.setPositiveButton(StringResIds.confirm, new DialogClickListener(this, 3));
        builder.show();
    }

    /**
     * Enables the dialog's positive button only while the typed text equals the stored nickname
     * for the current login type.
     */
    public static final class LoginNicknameWatcher extends TextWatcherAdapter {
        public final DialogHolder dialog;

        public LoginNicknameWatcher(DialogHolder dialog) {
            this.dialog = dialog;
        }

        @Override
        public final void afterTextChanged(Editable editable) {
            String nickname;
            // android.R.id.button1 is the positive button of a platform-style alert dialog.
            View button = dialog.contentView.getRootView().findViewById(android.R.id.button1);
            MMKV mmkv = LoginHelper.loginStore;
            // Login type 1 reads the QQ nickname and type 2 the WeChat one. Any other type
            // compares against an empty name.
            int loginType = mmkv.OooO0Oo(0, "loginType");
            if (loginType == 1) {
                nickname = mmkv.OooO0oO("qqNickname");
            } else if (loginType != 2) {
                nickname = "";
            } else {
                nickname = mmkv.OooO0oO("wechatNickname");
            }
            // Re-checked on every edit, so the button turns off again as soon as the text stops
            // matching.
            button.setEnabled(TextUtils.equals(editable, nickname));
        }
    }

    public static final class WriteOffResultCallback implements ResponseCallback {
        public final WriteOffClickListener owner;

        public WriteOffResultCallback(WriteOffClickListener owner) {
            this.owner = owner;
        }

        @Override
        public final void onResponse(Response response) {
            // Success clears the local login before the follow-up is posted. UI work goes through
            // the activity's handler, not this callback.
            if (response.isSuccess()) {
                LoginHelper.logout();
                owner.activity.handler.post(new OooOo00_2(this, 28));
            } else {
                owner.activity.handler.post(new WriteOffFailureTask(this, 1));
            }
        }

        @Override
        public final void onFailure(IOException iOException) {
            // A transport failure posts the same failure task as a server rejection, but with code
            // 0 instead of 1.
            owner.activity.handler.post(new WriteOffFailureTask(this, 0));
        }
    }

    public WriteOffClickListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }
}
