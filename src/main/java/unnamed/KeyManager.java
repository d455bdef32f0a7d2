/*
 * Contract that turns a fai value into a primitive, creates key data from a format, and reports
 * its key type.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface KeyManager {
    Object getPrimitive(fai value) throws GeneralSecurityException;

    y5i newKeyData(fai format) throws GeneralSecurityException;

    String getKeyType();
}
