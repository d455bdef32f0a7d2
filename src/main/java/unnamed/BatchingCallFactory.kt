/*
 * Hands each batch of ir7 items to a new ha0, together with the server URL, call factory and
 * scalar adapters held here.
 */
package unnamed

class BatchingCallFactory(
    private val serverUrl: s14,
    private val httpCallFactory: gm0.a,
    private val scalarTypeAdapters: op8
) : BatchProcessor {

    override fun processBatch(batch: MutableList<ir7>): Refreshable {
        return ha0(batch, serverUrl, httpCallFactory, scalarTypeAdapters)
    }

}
