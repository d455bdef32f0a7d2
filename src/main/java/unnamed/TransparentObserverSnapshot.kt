/*
 * Adds its own read and write observers on top of a previous snapshot, or the current global one
 * when none is given, and delegates id, invalid set, modifications, read-only status, root and
 * pinning release to it. Setters and nested activation report a read-only write. Snapshots taken
 * from it either go straight to the parent with merged observers or, when not merging, wrap the
 * parent's new snapshot with the merged read observer. Disposing reaches the previous snapshot
 * only when this one owns it.
 */
package unnamed

internal class TransparentObserverSnapshot(
    private val previousSnapshot: Snapshot?,
    private val specifiedReadObserver: ((Any) -> Unit)?,
    private val specifiedWriteObserver: ((Any) -> Unit)?,
    private val mergeParentObservers: Boolean,
    private val ownsPreviousSnapshot: Boolean
) : Snapshot(
    0,
    SnapshotIdSet.EMPTY,
    mergedReadObserver(
        specifiedReadObserver,
        previousSnapshot?.readObserver ?: currentGlobalSnapshot.get().readObserver,
        mergeParentObservers
    ),
    mergeWriteObservers(
        specifiedWriteObserver,
        previousSnapshot?.writeObserver ?: currentGlobalSnapshot.get().writeObserver
    )
) {

    /**
     * These getters replace the 0 and EMPTY values given to the super constructor, so reads always
     * reflect the delegate.
     */
    override var id: Int
        get() = previousOrGlobal.id
        set(value) = reportReadonlySnapshotWrite()

    override var invalid: SnapshotIdSet
        get() = previousOrGlobal.invalid
        set(value) = reportReadonlySnapshotWrite()

    override var modified: MutableSet<StateObject>?
        get() = previousOrGlobal.modified
        set(value) = reportReadonlySnapshotWrite()

    override fun takeNestedSnapshot(readObserver: ((Any) -> Unit)?): NestedSnapshot {
        val mergedReadObserver = mergedReadObserver(readObserver, this.readObserver)
        // When not merging, the parent takes a nested snapshot with no read observer, and the
        // merged observer is passed with it to createTransparentSnapshot.
        return if (mergeParentObservers) previousOrGlobal.takeNestedSnapshot(mergedReadObserver)
        else createTransparentSnapshot(previousOrGlobal.takeNestedSnapshot(null), mergedReadObserver, true)
    }

    override fun takeMutableSnapshot(
        readObserver: ((Any) -> Unit)?,
        writeObserver: ((Any) -> Unit)?
    ): Snapshot {
        val mergedReadObserver = mergedReadObserver(readObserver, this.readObserver)
        val mergedWriteObserver = mergeWriteObservers(writeObserver, this.writeObserver)
        // When not merging, the parent still gets the write observer, but the read observer is
        // kept only on the new wrapper, which owns and later disposes the parent's snapshot.
        return if (mergeParentObservers) previousOrGlobal.takeMutableSnapshot(mergedReadObserver, mergedWriteObserver)
        else TransparentObserverSnapshot(
            previousOrGlobal.takeMutableSnapshot(null, mergedWriteObserver),
            mergedReadObserver, mergedWriteObserver, mergeParentObservers = false,
            ownsPreviousSnapshot = true
        )
    }

    override val readOnly: Boolean
        get() = previousOrGlobal.readOnly

    override fun recordModified(state: StateObject) = previousOrGlobal.recordModified(state)

    override fun nestedActivated(snapshot: NestedSnapshot) = reportReadonlySnapshotWrite()

    override fun nestedDeactivated(snapshot: NestedSnapshot) = reportReadonlySnapshotWrite()

    /**
     * With no previous snapshot nothing else is disposed, so the global snapshot is never disposed
     * here.
     */
    override fun dispose() {
        disposed = true
        if (ownsPreviousSnapshot) previousSnapshot?.dispose()
    }

    override val root: RootSnapshot
        get() = previousOrGlobal.root

    override fun closeAndReleasePinning() {
        previousOrGlobal.closeAndReleasePinning()
    }

    // Falls back to the global snapshot when there is no previous one
    private val previousOrGlobal: Snapshot
        get() = previousSnapshot ?: currentGlobalSnapshot.get()
}
