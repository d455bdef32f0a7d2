package unnamed

/**
 * Provides a [SourceSnapshot].
 */
interface SnapshotSource : Source {
    /**
     * Adds snapshot access to a Source.
     */
    fun getSnapshot(): SourceSnapshot
}
