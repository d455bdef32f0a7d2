package unnamed

/**
 * Read-only view of a playlist and its upcoming and selected entries.
 */
interface PlaylistSource {
    fun getSongs(): List<PlaylistEntry>
    fun getUpcomingSongs(): List<PlaylistEntry>
    /**
     * A set, so each entry counts as selected at most once.
     */
    fun getSelectedSongs(): Set<PlaylistEntry>
}
