/*
 * Abstract destination for a slice of a byte array, given as array, offset and length; a write may
 * fail with CodedWriter.WriteException.
 */
package unnamed;

public abstract class ByteSink {
    public abstract void write(byte[] array, int offset, int length) throws CodedWriter.WriteException;
}
