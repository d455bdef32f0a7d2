/*
 * Abstract mutable collection of Any that also carries ObjectCollectionMarker.
 */
package unnamed

abstract class ObjectCollection : MutableCollection<Any>, ObjectCollectionMarker
