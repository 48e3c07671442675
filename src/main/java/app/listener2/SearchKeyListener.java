/*
 * Submits the search box on Enter by posting the text as a StringEvent with code 1, and stores
 * keywords that hold a non-whitespace character as History_Search rows, updating a matching row or
 * saving a new one. No key event is ever consumed.
 */
package app.listener2;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.elderex.scanner.activity.SearchActivity;
import com.elderex.scanner.database.History_Search;

import app.event.StringEvent;
import org.greenrobot.eventbus.EventBus;

/**
 * 搜索框键盘事件监听器
 */
public final class SearchKeyListener implements View.OnKeyListener {
    private final SearchActivity searchActivity;

    public SearchKeyListener(SearchActivity activity) {
        this.searchActivity = activity;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down half of Enter is handled, so one press submits once; every other key
        // returns false.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            String keyword;
            if (searchActivity.searchInput.getText() == null) {
                keyword = null;
            } else {
                keyword = searchActivity.searchInput.getText().toString();
            }
            // Posted before the whitespace check, so a whitespace-only keyword still reaches
            // subscribers but is not stored.
            EventBus.getDefault().post(new StringEvent(1, keyword));
            if (keyword != null) {
                // 仅当关键字包含非空白字符时才保存搜索记录
                int length = keyword.length();
                int codePoint;
                // Steps by code point, so a surrogate pair advances two chars; the first
                // non-whitespace code point saves once and returns, so "  " saves nothing while "
                // ab" saves at offset 1.
                for (int offset = 0; offset < length; offset += Character.charCount(codePoint)) {
                    codePoint = keyword.codePointAt(offset);
                    if (!Character.isWhitespace(codePoint)) {
                        long currentTimeMillis = System.currentTimeMillis();
                        History_Search history = new History_Search();
                        history.setId(0L);
                        history.setUuid(null);
                        history.setCreateTime(0L);
                        history.setUpdateTime(0L);
                        history.setDel(false);
                        history.setDeleteTime(0L);
                        history.setKeyword(keyword);
                        history.setSearchTime(currentTimeMillis);
                        history.initUpdateArg();
                        // 已存在相同记录时只更新，否则新增
                        if (TextUtils.isEmpty(history.getUuid())
                                ? history.updateAll("keyword = ?", history.getKeyword()) > 0
                                : history.updateAll("uuid = ?", history.getUuid()) > 0) {
                            return false;
                        }
                        history.initSaveArg();
                        history.save();
                        return false;
                    }
                }
                return false;
            }
        }
        return false;
    }
}
