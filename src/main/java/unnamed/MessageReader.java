/*
 * Contract for decoding one message from input with an extension lookup. It may throw
 * EOFException.
 */
package unnamed;

import java.io.EOFException;

public interface MessageReader {
  DecodedMessage read(MessageInput input, ExtensionLookup extensionRegistry)
      throws EOFException;
}
