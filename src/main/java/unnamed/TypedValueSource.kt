/*
 * A ValueSource of the same element type that adds no members.
 */
package unnamed

interface TypedValueSource<T> : ValueSource<T>
