package app.adapter;

import android.view.View;

import androidx.appcompat.view.menu.MenuPopupHelper;

import app.holder.FileItemHolder;

/**
 * 编辑文件菜单点击事件
 */
public final class MenuClickListener implements View.OnClickListener {
    /**
     * Every kind runs the same code, so kind changes nothing about the click.
     */
    public final int kind;
    public final FileItemHolder adapter;

    public MenuClickListener(FileItemHolder holder, int kind) {
        this.kind = kind;
        this.adapter = holder;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                MenuPopupHelper popup = adapter.moreMenu.popup;
                // A popup already showing is left as is; one without an anchor cannot show, and
                // tryShow returning false raises IllegalStateException.
                if (!popup.isShowing()) {
                    if (!popup.tryShow()) {
                        throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
                    }
                }
                break;
            }
            case 1: {
                MenuPopupHelper popup = adapter.moreMenu.popup;
                if (!popup.isShowing()) {
                    if (!popup.tryShow()) {
                        throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
                    }
                }
                break;
            }
            default: {
                MenuPopupHelper popup = adapter.moreMenu.popup;
                if (!popup.isShowing()) {
                    if (!popup.tryShow()) {
                        throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
                    }
                }
                break;
            }
        }


    }
}
