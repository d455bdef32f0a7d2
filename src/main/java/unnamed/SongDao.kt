/*
 * Data-access contract for stored songs. It inserts, deletes and updates single SongEntity rows
 * and lists them all or by source. It looks songs up by source id, by source with dns and url, or
 * by song and artist name, and only the name lookups may return null. It also counts songs per
 * artist source, lists GenreHitCount rows and updates a song's timestamp.
 */
package unnamed

import com.fennenex.player.letras.backend.models.media.Media

interface SongDao {

    fun insert(song: SongEntity)

    fun delete(song: SongEntity)

    fun update(song: SongEntity)

    fun getAll(): List<SongEntity>

    fun getStatusByDnsUrl(source: Media.Source, dns: String, url: String): SongWithLyrics

    fun getSourceStatus(source: Media.Source, sourceId: String): SongWithLyrics

    fun findStatusBySourceId(source: Media.Source, sourceId: String): SongEntity

    fun findBySongAndArtist(songName: String, artistName: String?): SongEntity?

    fun findBySourceId(source: Media.Source, sourceId: String): SongEntity

    fun findBySourceSongArtist(source: Media.Source, songName: String, artistName: String?): SongEntity?

    fun getAllBySource(source: Media.Source): List<SongEntity>

    fun countByArtistSource(artistSource: Media.Source, artistSourceId: String): Int

    fun getAllFlags(): List<GenreHitCount>

    fun updateTimestamp(source: Media.Source, sourceId: String, timestamp: Long)

    fun getAllBySourceDnsUrl(source: Media.Source, dns: String, url: String): List<SongEntity>
}
