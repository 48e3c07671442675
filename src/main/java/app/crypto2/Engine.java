package app.crypto2;

import app.engine.EngineException;

/**
 * Base interface for crypto engines.
 *
 */
public interface Engine
{
    /**
     * Returns the size of the block on which this engine operates.
     *
     * @return The block size.
     */
    int getBlockSize();
    /**
     * Returns the size of the key that this engine uses.
     *
     * @return key size
     */
    int getKeySize();
    /**
     * Processes data.
     *
     * @param op Operation identifier.
     * @param data Arbitrary byte array.
     * @return Processed data result.
     * @throws EngineException Thrown if the data cannot be processed.
     */
    byte[] process(int op, byte[] data) throws EngineException;

    /**
     * Sets the new message handler to process data.
     *
     * @param handler Message handler.
     */
    void setHandler(Handler2 handler);
}
