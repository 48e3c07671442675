/*
 * Handles the account write-off button. A debounced click opens a warning dialog whose confirm
 * button goes to DialogClickListener; cancel only dismisses it. LoginNicknameWatcher enables a
 * dialog's positive button only while the typed text equals the stored nickname for the current
 * login type. WriteOffResultCallback handles the OkHttp result: a successful response logs out and
 * posts a follow-up task, an unsuccessful one posts WriteOffFailureTask 1, and a network failure
 * posts WriteOffFailureTask 0. Each branch posts to the activity's handler because OkHttp calls
 * these methods off the main thread.
 */
package com.elderex.scanner.activity;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.LambdaRunnable2;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.internal.TextWatcherAdapter;
import com.tencent.mmkv.MMKV;

import java.io.IOException;
import java.util.Objects;

import app.listener2.DialogClickListener;
import app.listener2.WriteOffFailureTask;
import app.resources2.StringResIds;
import app.scanner.LoginHelper;

import click.DebouncedClickListener;

import app.dialog.DialogHolder;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class WriteOffClickListener extends DebouncedClickListener {
    public final SettingsActivity activity;

    @Override
    public final void onDebouncedClick(View view) {
        // Fails fast with a NullPointerException if the listener was built without an activity.
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(Objects.requireNonNull(activity));
        builder.setTitle(StringResIds.warn);
        builder.setMessage(StringResIds.message_write_off_account);
        builder.setNegativeButton(StringResIds.cancel, null);
        builder.setPositiveButton(StringResIds.confirm, new DialogClickListener(this, 3));
        builder.show();
    }

    public static final class LoginNicknameWatcher extends TextWatcherAdapter {
        public final DialogHolder dialog;

        public LoginNicknameWatcher(DialogHolder dialog) {
            this.dialog = dialog;
        }

        @Override
        public final void afterTextChanged(Editable editable) {
            String nickname;
            // The positive button of the confirmation dialog.
            View button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            MMKV mmkv = LoginHelper.loginStore;
            // Login type 1 compares against qqNickname and 2 against wechatNickname. A missing key
            // reads as type 0 and falls into the remaining branch.
            int loginType = mmkv.decodeInt("loginType", 0);
            if (loginType == 1) {
                nickname = mmkv.decodeString("qqNickname");
            } else if (loginType != 2) {
                nickname = "";
            } else {
                nickname = mmkv.decodeString("wechatNickname");
            }
            // TextUtils.equals compares characters, so the Editable matches the String by content.
            // A null stored nickname matches no typed text, so the button stays disabled.
            button.setEnabled(TextUtils.equals(editable, nickname));
        }
    }

    public static final class WriteOffResultCallback implements Callback {
        public final WriteOffClickListener owner;

        public WriteOffResultCallback(WriteOffClickListener owner) {
            this.owner = owner;
        }

        @Override
        public final void onResponse(Call call, Response response) {
            // Logout happens on the network thread before the UI task is posted.
            if (response.isSuccessful()) {
                LoginHelper.logout();
                owner.activity.handler.post(new LambdaRunnable2(this, 28));
            } else {
                owner.activity.handler.post(new WriteOffFailureTask(this, 1));
            }
            // The response is closed on both branches so its connection is released. onFailure has
            // no response to close.
            response.close();
        }

        @Override
        public final void onFailure(Call call, IOException iOException) {
            owner.activity.handler.post(new WriteOffFailureTask(this, 0));
        }
    }

    public WriteOffClickListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }
}
