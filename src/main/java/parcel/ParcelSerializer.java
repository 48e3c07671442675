/*
 * Writes and reads values on an Android Parcel, grouped into keyed sections that each start with a
 * length word followed by the key. Writers call startSection once per key, which back-patches the
 * length of the previous section, and they must call closeSection after the last section. Readers
 * call seekKey to jump from section to section using the stored lengths, then read that section's
 * fields in order with the typed read methods. duplicate creates a nested serializer over the same
 * parcel that shares the reflection caches.
 */
package parcel;

import collection.MethodMap;

import util.FormatUtils;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import java.lang.reflect.Method;

/**
 * A Parcel wrapper class with convenient methods and grouping tools
 */
public final class ParcelSerializer extends ParcelBase {
    public final Parcel parcel;
    /**
     * Maps each section key to the parcel position of its length word, which closeSection later
     * overwrites.
     */
    public final SparseIntArray positions = new SparseIntArray();
    /**
     * the start position of this section, this is never modified.
     */
    public final int startPos;
    /**
     * the end position of this section, this is never modified.
     */
    public final int endPos;
    /**
     * Current position, iterating field by field
     */
    public int dataPos;
    /**
     * currently wrote mark, -1 means it's not inside a section
     */
    public int currentMark = -1;
    /**
     * Key of the section header most recently read by seekKey; -1 means no header has been read
     * yet.
     */
    public int peekedValue = -1;
    /**
     * Indentation that grows by two spaces with each duplicate.
     */
    public final String prefix;

    public ParcelSerializer(Parcel parcel) {
        // The top-level section runs from the parcel's current position to its data size.
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new MethodMap<>(), new MethodMap<>(), new MethodMap<>());
    }

    public ParcelSerializer(Parcel parcel, int startPos, int endPos, String prefix, MethodMap<String, Method> readMethodCache, MethodMap<String, Method> writeMethodCache, MethodMap<String, Class> classCache) {
        super(readMethodCache, writeMethodCache, classCache);
        this.parcel = parcel;
        this.startPos = startPos;
        this.endPos = endPos;
        this.dataPos = startPos;
        this.prefix = prefix;
    }

    @Override
    public void writeBoolean(boolean value) {
        // Booleans are stored as an int, so any non-zero int reads back as true.
        this.parcel.writeInt(value ? 1 : 0);
    }

    @Override
    public void writeInt(int value) {
        this.parcel.writeInt(value);
    }

    // Back-patches the length of the currently open section.
    public final void closeSection() {
        if (this.currentMark >= 0) {
            int prevPos = this.positions.get(this.currentMark);
            // The stored length runs from the start of the length word to the current end. For
            // example, a section holding one int is 8 header bytes plus 4, so its length is 12.
            int afterWritePos = this.parcel.dataPosition();
            // Jumps back to patch the length, then restores the position so later writes continue
            // at the end.
            this.parcel.setDataPosition(prevPos);
            this.parcel.writeInt(afterWritePos - prevPos);
            this.parcel.setDataPosition(afterWritePos);
        }
    }

    @Override
    public void startSection(int key) {
        this.closeSection();
        this.currentMark = key;
        this.positions.put(key, this.parcel.dataPosition());
        // Placeholder that closeSection replaces with the real length.
        this.writeInt(0); // length
        this.writeInt(key);
    }

    @Override
    public ParcelSerializer duplicate() {
        // The child starts at the current read position. It ends at this serializer's end if
        // seekKey hasn't advanced yet; otherwise it ends at dataPos, the end of the section just
        // found.
        return new ParcelSerializer(this.parcel, this.parcel.dataPosition(), this.dataPos == this.startPos ? this.endPos : this.dataPos, FormatUtils.concat(new StringBuilder(), prefix, "  "), readMethodCache, writeMethodCache, classCache);
    }

    @Override
    public boolean seekKey(int key) {
        while (this.dataPos < this.endPos) {
            if (this.peekedValue == key) {
                return true;
            }
            // Keys are expected in decimal string order, so seeking key 10 stops early at a
            // section keyed 2, because "2" sorts after "10".
            if (String.valueOf(this.peekedValue).compareTo(String.valueOf(key)) > 0) {
                return false;
            }
            this.parcel.setDataPosition(this.dataPos);
            // Reading the header leaves the parcel positioned at the section's first field, and
            // dataPos moves to the next section's length word.
            int length = this.parcel.readInt();
            this.peekedValue = this.parcel.readInt();
            this.dataPos += length;
        }
        return this.peekedValue == key;
    }

    @Override
    public boolean readBoolean() {
        return this.parcel.readInt() != 0;
    }

    @Override
    public int readInt() {
        return this.parcel.readInt();
    }

    @Override
    public byte[] readByteArray() {
        int len = this.parcel.readInt();
        // Any negative length, including the -1 written for null, reads back as null.
        if (len < 0) {
            return null;
        }
        byte[] bytes = new byte[len];
        this.parcel.readByteArray(bytes);
        return bytes;
    }

    @Override
    public CharSequence readCharSequence() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this.parcel);
    }

    @Override
    public String readString() {
        return this.parcel.readString();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends Parcelable> T readParcelable() {
        return this.parcel.readParcelable(ParcelSerializer.class.getClassLoader());
    }

    @Override
    public void writeByteArray(byte[] value) {
        // The outer length lets the reader size the array before Parcel.readByteArray, which
        // checks its own length prefix.
        if (value != null) {
            this.parcel.writeInt(value.length);
            this.parcel.writeByteArray(value);
        } else {
            this.parcel.writeInt(-1);
        }
    }

    @Override
    public void writeCharSequence(CharSequence value) {
        TextUtils.writeToParcel(value, this.parcel, 0);
    }

    @Override
    public void writeString(String value) {
        this.parcel.writeString(value);
    }

    @Override
    public void writeParcelable(Parcelable value) {
        this.parcel.writeParcelable(value, 0);
    }
}
