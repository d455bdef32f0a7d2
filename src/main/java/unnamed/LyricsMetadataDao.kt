/*
 * Declares lyrics row storage: insert one row, or delete all rows of one song's lyrics.
 */
package unnamed

interface LyricsMetadataDao {
    fun insert(lyrics: LyricsEntity): Long

    fun deleteSongLyrics(songLyricsId: Int)
}
