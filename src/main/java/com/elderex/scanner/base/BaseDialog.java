/*
 * Builds a modal dialog from a subclass layout. The constructor inflates the view, builds a
 * Material AlertDialog around it, attaches show, dismiss and cancel listeners, stretches the
 * window to full width, opens an optional MMKV store, and calls configureLayout. getLayoutId,
 * createBuilder, getStorageKey and configureLayout are all called from this base constructor. That
 * means subclass overrides run before the subclass's own fields are initialised.
 */
package com.elderex.scanner.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.R;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AlertDialogLayout;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.tencent.mmkv.MMKV;

public abstract class BaseDialog {
    /**
     * dialog 的 builder
     */
    public AlertDialog.Builder builder;

    public final Handler handler = new Handler();

    public MMKV kvStore;
    public abstract int getLayoutId();

    public final Context context;
    public final Bundle arguments;
    /**
     * Inflated with no parent, so its root layout params come from the builder's container once
     * set as the dialog view.
     */
    public final View contentView;

    public final AlertDialog dialog;

    public BaseDialog(Context context) {
        // Delegates with an empty Bundle so arguments is never null.
        this(context, new Bundle());
    }

    /**
     * 创建dialog的builder
     */
    public void createBuilder() {
        builder = new MaterialAlertDialogBuilder(context);
        builder.setView(contentView);
    }

    public BaseDialog(Context context, Bundle arguments) {
        this.context = context;
        this.arguments = arguments == null ? new Bundle() : arguments;
        // getLayoutId is called during base construction, so it must not depend on subclass
        // fields.
        this.contentView = View.inflate(context, getLayoutId(), null);
        createBuilder();
        dialog = builder.create();
        dialog.setOnShowListener(new DialogShowListener(this));
        dialog.setOnDismissListener(new DialogDismissListener(this));
        dialog.setOnCancelListener(new DialogCancelListener(this));


        Window window = this.dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full width and content height are set on the window before the dialog is first shown.
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        // mmkv
        if (!TextUtils.isEmpty(getStorageKey())) {
            kvStore = MMKV.mmkvWithID(getStorageKey());
        }

        configureLayout();
    }


    /**
     * 配置对话框布局
     */
    public void configureLayout() {
        AlertDialogLayout parentPanel = dialog.findViewById(R.id.parentPanel);
        FrameLayout customPanel = dialog.findViewById(R.id.customPanel);
        FrameLayout customWrap = dialog.findViewById(R.id.custom);
    }

    /**
     * Null or empty means no MMKV store is opened.
     */
    public String getStorageKey() {
        return null;
    }

    /**
     * 显示对话框
     */
    public final void showDialog() {
        dialog.show();
    }

    /**
     * 隐藏对话框
     */
    public final void dismissDialog() {
        dialog.dismiss();
    }

}
