/*
 * Provides one shared ImageRequestListener instance that overrides nothing.
 */
package unnamed

object EmptyNode : ImageRequestListener()
