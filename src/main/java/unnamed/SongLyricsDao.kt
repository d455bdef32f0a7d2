/*
 * Stored song lyrics are found, inserted and deleted by dns and url together.
 */
package unnamed

interface SongLyricsDao {
    fun deleteByDnsAndUrl(dns: String?, url: String?)

    fun insert(songLyrics: SongLyrics)

    fun findByDnsAndUrl(dns: String?, url: String?): SongLyricsWithDetails?
}
