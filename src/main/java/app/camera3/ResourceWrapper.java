package app.camera3;

import compat.FileController;
import compat.Pool;

import load.CaptureResultMatcher;
import load.VariableOperand;

import android.content.ContentValues;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.elderex.scanner.database.Recognition_Text;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.HashMap;

import pool.ArrayPool;

import engine.Resource;

import resource.LazyDrawableResource;

import transcode.HttpClient;

import data.TextDao;

import org.litepal.LitePal;

/**
 * One class serving several roles; kind decides which cast of target each method expects.
 */
public final class ResourceWrapper implements VariableOperand, HttpClient {
  // Selects which role this instance plays and what target holds
  public final int kind;
  public Object target;

  public ResourceWrapper(int type) {
    kind = type;

    // Kind 5 leaves target null, so no method that casts target may be used with it.
    switch (kind) {
      case 2:
        {
          target = new HashMap<>();
          break;
        }
      case 5:
        {
          break;
        }
      case 8:
        {
          // Kind 8 is the only kind whose target suits the Recognition_Text methods below.
          target = new TextDao(27);
          break;
        }
      case 10:
        {
          target = new ByteArrayOutputStream();
          break;
        }
      default:
        {
          // Any other kind takes the shared Pool, which writeStreamToFile uses as an ArrayPool.
          target = (Pool) FileController.instance.get(Pool.class);
        }
    }
  }

  public ResourceWrapper(ViewGroup group) {
    kind = 6;

    // Kind 6 holds the group's overlay rather than the group itself.
    target = group.getOverlay();
  }

  public ResourceWrapper(Object o, int i) {
    kind = i;

    target = o;
  }

  /**
   * Kind 4 is the constructor transform relies on, since it casts target to Resources.
   */
  public ResourceWrapper(Resources resources) {
    kind = 4;

    target = resources;
  }

  @Override
  public final String toString() {
    switch (kind) {
      case 7:
        {
          // Only kind 7 expects target to be a Field.
          return ((Field) target).toString();
        }
      default:
        {
          return super.toString();
        }
    }
  }

  /**
   * Soft delete: rows stay in the table with del set to 1 and deletetime in epoch milliseconds.
   */
  public final void markTextDeleted(String str) {
    // Fails early if the dao is missing
    ((TextDao) target).getClass();

    ContentValues values = new ContentValues();
    values.put("del", 1);
    values.put("deletetime", System.currentTimeMillis());

    // First element is the where clause; the following elements fill its placeholders in order.
    String[] whereArgs = new String[] {"files_uuid = ?", str};
    LitePal.updateAll(Recognition_Text.class, values, whereArgs);
  }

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

  /**
   * An empty or null uuid saves nothing.
   */
  public final void saveTextIfAbsent(Recognition_Text text) {
    String filesUuid = text.getFiles_uuid();
    if (TextUtils.isEmpty(filesUuid)) {
      return;
    }
    ((TextDao) target).getClass();

    String[] whereArgs = new String[] {"files_uuid = ?", filesUuid};
    // Saves only when no row with the same files_uuid exists yet.
    if (!LitePal.isExist(Recognition_Text.class, whereArgs)) {
      ((TextDao) target).getClass();

      text.initSaveArg();
      text.save();
    }
  }

  /**
   * Hard delete, unlike markTextDeleted, which keeps the rows.
   */
  public final void deleteTextByUuid(String str) {
    ((TextDao) target).getClass();

    String[] whereArgs = new String[] {"files_uuid = ?", str};
    LitePal.deleteAll(Recognition_Text.class, whereArgs);
  }
}
