/*
 * Input stream wrapper that counts the bytes actually read through both read methods, so callers
 * can compare the count with a fixed limit through getRemaining.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class CountingInputStream extends FilterInputStream {
    public final long limit;
    public long bytesRead;

    public CountingInputStream(InputStream inputStream, long limit) {
        super(inputStream);
        this.limit = limit;
    }


    /**
     * Reads are not capped, so this goes negative once more than limit bytes have been read.
     */
    public final long getRemaining() {
        return this.limit - this.bytesRead;
    }

    @Override
    public final int read() throws IOException {
        int value = super.read();
        if (value != -1) {
            this.bytesRead++;
        }
        return value;
    }

    @Override
    public final int read(byte[] array, int offset, int count) throws IOException {
        int readCount = super.read(array, offset, count);
        // End of stream returns -1, which would otherwise subtract one from the count.
        if (readCount != -1) {
            this.bytesRead += readCount;
        }
        return readCount;
    }
}
