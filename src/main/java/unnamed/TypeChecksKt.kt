/*
 * Reports whether an AbstractSimpleType, once unwrapped, is a MatchingType instance.
 */
package unnamed

fun AbstractSimpleType.isMatchingType(): Boolean =
	unwrap() is MatchingType
