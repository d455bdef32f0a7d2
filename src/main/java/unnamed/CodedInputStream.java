/*
 * Abstract reader for a binary tagged wire format. Its static factories return either a
 * stream-backed or an array-backed decoder, and it offers ZigZag helpers for signed varints.
 * Subclasses supply the per-type reads, field skipping and limit handling. Each instance copies
 * the recursion limit from the shared static default when it is constructed.
 */
package unnamed;

import java.io.InputStream;

public abstract class CodedInputStream {
    /**
     * Volatile so that threads building new readers see a changed value; readers that already
     * exist keep the limit they copied at construction.
     */
    public static volatile int DEFAULT_RECURSION_LIMIT = 100;
    public final int recursionDepthLimit;
    public int a;
    public InputReaderWrapper c;

    public static int decodeZigZag32(int encoded) {
        // ZigZag decoding maps 0, 1, 2, 3 back to 0, -1, 1, -2: for 3, 3 >>> 1 is 1 and -(3 & 1)
        // is -1, and 1 ^ -1 gives -2.
        return encoded >>> 1 ^ -(encoded & 1);
    }

    public static long decodeZigZag64(long encoded) {
        return encoded >>> 1 ^ -(encoded & 1L);
    }

    public static CodedInputStream newInstance(InputStream input, int bufferSize) {
        // The requested buffer size is ignored; a fixed size is used.
        return new InputStreamDecoder(input, 4096, null);
    }

    public static CodedInputStream newInstance(byte[] buf, int off, int len, boolean bufferIsImmutable) {
        ByteArrayDecoder input = new ByteArrayDecoder(buf, off, len, bufferIsImmutable, null);

        try {
            // The limit of len bytes bounds every read; the checked failure is rethrown as
            // IllegalArgumentException because the factory declares none.
            input.pushLimit(len);
            return input;
        } catch (InvalidMessageException invalidMessageException) {
            throw new IllegalArgumentException(invalidMessageException);
        }
    }

    public CodedInputStream(ConstructorMarker unused) {
        a = 0;
        recursionDepthLimit = DEFAULT_RECURSION_LIMIT;
    }

    public abstract double readDouble();

    public abstract float readFloat();

    public abstract long t();

    public abstract long u();

    public abstract int k();

    public abstract long v();

    public abstract int m();

    public abstract boolean b();

    public abstract String A();

    public abstract String z();

    public abstract ByteSequence readBytes();

    public abstract int n();

    public abstract int o();

    public abstract int p();

    public abstract long w();

    public abstract int q();

    public abstract long x();

    public abstract int r();

    public abstract void B(int value) throws InvalidMessageException;

    public abstract int s();

    public abstract boolean skipField(int tag) throws InvalidMessageException;

    public abstract boolean c();

    public abstract int pushLimit(int byteLimit) throws InvalidMessageException;

    public abstract void a(int value);
}
