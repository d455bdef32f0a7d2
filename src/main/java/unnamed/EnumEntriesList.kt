/*
 * Shows an enum's entries array as a read-only, serializable list. Lookups use the element's
 * ordinal as an array index plus an identity check, so they take constant time. Serialization
 * substitutes EnumEntriesList2 over the same array.
 */
package unnamed

import java.io.Serializable

internal class EnumEntriesList<T : Enum<T>>(
    private val entries: Array<T>
) : AbstractList<T>(), EnumList<T>, Serializable {

    override val size: Int get() = entries.size

    override fun contains(element: T): Boolean =
        entries.getOrNull(element.ordinal) === element

    override fun get(index: Int): T {
        AbstractList.checkElementIndex(index, entries.size)
        return entries[index]
    }

    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        return if (entries.getOrNull(ordinal) !== element) -1 else ordinal
    }

    /**
     * Each enum constant can appear at most once, so its last index equals its first.
     */
    override fun lastIndexOf(element: T): Int =
        indexOf(element)

    private fun writeReplace(): Any = EnumEntriesList2(entries)
}
