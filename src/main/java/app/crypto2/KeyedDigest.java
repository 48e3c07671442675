package app.crypto2;

/**
 * Digest that can also process a block of input data.
 */
public interface KeyedDigest extends Digest
{
    /**
     * Transforms a block of input data.
     *
     * @param inOff offset to valid data.
     * @param len   length of the data.
     * @param in    input data.
     * @return Number of bytes processed.
     */
    int processBlock(int inOff, int len, byte[] in);
}
