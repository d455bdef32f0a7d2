/*
 * Holds a read-only map from Int keys to TypeQualifier values.
 */
package unnamed

class TypeMapHolder(val map: Map<Int, TypeQualifier>)
