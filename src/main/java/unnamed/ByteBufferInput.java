/*
 * Serves reads, seeks and slices from a duplicate of the given ByteBuffer, so this input moves its
 * own position while the caller's position and limit stay untouched.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Input that reads data from a {@link ByteBuffer}.
 */
public final class ByteBufferInput implements SeekableByteSource {

    public final ByteBuffer buffer;

    /**
     * Creates a new instance, which reads data from {@code data}.
     *
     * @param data The data to be read.
     */
    public ByteBufferInput(ByteBuffer data) {
        this.buffer = data.duplicate();
    }

    @Override
    public void close() {

    }

    @Override
    public void seek(long pos) {
        ((Buffer) buffer).position((int) pos);
    }

    @Override
    public ByteBuffer slice(long pos, long length) {
        // Saves the cursor, slices from pos and caps the slice at length, then restores the
        // cursor. For pos 10 and length 4 the result views bytes 10 to 13.
        ByteBuffer dup = buffer;
        int initial = dup.position();
        ((Buffer) dup).position((int) pos);
        ByteBuffer result = dup.slice();
        ((Buffer) result).limit((int) length);
        ((Buffer) dup).position(initial);
        return result;
    }

    @Override
    public int read(ByteBuffer buffer) {
        // End of input is reported only when the destination still has room; a full destination
        // gets 0 instead.
        if (this.buffer.remaining() == 0 && buffer.remaining() > 0) {
            return -1;
        }
        // Copies as many bytes as both sides allow, going through a temporary array.
        int count = Math.min(buffer.remaining(), this.buffer.remaining());
        byte[] tmp = new byte[count];
        this.buffer.get(tmp);
        buffer.put(tmp);
        return count;
    }

    @Override
    public long getPosition() {
        return buffer.position();
    }

    @Override
    public long getLimit() {
        return buffer.limit();
    }
}
