package unnamed

internal class ChildSnapshot(
    id: Int,
    invalid: SnapshotIdSet,
    readObserver: ((Any) -> Unit)?,
    writeObserver: ((Any) -> Unit)?,
    private val parent: Snapshot
) : Snapshot(id, invalid, readObserver, writeObserver) {

    // Set once the parent has been notified about this child
    private var scheduled = false

    /**
     * Registers with the parent as soon as the child exists.
     */
    init {
        parent.addChild(this)
    }

    override fun apply(): ApplyResult {
        // Changes cannot be applied into a parent that is already applied or disposed.
        if (parent.isApplied || parent.isDisposed) return ApplyResult.Failure(this)
        val modified = modified
        val id = id

        // Computed before taking the lock, then handed to mergeRecords. It stays null when nothing
        // was modified.
        val optimisticMerges = if (modified != null) optimisticMerge(parent, this, parent.invalid) else null
        synchronized(lock) {
            releaseSnapshot(this)
            if (modified != null && modified.size > 0) {
                val result = mergeRecords(parent.id, optimisticMerges, parent.invalid)
                if (result != ApplyResult.Success) return result
                var parentModified = parent.modified
                if (parentModified == null) {
                    parentModified = HashSet()
                    parent.modified = parentModified
                }
                parentModified.addAll(modified)
            } else {
                recordNoChanges()
            }

            if (parent.id < id) parent.reuse()
            // The parent takes over the child's id, write counts and local invalid set. The
            // child's id and the child's local invalid ids are cleared from the parent's invalid set.
            parent.invalid = parent.invalid.clear(id).andNot(localInvalid())
            parent.id = id
            parent.writeCount = writeCount()
            parent.localInvalid = localInvalid()
            parent.localWriteCount = localWriteCount()
        }

        isApplied = true
        notifyParent()

        return ApplyResult.Success
    }

    /**
     * The scheduled flag makes the parent hear about this child at most once, whether through
     * apply or dispose.
     */
    private fun notifyParent() {
        if (!scheduled) {
            scheduled = true
            parent.notifyChild(this)
        }
    }

    override fun dispose() {
        if (!isDisposed) {
            super.dispose()
            notifyParent()
        }
    }
}
