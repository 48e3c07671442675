/*
 * Locates the APK Signing Block in a file and splits a signing block buffer into its id/value
 * entries. readSigningBlock opens the file read-only and finds the ZIP End of Central Directory
 * record. It rejects ZIP64 archives and returns the byte range that ZipRanges derives from that
 * record. readIdValuePairs works on an in-memory little-endian block. It never moves the caller's
 * position or limit and returns slices that share the block's content. The two static methods
 * share no state.
 */
package app.apk;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.LinkedHashMap;

import ziputil.ApkFormatException;
import ziputil.ZipRanges;
import ziputil.ZipUtils;

public final class ApkSigningBlockReader {

    /**
     * Entries are read as an 8-byte length, a 4-byte id, then length minus 4 bytes of value, back
     * to back until the payload is used up.
     */
    public static LinkedHashMap<Integer, ByteBuffer> readIdValuePairs(ByteBuffer apkSigningBlock)
            throws ApkFormatException {
        // getLong and getInt below decode with the buffer's order, so any other order would
        // misread every size and id.
        if (apkSigningBlock.order() != ByteOrder.LITTLE_ENDIAN) {
            throw new IllegalArgumentException(
                    "ByteBuffer byte order must be little endian");
        }

        // Slice between the leading 8 bytes and the last 24 bytes of the block.
        final int end = apkSigningBlock.capacity() - 8 - 16;
        // This fails when capacity is below 32, because the 8 leading and 24 trailing bytes leave
        // no room. For capacity 100, end is 76 and the payload is bytes 8 to 75.
        if (end < 8) {
            throw new IllegalArgumentException("end < start: " + end + " < 8");
        }
        int capacity = apkSigningBlock.capacity();
        if (end > capacity) {
            throw new IllegalArgumentException("end > capacity: " + end + " > " + capacity);
        }

        ByteBuffer payload;
        // The caller's position and limit are saved here and restored in finally, so the method
        // leaves the input buffer as it found it, even on failure.
        int originalLimit = apkSigningBlock.limit();
        int originalPosition = apkSigningBlock.position();
        try {
            ((Buffer) apkSigningBlock).position(0);
            ((Buffer) apkSigningBlock).limit(end);
            ((Buffer) apkSigningBlock).position(8);
            payload = apkSigningBlock.slice();
            // A slice starts out big-endian, so the block's order is applied again.
            payload.order(apkSigningBlock.order());
        } finally {
            ((Buffer) apkSigningBlock).position(0);
            ((Buffer) apkSigningBlock).limit(originalLimit);
            ((Buffer) apkSigningBlock).position(originalPosition);
        }


        // Counts the entries seen so far, 1-based, and is used only in error messages.
        int pairEntrySize = 0;
        LinkedHashMap<Integer, ByteBuffer> idValuePairs = new LinkedHashMap<>();
        while (payload.hasRemaining()) {
            pairEntrySize++;
            if (payload.remaining() < 8) {
                throw new ApkFormatException(
                        "Insufficient data to read size of APK Signing Block entry #"
                                + pairEntrySize);
            }
            long entrySize = payload.getLong();
            // The size must at least cover the 4-byte id. Capping it at Integer.MAX_VALUE keeps
            // the int cast below exact.
            if ((entrySize < 4) || (entrySize > Integer.MAX_VALUE)) {
                throw new ApkFormatException(
                        "APK Signing Block entry #" + pairEntrySize
                                + " size out of range: " + entrySize);
            }
            // The next entry position is measured from just after the length field. An entry at 0
            // with size 12 has its id at 8, its value at 12 to 19, and the next entry at 20.
            int nextEntryPos = payload.position() + (int) entrySize;
            if (entrySize > payload.remaining()) {
                throw new ApkFormatException(
                        "APK Signing Block entry #" + pairEntrySize
                                + " size out of range: " + entrySize
                                + ", available: " + payload.remaining());
            }
            int id = payload.getInt();
            int valueSize = (int) (entrySize - 4);
            if (valueSize < 0) {
                throw new IllegalArgumentException("size: " + valueSize);
            }
            // The limit is narrowed to the value's end so the slice holds exactly valueSize bytes.
            // It is widened again in finally.
            int valueLimit = payload.limit();
            int valuePosition = payload.position();
            int valueEnd = valueSize + valuePosition;
            if (valueEnd < valuePosition || valueEnd > valueLimit) {
                throw new BufferUnderflowException();
            }
            ((Buffer) payload).limit(valueEnd);
            ByteBuffer value;
            try {
                value = payload.slice();
                value.order(payload.order());
                ((Buffer) payload).position(valueEnd);
            } finally {
                ((Buffer) payload).limit(valueLimit);
            }
            // On a duplicate id the later value replaces the earlier one, and the id keeps its
            // first insertion position.
            idValuePairs.put(id, value);
            // Move to the next entry pair
            ((Buffer) payload).position(nextEntryPos);
        }
        // An empty payload also fails here, with entry number 0.
        if (idValuePairs.isEmpty()) {
            throw new ApkFormatException(
                    "not have Id-Value Pair in APK Signing Block entry #"
                            + pairEntrySize);
        }
        return idValuePairs;
    }

    /**
     * 读取 签名块 数据
     */
    public static ByteBuffer readSigningBlock(File src) throws ApkFormatException, IOException {
        // A path that is missing or not a regular file yields null instead of an exception.
        if (!src.exists() || !src.isFile()) {
            return null;
        }
        RandomAccessFile randomAccessFile = null;
        try {
            randomAccessFile = new RandomAccessFile(src, "r");

            // 寻找 End of Centrol Directory 的数据 ZipUtils.findEocd
            Pair2<ByteBuffer,Long> eocd = null;
            // 22 bytes is the smallest possible End of Central Directory record, so shorter files
            // skip the search and are rejected below.
            if (randomAccessFile.length() >= 22){
                eocd = ZipUtils.findEocd(randomAccessFile,0);
                if (eocd == null){
                    // The second search, with 0xffff, runs only when the first, with 0, finds
                    // nothing.
                    eocd = ZipUtils.findEocd(randomAccessFile,0xffff);
                }
            }
            if (eocd == null){
                throw new ApkFormatException("Not an APK file: ZIP End of Central Directory record not found");
            }
            ByteBuffer eocdBuf = eocd.first;

            long eocdStart = eocd.second;
            // The ZIP64 End of Central Directory locator is 20 bytes long and sits immediately
            // before the End of Central Directory record.
            long cdStartOffset =  eocdStart - 4 * 5;
            // 非 zip64 文件格式
            if (cdStartOffset >= 0) {
                randomAccessFile.seek(cdStartOffset);
                int value = randomAccessFile.readInt();
                // readInt reads big-endian, so the constant is the ZIP64 locator signature in file
                // byte order.
                if (value == 0x504b0607) {
                    throw new ApkFormatException("ZIP64 APK not supported");
                }
            }

            return (ByteBuffer) ZipRanges.readRange(randomAccessFile, ZipRanges.rangeOf(eocdBuf, eocdStart)).first;

        } finally {
            // The file is closed on every path, including when an exception is thrown.
            if (randomAccessFile != null) {
                randomAccessFile.close();
            }
        }
    }


}
