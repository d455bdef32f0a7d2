/*
 * Steps through a slot table from start to end. The version is captured at creation, and next
 * throws ConcurrentModificationException if it has changed. The index advances by a width read
 * from the table, not by one.
 */
package unnamed

import java.util.ConcurrentModificationException

private class SlotTableIterator(
    private val slotTable: fe9,
    start: Int,
    private val end: Int
) : Iterator<t71> {
    private var index = start
    private val version = slotTable.q()

    init {
        if (slotTable.r()) throw ConcurrentModificationException()
    }

    private fun checkForModification() {
        if (slotTable.q() != version) throw ConcurrentModificationException()
    }

    override fun hasNext(): Boolean {
        return index < end
    }

    override fun next(): t71 {
        checkForModification()
        val result = ge9(slotTable, index, version)
        index += slotTable.k().g(index)
        return result
    }
}
