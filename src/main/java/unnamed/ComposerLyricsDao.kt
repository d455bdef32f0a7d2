/*
 * Storage contract for SongComposer records, looked up by a composer and lyrics id pair.
 */
package unnamed

interface ComposerLyricsDao {
    fun save(songComposerLyrics: SongComposer)

    fun find(composerId: Int, songLyricsId: Int): SongComposer?

    fun delete(songComposerLyrics: SongComposer)
}
