/*
 * An empty sealed generic root whose subclasses must share this package and module.
 */
package unnamed

sealed class GenericBase<T>
