/*
 * Declares a single operation that turns a mutable QueryToBatch list into a Refreshable.
 */
package unnamed

interface BatchProcessor {
    fun processBatch(batch: MutableList<QueryToBatch>): Refreshable
}
