package app.camera3;

import android.content.ContentValues;

import com.elderex.scanner.database.Files;
import com.elderex.scanner.database.Link_Files_Label;

import java.util.List;

import org.litepal.LitePal;

/**
 * Types 11 versus others pick the table.
 */
public final class MathFunction {
  public final int type;

  public MathFunction(int type) {
    this.type = type;
  }

  /**
   * uuidList goes into the IN clause as is, so it must already be a comma-separated list of SQL
   * literals.
   */
  public static void updateSyncFlag(int flag, String uuidList) {
    ContentValues values = new ContentValues();
    values.put("syncflag", flag);
    String[] whereArgs = new String[] {String.format("uuid in (%s)", uuidList)};
    LitePal.updateAll(Files.class, values, whereArgs);
  }

  /**
   * Soft delete: type 11 marks Files rows; every other type marks Link_Files_Label rows.
   */
  public final void markDeleted(String str) {
    switch (type) {
      case 11:
        {
          ContentValues values = new ContentValues();
          values.put("del", 1);
          values.put("deletetime", System.currentTimeMillis());

          String[] whereArgs = new String[] {"uuid = ?", str};
          LitePal.updateAll(Files.class, values, whereArgs);
          return;
        }

      default:
        {
          ContentValues values = new ContentValues();
          values.put("del", 1);
          values.put("deletetime", System.currentTimeMillis());
          String[] whereArgs = new String[] {"uuid = ?", str};
          LitePal.updateAll(
              com.elderex.scanner.database.Link_Files_Label.class, values, whereArgs);
          return;
        }
    }
  }

  /**
   * Type 11 reads Files; every other type reads Link_Files_Label.
   */
  public final List findAllRecords() {
    switch (type) {
      case 11:
        {
          return LitePal.findAll(Files.class);
        }
      default:
        {
          return LitePal.findAll(com.elderex.scanner.database.Link_Files_Label.class);
        }
    }
  }
}
