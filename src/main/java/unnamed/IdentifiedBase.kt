/*
 * Abstract base holding a read-only string identifier fixed at construction.
 */
package unnamed

abstract class IdentifiedBase(val identifier: String)
