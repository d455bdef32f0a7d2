/*
 * Thrown to reject an empty initial config, with a fixed message.
 */
package unnamed

class EmptyConfigException : Exception("Empty initial config is not allowed")
