/*
 * Converts metadata between in-memory form and flat byte arrays for transport. Arrays alternate
 * key and value, so index i holds a key and i+1 its value. Keys ending in -bin carry binary
 * values. decodeHeaders base64-decodes those values in place and switches to decodeBinaryValues
 * when a value holds several comma-joined entries. serializeMetadata drops non-binary values that
 * are not printable ASCII and compacts the array.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Logger;

public final class MetadataUtil {
    public static final Logger LOGGER = Logger.getLogger(MetadataUtil.class.getName());
    /**
     * Suffix that marks binary-valued keys, encoded with the transport charset so it can be
     * compared byte by byte.
     */
    public static final byte[] BINARY_HEADER_SUFFIX
            = "-bin".getBytes(TransportCharsets.CHARSET);

    public static boolean endsWith(byte[] input, byte[] suffix) {
        // Only the last suffix.length bytes are compared. For a 3-byte key and the 4-byte suffix,
        // of is -1 and the result is false.
        int of = input.length - suffix.length;
        if (of < 0) {
            return false;
        }
        for (int i = of; i < input.length; i++) {
            if (input[i] != suffix[i - of]) {
                return false;
            }
        }
        return true;
    }

    public static boolean isAsciiPrintable(byte[] serialized) {
        for (byte c : serialized) {
            // Accepts only bytes 0x20 to 0x7e. Bytes above 0x7f are negative in Java, so they fail
            // the first test.
            if (c < 0x20 || c > 0x7e) {
                return false;
            }
        }
        return true;
    }

    public static byte[][] decodeBinaryValues(byte[][] bip, int numBinary) {
        List<byte[]> out = new ArrayList<>(bip.length + 10);
        // Entries before numBinary are copied unchanged, because decodeHeaders has already handled
        // them.
        for (int i = 0; i < numBinary; i++) {
            out.add(bip[i]);
        }
        for (int i = numBinary; i < bip.length; i += 2) {
            byte[] key = bip[i];
            byte[] joinedValues = bip[i + 1];
            if (!endsWith(key, BINARY_HEADER_SUFFIX)) {
                out.add(key);
                out.add(joinedValues);
            } else {
                int start = 0;
                // The loop runs up to j == length so the last piece, which has no trailing comma,
                // is decoded too. A value x,y becomes two pairs that share the key, one holding
                // decoded x and one holding decoded y.
                for (int j = 0; j <= joinedValues.length; j++) {
                    if (j == joinedValues.length || joinedValues[j] == ',') {
                        String token = new String(joinedValues, start, j - start, TransportCharsets.CHARSET);
                        byte[] decoded = Base64Codec.base64().decode(token);
                        out.add(key);
                        out.add(decoded);
                        start = j + 1;
                    }
                }
            }
        }
        return out.toArray(new byte[0][]);
    }


    public static byte[][] serializeMetadata(io.grpc.i metadata) {
        byte[][] serialized = io.grpc.g.d(metadata);
        if (serialized == null) {
            // A missing serialized form gives an empty array, not null.
            return new byte[0][];
        }
        // idx is the write position for compacting in place. Dropped pairs let later pairs shift
        // left, so idx never passes i.
        int idx = 0;
        for (int i = 0; i < serialized.length; i += 2) {
            byte[] key = serialized[i];
            byte[] value = serialized[i + 1];
            if (endsWith(key, BINARY_HEADER_SUFFIX)) {
                serialized[idx] = key;
                // Binary values are replaced by the string that call returns, encoded with the
                // transport charset.
                serialized[idx + 1] = io.grpc.g.b.f(value).getBytes(TransportCharsets.CHARSET);
                idx += 2;
            } else {
                if (isAsciiPrintable(value)) {
                    serialized[idx] = key;
                    serialized[idx + 1] = value;
                    idx += 2;
                } else {
                    String mk = new String(key, TransportCharsets.CHARSET);
                    // Non-binary values with bytes outside printable ASCII are logged and left out
                    // of the result.
                    LOGGER.warning("Metadata key=" + mk + ", value=" + Arrays.toString(value) + " contains invalid ASCII characters");
                }
            }
        }
        if (idx == serialized.length) {
            return serialized;
        }
        // When pairs were dropped, a copy trimmed to idx is returned. For example, 6 entries with
        // one pair dropped gives 4 entries.
        return Arrays.copyOfRange(serialized, 0, idx);
    }


    public static byte[][] decodeHeaders(byte[][] namesAndValues) {
        for (int i = 0; i < namesAndValues.length; i += 2) {
            byte[] key = namesAndValues[i];
            byte[] value = namesAndValues[i + 1];
            if (endsWith(key, BINARY_HEADER_SUFFIX)) {
                // A comma means several binary values were joined into one header value.
                boolean multipleBinaries = false;
                for (int j = 0; j < value.length; j++) {
                    if (value[j] == ',') {
                        multipleBinaries = true;
                        break;
                    }
                }
                if (multipleBinaries) {
                    // The whole array is handed over with i as the starting point. Pairs before i
                    // stay as they are, and the rest are walked again with splitting.
                    return decodeBinaryValues(namesAndValues, i);
                } else {
                    String base64 = new String(value, TransportCharsets.CHARSET);
                    // A single binary value is decoded in place, so the caller's array is changed.
                    namesAndValues[i + 1] = Base64Codec.base64().decode(base64);
                }
            }
        }
        return namesAndValues;
    }
}
