/*
 * Turns the semicolon-separated "name" string of a JSON object into CallEntry objects, each
 * holding a type found by matching the entry's prefix and the unquoted arguments between its
 * parentheses. applyTidEntry then takes one parsed entry and, when its three arguments begin with
 * "tid", hands the other two to TidStorage using the shared DeviceIdentity context.
 */
package app.track;

import android.text.TextUtils;

import java.util.ArrayList;

import device.id.DeviceIdentity;

import enums.ActionTypes;

import org.json.JSONObject;

import app.pay.web.PayUtils;

import tid.TidStorage;

public final class CallEntry {

  public String[] args;

  public int type;

  /** Parses entries of the form {@code prefix(arg1, arg2, ...)} separated by ';'. */
  public static ArrayList parseCalls(JSONObject json) {
    ArrayList entries = new ArrayList();
    // A null json, an empty name or no matching part each yield an empty list, never null.
    if (json == null) {
      return entries;
    }
    String name = json.optString("name", "");
    String[] parts = TextUtils.isEmpty(name) ? null : name.split(";");
    if (parts == null) {
      return entries;
    }
    for (int i = 0; i < parts.length; i++) {
      String part = parts[i];
      // The value 1 marks "no match", and parts still at 1, including empty ones, are dropped by
      // the check below.
      int matchedType = 1;
      if (!TextUtils.isEmpty(part)) {
        int[] types = ActionTypes.values(6);
        int length = types.length;
        for (int i2 = 0; i2 < length; i2++) {
          // The first type in order whose action URL prefixes the part wins, because of the break.
          if (part.startsWith(PayUtils.getActionUrl(types[i2]))) {
            matchedType = types[i2];
            break;
          }
        }
      }
      if (matchedType != 1) {
        String entryText = parts[i];
        CallEntry callEntry = new CallEntry();
        callEntry.type = matchedType;
        ArrayList argList = new ArrayList();
        int open = entryText.indexOf(40);
        int close = entryText.lastIndexOf(41);
        String[] args = null;
        // Char codes 40 and 41 are '(' and ')'. For "x(a, 'b')", open is 1 and close is 8, so args
        // become a and b. Args stay null when either bracket is missing or they are out of order.
        if (open != -1 && close != -1 && close > open) {
          String[] rawArgs = entryText.substring(open + 1, close).split(",");
          if (rawArgs != null) {
            for (int i3 = 0; i3 < rawArgs.length; i3++) {
              // Empty pieces from ",," are skipped, but a piece holding only spaces or quotes is
              // kept and becomes an empty string.
              if (!TextUtils.isEmpty(rawArgs[i3])) {
                argList.add(
                    rawArgs[i3]
                        .trim()
                        .replaceAll("'", "")
                        .replaceAll("\"", ""));
              }
            }
          }
          args = (String[]) argList.toArray(new String[0]);
        }
        callEntry.args = args;
        entries.add(callEntry);
      }
    }
    return entries;
  }

  public static void applyTidEntry(CallEntry callEntry) {
    String[] args = callEntry.args;
    // Only entries with exactly three args are applied, so "tid(tid, k, v)" passes k and v to
    // save.
    if (args == null || args.length != 3) {
      return;
    }
    if (TextUtils.equals("tid", args[0])) {
      TidStorage tidStorage = TidStorage.getInstance(DeviceIdentity.getInstance().context);
      if (!TextUtils.isEmpty(args[1]) && !TextUtils.isEmpty(args[2])) {
        tidStorage.save(args[1], args[2]);
      }
    }
  }
}
