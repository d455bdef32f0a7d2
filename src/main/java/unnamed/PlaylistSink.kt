/*
 * Receives batches of WorkSpec items through addSongs, and a reset signal.
 */
package unnamed

interface PlaylistSink {

    fun addSongs(songToBePlayed: Iterable<WorkSpec>)

    fun reset()

}
