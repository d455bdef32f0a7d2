/*
 * Declares an open ExtendedLayout subclass with no members, for other containers to extend.
 */
package unnamed

open class BaseContainer : ExtendedLayout()
