/*
 * Likewise adds nothing, behaving the same as BufferReader itself.
 */
package buffers;

public final class ShortBufferReaderB
    extends BufferReader
{
}
