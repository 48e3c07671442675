/*
 * Opens the more-options menu of a file row when its view is clicked. The holder is kept in a
 * field named adapter, and every kind value shows that holder's moreMenu, so kind does not change
 * the result.
 */
package app.adapter;

import android.view.View;

import app.holder.FileItemHolder;

/**
 * 编辑文件菜单点击事件
 */
public final class MenuClickListener implements View.OnClickListener {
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
                adapter.moreMenu.show();
                break;
            }
            case 1: {
                adapter.moreMenu.show();
                break;
            }
            default: {
                adapter.moreMenu.show();
                break;
            }
        }


    }
}
