package androidx.appcompat.app;

import android.util.Log;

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
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Stack;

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
