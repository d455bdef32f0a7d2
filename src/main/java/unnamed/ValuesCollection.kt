/*
 * Presents a SnapshotStateMap's values as a mutable collection. Lookups and single removals
 * delegate to the map, and adding never returns normally because its helpers return Nothing.
 * removeAll and retainAll read the current record's map and modification count under sync, then
 * build a new map by removing keys through a builder. They commit it under lock only if the count
 * has not changed, and otherwise repeat the whole pass.
 */
package unnamed

class ValuesCollection<K, V>(map: SnapshotStateMap<K, V>) :
    AbstractValuesCollection<K, V, V>(map) {

    override fun add(element: V): Boolean = addUnsupported(element)

    override fun addAll(elements: Collection<V>): Boolean = addAllUnsupported(elements)

    override operator fun contains(element: V): Boolean =
        map.containsValue(element)

    /**
     * Stops at the first value the map lacks; an empty argument yields true.
     */
    override fun containsAll(elements: Collection<V>): Boolean {
        for (element in elements) {
            if (!map.containsValue(element)) return false
        }
        return true
    }

    fun addUnsupported(element: V): Nothing =
        throwUnsupported()

    fun addAllUnsupported(elements: Collection<V>): Nothing =
        throwUnsupported()

    /**
     * Walks the entries of the readable persistent map, so ValuesIterator has each key along with
     * its value.
     */
    override fun iterator(): ValuesIterator<K, V> =
        ValuesIterator(map, map.readable.map.entries.iterator())

    override fun remove(element: V): Boolean =
        map.removeValue(element)

    override fun removeAll(elements: Collection<V>): Boolean {
        // The set makes each membership test a hash lookup and ignores duplicates in the argument.
        val set = elements.toSet()
        val stateMap = map
        var removed = false
        var applied: Boolean
        do {
            var oldMap: PersistentMap<K, V>? = null
            var currentModification = 0
            synchronized(sync) {
                val record = current(stateMap.firstStateRecord as SnapshotStateMap.StateMapStateRecord<K, V>)
                oldMap = record.map
                currentModification = record.modification
            }
            // The builder starts from the captured version, so the commit replaces exactly that
            // version.
            val builder = oldMap!!.builder()
            applied = true
            // Use the entries of the state map to get both the value and the key.
            for (entry in stateMap.entries) {
                if (entry.value in set) {
                    builder.remove(entry.key)
                    removed = true
                }
            }
            val newMap = builder.build()
            // No key matched, so the method returns early without writing or notifying observers.
            if (newMap == oldMap) return removed
            val firstRecord = stateMap.firstStateRecord as SnapshotStateMap.StateMapStateRecord<K, V>
            // This value is replaced under lock by Snapshot.current, and notifyWrite reports the
            // write against that snapshot.
            var snapshot: Snapshot = snapshotInitializer
            synchronized(lock) {
                snapshot = Snapshot.current
                val writable = firstRecord.writableRecord(stateMap, snapshot)
                synchronized(sync) {
                    // Only apply the new map if nobody modified the record in the meantime
                    if (writable.modification == currentModification) {
                        writable.map = newMap
                        // Bumping the count makes any writer that captured the old count fail its
                        // check and retry.
                        writable.modification = writable.modification + 1
                    } else {
                        // Another write landed since the read, so the loop runs again from a fresh
                        // read.
                        applied = false
                    }
                }
            }
            notifyWrite(snapshot, stateMap)
        } while (!applied)
        return removed
    }

    /**
     * Works like removeAll with the test inverted: a key is dropped when its value is not in
     * elements, so an empty argument clears the map. Example: values a, b, c retaining [b] removes
     * the keys of a and c and returns true.
     */
    override fun retainAll(elements: Collection<V>): Boolean {
        val retain = elements.toSet()
        val stateMap = map
        var modified = false
        var applied: Boolean
        do {
            var oldMap: PersistentMap<K, V>? = null
            var currentModification = 0
            synchronized(sync) {
                val record = current(stateMap.firstStateRecord as SnapshotStateMap.StateMapStateRecord<K, V>)
                oldMap = record.map
                currentModification = record.modification
            }
            val builder = oldMap!!.builder()
            applied = true
            // Use the entries of the state map to get both the value and the key.
            for (entry in stateMap.entries) {
                if (entry.value !in retain) {
                    builder.remove(entry.key)
                    modified = true
                }
            }
            val newMap = builder.build()
            // Every value was retained, so nothing is written or notified.
            if (newMap == oldMap) return modified
            val firstRecord = stateMap.firstStateRecord as SnapshotStateMap.StateMapStateRecord<K, V>
            var snapshot: Snapshot = snapshotInitializer
            synchronized(lock) {
                snapshot = Snapshot.current
                val writable = firstRecord.writableRecord(stateMap, snapshot)
                synchronized(sync) {
                    // Only apply the new map if nobody modified the record in the meantime
                    if (writable.modification == currentModification) {
                        writable.map = newMap
                        writable.modification = writable.modification + 1
                    } else {
                        applied = false
                    }
                }
            }
            notifyWrite(snapshot, stateMap)
        } while (!applied)
        return modified
    }
}
