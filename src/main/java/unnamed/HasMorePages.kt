/*
 * A value source that can also say whether more pages remain.
 */
package unnamed

interface HasMorePages<T> : ValueSource<T> {
    fun hasMore(): Boolean
}
