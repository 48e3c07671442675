package app.camera3;

import android.content.ContentValues;

import com.elderex.scanner.database.Files;
import com.elderex.scanner.database.Link_Files_Label;

/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
import java.nio.Buffer;
import java.nio.ByteBuffer;
*/
import java.util.List;
/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
import java.util.concurrent.atomic.AtomicReference;

import load.CaptureResultMatcher;

import engine.Resource;

import bytes.ByteResource;

import drawable.CaptureRequest2;

import transcode.HttpClient;

import util.ActionTask;

import expr.ExpressionTree;
*/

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

/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
  @Override
  public final Resource transform(Resource resource, CaptureResultMatcher options) {
    ByteBuffer data =
        ((CaptureRequest2) resource.get()).requestState.buffers.buffer.getData().asReadOnlyBuffer();
    AtomicReference reference = ActionTask.reference;
    ActionTask.ByteSlice unwrap;
    if (!data.isReadOnly() && data.hasArray()) {
      unwrap = new ActionTask.ByteSlice(data.array(), data.arrayOffset(), data.limit());
    } else {
      unwrap = null;
    }
    byte[] array;
    // The backing array is reused only when it covers exactly the whole buffer
    if (unwrap != null && unwrap.offset == 0 && unwrap.limit == unwrap.array.length) {
      array = data.array();
    } else {
      // Copies bytes 0 to limit whatever the current position is; a limit of 100 yields a 100-byte
      // array.
      ByteBuffer readOnlyBuffer = data.asReadOnlyBuffer();
      array = new byte[readOnlyBuffer.limit()];
      ((Buffer) readOnlyBuffer).position(0);
      readOnlyBuffer.get(array);
    }
    ByteResource byteResource = new ByteResource(array);
    return byteResource;
  }

*/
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

/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
  @Override
  public final double apply(int i, double[] args) {
    switch (type) {
      case 2:
        {
          return Math.abs(args[0]);
        }
      case 6:
        {
          // Base-2 logarithm, so 8 gives 3 and 0 gives negative infinity.
          return Math.log(args[0]) / Math.log(2.0);
        }
      case 3:
        {
          double x = args[0];
          // Inverse hyperbolic sine; 0 maps to 0.
          return Math.log(Math.sqrt(1.0 + (x * x)) + x);
        }
      case 9:
        {
          // Hyperbolic sine, (e^x - e^-x) / 2; 1 gives about 1.1752.
          return ((Math.pow(Math.E, args[0])) - (Math.pow(Math.E, -args[0])))
              / 2.0;
        }
      case 5:
        {
          return Math.E;
        }
      case 4:
        {
          return Math.ceil(args[0]);
        }
      case 7:
        {
          double min = i == 0 ? Double.MIN_VALUE : Double.MAX_VALUE;
          // Scans only the first i arguments.
          for (int j = 0; j < i; j++) {
            if (args[j] < min) {
              min = args[j];
            }
          }
          return min;
        }
      case 8:
        {
          return Math.random();
        }

      default:
        {
          // Hyperbolic tangent; 0 gives 0, and for args[0] above about 355 pow overflows to
          // infinity and the result is NaN.
          double pow = Math.pow(Math.E, 2.0 * args[0]);
          return (pow - 1.0) / (pow + 1.0);
        }
    }
  }

  @Override
  public final boolean accepts(int i) {
    switch (type) {
      case 2:
        {
          return i == 1;
        }
      case 3:
        {
          return i == 1;
        }
      case 5:
        {
          return i == 0;
        }
      case 4:
        {
          return i == 1;
        }
      case 6:
        {
          return i == 1;
        }
      case 7:
        {
          return i >= 0;
        }
      case 8:
        {
          return i == 0;
        }

      default:
        {
          return i == 1;
        }
    }
  }

  @Override
  public final String toString() {
    switch (type) {
      case 2:
        {
          return "abs(x)";
        }
      case 6:
        {
          return "lg(x)";
        }
      case 3:
        {
          return "asinh(x)";
        }
      case 9:
        {
          return "sinh(x)";
        }
      case 10:
        {
          return "tanh(x)";
        }
      case 5:
        {
          return "e()";
        }
      case 4:
        {
          return "ceil(x)";
        }
      case 7:
        {
          return "min(x1, x2, ..., xn)";
        }
      case 8:
        {
          return "rand()";
        }

      default:
        {
          return super.toString();
        }
    }
  }
*/
}
