package app.camera3;

/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
import compat.FileController;
import compat.Pool;

import load.CaptureResultMatcher;
import load.VariableOperand;

*/
import android.content.ContentValues;
/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
import android.content.res.Resources;
*/
import android.text.TextUtils;
/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
import android.util.Log;
import android.view.ViewGroup;
*/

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

/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
  @Override
  public final Resource transform(Resource resource, CaptureResultMatcher options) {
    Resources resources = (Resources) target;

    // A null resource passes through as null instead of being wrapped.
    if (resource == null) {
      return null;
    } else {
      LazyDrawableResource drawable = new LazyDrawableResource(resources, resource);
      return drawable;
    }
  }

  @Override
  public final boolean writeStreamToFile(Object object, File file, CaptureResultMatcher options) {
    InputStream inputStream = (InputStream) object;
    // Borrows a 64 KiB buffer from the pool; the finally block returns it on every path.
    byte[] buffer = (byte[]) ((ArrayPool) target).get(byte[].class, 65536);
    OutputStream outputStream = null;
    try {
      try {
        outputStream = new FileOutputStream(file);

        int read = -1;
        while ((read = inputStream.read(buffer)) != -1) {
          outputStream.write(buffer, 0, read);
        }

        outputStream.close();
        return true;
      } catch (IOException iOException) {
        // Level 3 is Log.DEBUG, so the failure is logged only when debug logging is enabled for
        // this tag.
        if (Log.isLoggable("StreamEncoder", 3)) {
          Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", iOException);
        }
        return false;
      }
    } finally {
      // Closes the stream when writing failed; after a successful close a second close has no
      // further effect.
      if (outputStream != null) {
        try {
          outputStream.close();
        } catch (IOException ignored) {
        }
      }
      ((ArrayPool) target).put(buffer);
    }
  }

*/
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
