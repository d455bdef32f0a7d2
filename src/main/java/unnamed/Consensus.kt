/*
 * Reaches one decision that all concurrent callers share. apply proposes only while the state is
 * undecided, decide installs the result from UNDECIDED with a compare-and-set, and each apply call
 * then passes the winning decision to complete.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

internal abstract class Consensus<in T> : ConsensusNode() {
    companion object {
        private val updater = AtomicReferenceFieldUpdater.newUpdater(
            Consensus::class.java, Any::class.java, "_consensus"
        )
    }

    @Volatile
    private var _consensus: Any? = ConsensusState.UNDECIDED

    final override fun apply(affected: Any?): Any? {
        val consensus: Any? = _consensus
        // Another thread may decide between the read and decide; its value then wins and this
        // proposal is dropped.
        val decision = if (consensus === ConsensusState.UNDECIDED) decide(propose(affected as T)) else consensus
        complete(affected as T, decision)
        return decision
    }

    abstract fun propose(affected: T): Any?

    fun decide(decision: Any?): Any? {
        val current = this._consensus
        if (current !== ConsensusState.UNDECIDED) return current

        // A failed compare-and-set means another thread installed a decision first, so the re-read
        // returns that winner.
        return if (updater.compareAndSet(this, ConsensusState.UNDECIDED, decision)) decision
        else this._consensus
    }

    abstract fun complete(affected: T, failure: Any?)
}
