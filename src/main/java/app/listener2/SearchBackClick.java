/*
 * Closes the search screen when its back button is clicked, returning to the screen below it in
 * the task.
 */
package app.listener2;

import android.view.View;

import com.elderex.scanner.activity.SearchActivity;

import click.DebouncedClickListener;

/**
 * 搜索活动返回按钮点击监听器
 * 负责处理搜索活动中返回按钮的点击事件
 */
public final class SearchBackClick extends DebouncedClickListener {
    public final SearchActivity activity;

    public SearchBackClick(SearchActivity activity) {
        this.activity = activity;
    }

    /**
     * 返回按钮的点击事件处理
     * 关闭当前活动返回上一页面
     */
    @Override
    public final void onDebouncedClick(View v) {
        activity.finish();
    }
}
