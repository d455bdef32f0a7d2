/*
 * An unchecked exception with a fixed message for a request whose data is null.
 */
package unnamed

class MissingRequestDataException : RuntimeException("The request's data is null.")
