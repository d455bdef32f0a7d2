/*
 * Abstract unchecked exception base that passes its message to RuntimeException.
 */
package unnamed

abstract class AppRuntimeException(message: String) : RuntimeException(message)
