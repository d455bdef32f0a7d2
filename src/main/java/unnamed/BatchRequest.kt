/*
 * Holds an ordered, mutable list of Graph API requests and exposes it as a java.util.List, with
 * each list operation delegating to the internal requests list. Execution hands the whole batch to
 * GraphRequest, which runs it either blocking via executeBatchAndWait or as an async task via
 * executeBatchAsync; execute and executeAsync are aliases for those. Callbacks, timeout, handler
 * and tag are only stored here.
 */
package unnamed

import android.os.Handler
import com.facebook.GraphRequest
import com.facebook.GraphRequestAsyncTask
import com.facebook.GraphResponse
import java.util.AbstractList
import java.util.concurrent.atomic.AtomicInteger

class BatchRequest : AbstractList<GraphRequest> {

    interface BatchCallback {
        fun onBatchStart(batch: BatchRequest)
    }

    /**
     * Extends BatchCallback with a progress callback.
     */
    interface BatchProgressCallback : BatchCallback {
        fun onBatchProgress(batch: BatchRequest, current: Long, max: Long)
    }

    val requests: MutableList<GraphRequest> = mutableListOf()
    val callbacks: MutableList<BatchCallback> = mutableListOf()
    /**
     * The shared counter is incremented atomically on each construction, so the first batch gets
     * "1" and the next "2", and ids stay distinct even across threads.
     */
    val batchId: String = instanceCounter.incrementAndGet().toString()

    var timeout: Int = 0

    var callbackHandler: Handler? = null
    var tag: String? = null

    override val size: Int
        get() = requests.size

    constructor(vararg requests: GraphRequest) {
        this.requests += requests
    }

    constructor(requests: Collection<GraphRequest>) {
        this.requests += requests
    }

    /**
     * Adds a new callback to the batch unless it is already registered.
     *
     * @param callback the callback to add.
     */
    fun addCallback(callback: BatchCallback) {
        // The check compares with equals, so registering an equal callback twice leaves one entry,
        // and the order of first registration is kept.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback)
        }
    }

    fun containsRequest(request: GraphRequest?): Boolean {
        // The inherited contains walks an iterator built on get and size, so it sees exactly the
        // elements in requests.
        return super.contains(request)
    }

    fun indexOfRequest(request: GraphRequest?): Int {
        return super.indexOf(request)
    }

    fun lastIndexOfRequest(request: GraphRequest?): Int {
        return super.lastIndexOf(request)
    }

    fun removeRequest(request: GraphRequest?): Boolean {
        // The inherited remove finds the first equal element and removes it through removeAt, so
        // only the first of several duplicates goes.
        return super.remove(request)
    }

    fun removeRequestAt(index: Int): GraphRequest {
        return requests.removeAt(index)
    }

    fun execute(): List<GraphResponse> {
        return executeSync()
    }

    fun executeSync(): List<GraphResponse> {
        // Blocks the calling thread until GraphRequest returns the batch's responses.
        return GraphRequest.executeBatchAndWait(this)
    }

    fun executeAsync(): GraphRequestAsyncTask {
        return buildAsyncTask()
    }

    fun buildAsyncTask(): GraphRequestAsyncTask {
        return GraphRequest.executeBatchAsync(this)
    }

    override fun indexOf(request: GraphRequest): Int {
        return indexOfRequest(request)
    }

    override fun lastIndexOf(request: GraphRequest): Int {
        return lastIndexOfRequest(request)
    }

    override fun set(index: Int, element: GraphRequest): GraphRequest {
        return requests.set(index, element)
    }

    override fun get(index: Int): GraphRequest {
        return requests[index]
    }

    override fun add(index: Int, element: GraphRequest) {
        requests.add(index, element)
    }

    override fun removeAt(index: Int): GraphRequest {
        return removeRequestAt(index)
    }

    override fun add(element: GraphRequest): Boolean {
        return this.requests.add(element)
    }

    override fun clear() {
        requests.clear()
    }

    override fun remove(request: GraphRequest): Boolean {
        return removeRequest(request)
    }

    override fun contains(request: GraphRequest): Boolean {
        return containsRequest(request)
    }

    companion object {
        private val instanceCounter = AtomicInteger()
    }
}
