package app.camera3;

import android.content.ContentValues;
import android.text.TextUtils;

import com.elderex.scanner.database.Recognition_Text;

import functions.IndexedFunction;

import org.litepal.LitePal;

/**
 * One class serving several roles; kind decides which cast of target each method expects.
 */
public final class ResourceWrapper {
  // Selects which role this instance plays and what target holds
  public final int kind;
  public Object target;

  public ResourceWrapper(int type) {
    kind = type;

    switch (kind) {
      case 8:
        {
          // Kind 8 is the only kind whose target suits the Recognition_Text methods below.
          target = new IndexedFunction(27);
          break;
        }
    }
  }

  /**
   * Soft delete: rows stay in the table with del set to 1 and deletetime in epoch milliseconds.
   */
  public final void markTextDeleted(String str) {
    // Fails early if the dao is missing
    ((IndexedFunction) target).getClass();

    ContentValues values = new ContentValues();
    values.put("del", 1);
    values.put("deletetime", System.currentTimeMillis());

    // First element is the where clause; the following elements fill its placeholders in order.
    String[] whereArgs = new String[] {"files_uuid = ?", str};
    LitePal.updateAll(Recognition_Text.class, values, whereArgs);
  }

  /**
   * An empty or null uuid saves nothing.
   */
  public final void saveTextIfAbsent(Recognition_Text text) {
    String filesUuid = text.getFiles_uuid();
    if (TextUtils.isEmpty(filesUuid)) {
      return;
    }
    ((IndexedFunction) target).getClass();

    String[] whereArgs = new String[] {"files_uuid = ?", filesUuid};
    // Saves only when no row with the same files_uuid exists yet.
    if (!LitePal.isExist(Recognition_Text.class, whereArgs)) {
      ((IndexedFunction) target).getClass();

      text.initSaveArg();
      text.save();
    }
  }

  /**
   * Hard delete, unlike markTextDeleted, which keeps the rows.
   */
  public final void deleteTextByUuid(String str) {
    ((IndexedFunction) target).getClass();

    String[] whereArgs = new String[] {"files_uuid = ?", str};
    LitePal.deleteAll(Recognition_Text.class, whereArgs);
  }
}
