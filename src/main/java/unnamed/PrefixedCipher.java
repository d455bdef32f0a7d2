/*
 * Wraps a TagVerifier so tags carry a key-identifying prefix that is checked before the inner
 * verifier runs. create copies the key's type URL, value and material type into a KeyDataMessage,
 * asks PrimitiveFactory for the inner verifier and derives the expected prefix from the output
 * prefix type's ordinal. verify strips and compares that prefix, and for LEGACY also appends one
 * zero byte to the data.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgss;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.Arrays;

public final class PrefixedCipher implements TagVerifier {
    public final byte[] prefix;
    public final TagVerifier primitive;
    public final zzgss outputPrefixType;
    public static final byte[] LEGACY_SUFFIX = new byte[]{0};

    public PrefixedCipher(TagVerifier primitive, zzgss outputPrefixType, byte[] identifier) {
        this.primitive = primitive;
        this.outputPrefixType = outputPrefixType;
        this.prefix = identifier;
    }

    public static TagVerifier create(KeyHandle handle) throws GeneralSecurityException {
        KeyData entry = handle.getKeyData(KeyAccess.get());
        var builder = KeyDataMessage.newBuilder();
        builder.setTypeUrl(entry.getTypeUrl());
        builder.setValue(entry.getValue());
        builder.setKeyMaterialType(entry.getKeyMaterialType());
        TagVerifier primitive = (TagVerifier) PrimitiveFactory.getPrimitive((KeyDataMessage) builder.build(), TagVerifier.class);
        zzgss outputPrefixType = entry.getOutputPrefixType();
        byte[] prefix;
        // Ordinals 1, 2 and 4 give five bytes, a marker byte of 1 or 0 followed by the id as a
        // big-endian int; ordinal 3 gives an empty prefix, and any other ordinal throws.
        switch (outputPrefixType.ordinal()) {
            case 1:
                prefix = ByteBuffer.allocate(5).put((byte) 1).putInt(handle.getIdRequirement()).array();
                break;
            case 2:
                prefix = ByteBuffer.allocate(5).put((byte) 0).putInt(handle.getIdRequirement()).array();
                break;
            case 3:
                prefix = new byte[0];
                break;
            case 4:
                prefix = ByteBuffer.allocate(5).put((byte) 0).putInt(handle.getIdRequirement()).array();
                break;
            default:
                throw new GeneralSecurityException("unknown output prefix type");
        }
        return new PrefixedCipher(primitive, outputPrefixType, prefix);
    }

    @Override
    public void verify(final byte[] values, final byte[] array) throws GeneralSecurityException {
        final int length = values.length;
        // Tags under 10 bytes are rejected before any prefix handling.
        if (length < 10) {
            throw new GeneralSecurityException("tag too short");
        }
        byte[] combinedAAD;
        if (this.outputPrefixType.equals(zzgss.LEGACY)) {
            combinedAAD = ByteArrays.concat(array, PrefixedCipher.LEGACY_SUFFIX);
        }
        else {
            combinedAAD = array;
        }
        byte[] ciphertext;
        byte[] array2;
        byte[] array3;
        final int n = length - Integer.valueOf(5);
        // RAW forwards the whole tag and compares against an empty prefix, so it passes only when
        // the stored prefix is empty.
        if (this.outputPrefixType.equals(zzgss.RAW)) {
            ciphertext = values;
            array2 = new byte[0];
        }
        else {
            // Since length is at least 10, n is at least 5: the first five bytes are the prefix
            // and the rest is forwarded; for example, a 21-byte tag gives n = 16, prefix bytes 0
            // to 4, and 16 bytes from offset 5.
            final int min = Math.min(5, n);
            array3 = new byte[min];
            final byte[] array4 = values;
            final int n2 = 0;
            System.arraycopy(array4, n2, array3, n2, min);
            final int min2 = Math.min(n, 5);
            final byte[] array5 = new byte[Math.max(0, n)];
            System.arraycopy(array4, min2, array5, 0, array5.length);
            ciphertext = array5;
            array2 = array3;
        }
        // Only a matching prefix reaches the inner verifier; otherwise the call fails with "wrong
        // prefix".
        if (Arrays.equals(this.prefix, array2)) {
            this.primitive.verify(ciphertext, combinedAAD);
            return;
        }
        throw new GeneralSecurityException("wrong prefix");
    }
}
