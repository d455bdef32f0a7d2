/*
 * IOException subtype that carries only a message and no cause.
 */
package unnamed

import java.io.IOException

public class FailedIOException(message: String) : IOException(message)
