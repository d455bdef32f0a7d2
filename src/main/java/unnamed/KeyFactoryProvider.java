/*
 * Creates a KeyFactory for the algorithm, from the given provider when one is passed, otherwise
 * from the installed providers by priority.
 */
package unnamed;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;

public final class KeyFactoryProvider implements KeyFactorySource {

  @Override
  public final Object createKeyFactory(String algorithm, Provider p) throws NoSuchAlgorithmException {
    return p == null ? KeyFactory.getInstance(algorithm)
        : KeyFactory.getInstance(algorithm, p);
  }
}
