package buffers;

import java.nio.ByteBuffer;

public class BufferReader
{
    public ByteBuffer data;
    
    public int limit;
    
    public int index;
    
    public int offset;
    
    
    public BufferReader()
    {
        // Ensures the shared instance exists before any reader is used.
        if(MathFunction.sharedInstance == null)
            MathFunction.sharedInstance = new MathFunction();
    }
    
    // Offsets at or past the limit read as 0.
    public final int readShort(int offset)
    {
        // limit is compared with the relative offset. The read position is this.offset plus it, so
        // base 8 and offset 2 read bytes 10 and 11.
        return offset < limit ? data.getShort(this.offset + offset) : 0;
    }
    
}
