package app.crypto2;

/**
 * Message digest.
 */
public interface Digest
{
    /**
     * Digests message to the byte buffer and returns the number of bytes
     * digested starting from given offset.
     *
     * @param buffer Byte buffer.
     * @param offset Offset in bytes.
     * @return Bytes digested.
     */
    int finish(int offset, byte[] buffer);
    /**
     * Returns the number of bytes that digest produces.
     *
     * @return Digest length.
     */
    int getDigestLength();
    /**
     * Returns the name of the algorithm.
     *
     * @return Algorithm name
     */
    String getAlgorithm();
    /**
     * Reset internal digest state.
     */
    void reset();

    /**
     * Write a single byte to the digest.
     *
     * @param in the byte to be included.
     */
    void writeByte(byte in);

    /**
     * Write an array of bytes to the digest.
     *
     * @param in the byte array to be included.
     * @param inOff offset to valid data.
     * @param len number of bytes of data valid in <code>in</code>.
     */
    void update(byte[] in, int inOff, int len);
}
