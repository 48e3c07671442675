package androidx.appcompat.app;

import android.util.Log;

/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
import bytes.ByteCollector;
import bytes.StreamReads;

import checks.KotlinChecks;

import combinatorics.BinomialFunction;
*/

import com.elderex.scanner.backup.BackupBodyBase;
import com.elderex.scanner.backup.BackupHeader;
import com.elderex.scanner.backup.DBBackupBody;
import com.elderex.scanner.backup.DBBackupHeader;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayDeque;
/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
import java.util.Enumeration;
*/
import java.util.HashMap;
/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
import java.util.Hashtable;
*/
import java.util.LinkedHashSet;
/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
import java.util.Set;
*/
import java.util.Stack;
/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
import java.util.Vector;
import java.util.logging.Level;
*/

public final class o0Oo0oo {
    public final Object target;
    public final int kind;

    /**
     * Reads exactly size bytes and throws EOFException if the stream ends first. The loop is
     * needed because read may return fewer bytes than asked. The buffers start at most 8192 bytes,
     * so a large declared size is not allocated up front.
     */
    private static byte[] readSection(DataInputStream dis, int size) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(size, 8192));
        byte[] chunk = new byte[Math.min(size, 8192)];
        int remaining = size;
        while (remaining > 0) {
            int read = dis.read(chunk, 0, Math.min(chunk.length, remaining));
            if (read < 0) {
                throw new EOFException();
            }
            out.write(chunk, 0, read);
            remaining -= read;
        }
        return out.toByteArray();
    }

    /**
     * Call after parseHeader on the same stream. The header supplies the type, and the stream must
     * be past the header bytes. The framing matches parseHeader. Only type 1 is decoded; other
     * types return null.
     */
    public static BackupBodyBase parseBody(BackupHeader backupHeader, DataInputStream dis) {
        try {
            int bodySize = dis.readInt();
            byte[] bodyBytes;
            if (bodySize <= 0) {
                bodyBytes = new byte[0];
            } else {
                bodyBytes = readSection(dis, bodySize);
            }
            BackupBodyBase backupBody = null;

            if (backupHeader.getBackupType() == 1) {
                GsonBuilder jsonReader = new GsonBuilder();

                // 执行解析
                String jsonString = new String(bodyBytes);
               backupBody =     (BackupBodyBase) jsonReader.create().fromJson(jsonString, DBBackupBody.class);
            }

            return backupBody;
        } catch (IOException e) {
            Log.e("BackupFileParser", "parseHeader: 备份体解析失败", e);
            throw new RuntimeException(e);
        }
    }

    /**
     * Level.FINER (400) maps to VERBOSE. FINE and CONFIG (500, 700) map to DEBUG. INFO (800) maps
     * to INFO, WARNING (900) to WARN, and SEVERE (1000) and above to ERROR.
     */
/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
    public static int toLogPriority(Level level)
    {
        int value = level.intValue();

        if (value < 800)
        {
            if (value < 500)
            {
                return Log.VERBOSE;
            }
            else
            {
                return Log.DEBUG;
            }
        }
        else if (value < 900)
        {
            return Log.INFO;
        }
        else if (value < 1000)
        {
            return Log.WARN;
        }
        else
        {
            return Log.ERROR;
        }
    }
*/

    public o0Oo0oo(Object target,int kind) {
        this.kind = kind;
        this.target = target;
    }
    /**
     * Reads a 4-byte big-endian length and then that many bytes. The bytes are consumed even when
     * backupType is not 1, which leaves the stream at the body. A non-positive length reads
     * nothing. Types other than 1 return null.
     */
    public static BackupHeader parseHeader(int backupType, DataInputStream dis) {
        try {
            int headerSize = dis.readInt();
            byte[] headerBytes;
            if (headerSize <= 0) {
                headerBytes = new byte[0];
            } else {
                headerBytes = readSection(dis, headerSize);
            }
           BackupHeader backupHeader = null;

            if (backupType == 1) {
                Gson jsonReader = new Gson();
                backupHeader = (BackupHeader) jsonReader.fromJson(new String(headerBytes), DBBackupHeader.class);

            }

            return backupHeader;
        } catch (IOException e) {
            Log.e("BackupFileParser", "parseHeader: 备份头解析失败", e);
            throw new RuntimeException(e);
        }
    }


/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
    @Override
    public final void log(Level level, String msg, Throwable error)
    {
        // OFF would otherwise map to ERROR, so it is filtered out here.
        if (level == Level.OFF)
        {
            return;
        }
        else
        {
            // Requires target to be a String, which is used as the tag. The message is followed by
            // a newline and the stack trace.
            Log.println(
                    toLogPriority(level),
                    (String) target,
                    FormatUtils.builderOf(msg, "\n").append(Log.getStackTraceString(error)).toString()
            );
        }
    }

    @Override
    public final void log(Level level, String msg)
    {
        if (level == Level.OFF)
        {
            return;
        }
        else
        {
            Log.println(toLogPriority(level), (String) target, msg);
        }
    }

*/
    /**
     * Requires target to be a Set. This only excludes callers that lock this same instance.
     */
