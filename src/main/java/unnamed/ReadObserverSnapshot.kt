/*
 * A Snapshot that mirrors id, readOnly, invalid, object-initialised notifications and recorded
 * modifications from activeSnapshot, which is either the given previous snapshot or the current
 * global one. It carries its own read observer, built in init from the specified observer and the
 * parent's observer. Nested snapshots taken through it pass that combined observer on. Disposing
 * it releases it and also disposes the previous snapshot only when it owns that snapshot.
 */
package unnamed

import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.runtime.snapshots.SnapshotIdSet
import androidx.compose.runtime.snapshots.StateObject

internal class ReadObserverSnapshot(
    private val previousSnapshot: Snapshot?,
    specifiedReadObserver: ((Any) -> Unit)?,
    private val mergeParentObservers: Boolean,
    private val ownsPreviousSnapshot: Boolean
) : Snapshot(0, SnapshotIdSet.EMPTY) {
    // Mirrored state
    override val id: Int get() = activeSnapshot.id

    override val readOnly: Boolean get() = activeSnapshot.readOnly
    override val invalid: SnapshotIdSet get() = activeSnapshot.invalid
    override fun nestedActivated(snapshot: Snapshot) = throwUnsupported()
    override fun nestedDeactivated(snapshot: Snapshot) = throwUnsupported()

    override fun takeNestedSnapshot(readObserver: ((Any) -> Unit)?): Snapshot {
        val mergedReadObserver :((Any) -> Unit)? = mergeWriteObservers(readObserver, this.readObserver)

        // Without parent merging, the active snapshot's nested snapshot is taken with no observer
        // and takeNestedSnapshotOf attaches the combined observer. With merging, the combined
        // observer goes directly to the active snapshot.
        return if (!mergeParentObservers)
            takeNestedSnapshotOf(activeSnapshot.takeNestedSnapshot(null), mergedReadObserver, true)
        else
            activeSnapshot.takeNestedSnapshot(mergedReadObserver)
    }

    override val readObserver : ((Any) -> Unit)?

    override fun dispose() {
        release(true)

        // A borrowed previous snapshot is left for its owner to dispose.
        if (ownsPreviousSnapshot)
            previousSnapshot?.dispose()
    }

    override var writeObserver: ((Any) -> Unit)? = null

    override fun notifyObjectsInitialized() =
        activeSnapshot.notifyObjectsInitialized()

    override fun recordModified(state: StateObject) =
        activeSnapshot.recordModified(state)

    /**
     * This is evaluated on every access, so with no previous snapshot it follows the global
     * snapshot as that snapshot is replaced.
     */
    val activeSnapshot: Snapshot get() = previousSnapshot ?: currentGlobalSnapshot.get()

    init {
        // The parent observer comes from previousSnapshot or, when that is null, from the current
        // global snapshot cast to GlobalSnapshot.
        readObserver = mergeReadObservers(
            specifiedReadObserver,
            previousSnapshot?.readObserver ?: (currentGlobalSnapshot.get() as GlobalSnapshot).readObserver,
            mergeParentObservers
        )
    }

    private val self: Snapshot = this
}