/*
    public final synchronized void removeRoute(ConnectionRoute route)
    {
        KotlinChecks.checkParameterNotNull(route, "route");
        ((Set<ConnectionRoute>) target).remove(route);
    }

*/
    /**
     * A bucket holds a single SchemaEntry, or a Vector once its key repeats. This returns the
     * earliest entry, or null when the key is absent.
     */
/*
    public final SchemaEntry getFirstEntry(SchemaLoader searchKey)
    {
        Object entries = ((Hashtable<SchemaLoader, Object>) target).get(searchKey);
        if (entries instanceof Vector)
        {
            return (SchemaEntry) ((Vector) entries).elementAt(0);
        }
        return (SchemaEntry) entries;
    }

*/
    /**
     * Reads n and k from stk[0] and stk[1], truncated to int. Out-of-range pairs (negative, or k >
     * n) give 0. The shared table grows on demand and keeps its new rows.
     */
/*
    @Override
    public final double binomial(int digCtx, double[] stk) {
        int n = (int)stk[0];
        int k = (int)stk[1];
        BinomialFunction binomialFunction = (BinomialFunction) target;
        if (n >= 0 && k >= 0 && k <= n) {
            BinomialFunction.Table table = binomialFunction.table;

            // 如果嘗試訪問未儲存的索引，則存取更多列。
            if (n >= table.rows.length) {
                // 動態分配新的三角形表格。
                double[][] newTable = new double[table.rows.length * 2 > n ? table.rows.length * 2 + 1 : n + 1][];

                // 將舊表格複製到新表格中。
                for (int i = 0; i < table.rows.length; i++) newTable[i] = table.rows[i];

                // 填入新表格中的缺失列。
                for (int i = table.rows.length; i < newTable.length; i++) {
                    // Row i keeps only C(i,0)..C(i,i/2), which is i/2 + 1 values.
                    newTable[i] = new double[i / 2 + 1];
                    newTable[i][0] = 1;
                    for (int j = 1; j < newTable[i].length; j++) {
                        // When j = i/2 with i even, the previous row has no index j. Symmetry then
                        // gives C(i,j) = 2*C(i-1,j-1). For example, C(4,2) = 2*3 = 6.
                        newTable[i][j] = j < newTable[i - 1].length ? newTable[i - 1][j - 1] + newTable[i - 1][j] : 2 * newTable[i - 1][j - 1];
                    }
                }

                // 用新表格替換舊表格。
                table.rows = newTable;
            }

            // 使用 C(n,k) = C(n,n-k)。
            // 這樣，每列只需要儲存一半的 C(n,k)。
            int menor = k * 2 > n ? n - k : k;

            return binomialFunction.table.rows[n][menor];
        }
        else return 0;
    }
    @Override
    public final boolean isBinary(int digCtx) {
        return digCtx == 2;
    }

*/
    /**
     * Returns entries in schema order, and an empty list when the key is absent.
     */
/*
    public final EntryList getAllEntries(SchemaLoader searchKey)
    {
        EntryList results = new EntryList();
        Object entries = ((Hashtable<SchemaLoader, Object>) target).get(searchKey);

        if (entries instanceof Vector)
        {
            Enumeration<SchemaEntry> vector = ((Vector<SchemaEntry>) entries).elements();
            while (vector.hasMoreElements())
            {
                results.add(vector.nextElement());
            }
        }
        else if (entries != null)
        {
            results.add((SchemaEntry) entries);
        }

        return results;
    }

    public o0Oo0oo(Schema schema)
    {
        kind = 10;

        target = new Hashtable<SchemaLoader, Object>();

        for (int i = 0; i < schema.elements.length; i++)
        {
            SchemaEntry entry = SchemaEntry.from(schema.elements[i]);
            SchemaLoader searchKey = entry.key;

            Object existingEntry = ((Hashtable<SchemaLoader, Object>) target).get(searchKey);
            if (existingEntry == null)
            {
                ((Hashtable<SchemaLoader, SchemaEntry>) target).put(searchKey, entry);
            }
            else
            {
                Vector<SchemaEntry> nameBucket;

                // A second entry for a key turns the single value into a Vector. Keys seen once
                // never allocate one.
                if (existingEntry instanceof SchemaEntry)
                {
                    nameBucket = new Vector<SchemaEntry>();
                    nameBucket.addElement((SchemaEntry) existingEntry);
                }
                else
                {
                    nameBucket = (Vector<SchemaEntry>) existingEntry;
                }

                nameBucket.addElement(entry);
                ((Hashtable<SchemaLoader, Vector>) target).put(searchKey, nameBucket);
            }
        }

    }


    @Override
    public final String toString() {
        switch (kind) {

            case 6:
                 return "combin(n, r)";
        }

        return super.toString();
    }

*/
    // The kind selects which backing object is created
    public o0Oo0oo(int i) {
        this.kind = i;
        switch (i) {
            case 4:
                target = new HashMap<>();
                break;
            case 5:
                target = new Stack<>();
                break;
            case 9:
                target = new LinkedHashSet<>();
                break;
            default:
                target = new ArrayDeque<>();
        }

    }

}
