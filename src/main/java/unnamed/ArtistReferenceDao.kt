/*
 * Declares the queries on stored artist references, each keyed by source and source id.
 * ArtistRepository asks findBySourceAndId whether a row exists, then calls update or insert.
 */
package unnamed

import com.fennenex.player.letras.backend.models.media.Media

interface ArtistReferenceDao {
    fun findBySourceAndId(source: Media.Source, sourceId: String?): ArtistReference?

    fun findAllBySource(source: Media.Source): List<DetailedArtistReference>

    fun findDetailedBySourceAndId(source: Media.Source, sourceId: String?): DetailedArtistReference?

    fun deleteBySourceAndId(source: Media.Source, sourceId: String?): Int

    fun findByKey(source: Media.Source, id: String?, name: String?, letrasDns: String?): DetailedArtistReference?

    fun update(artistReference: ArtistReference)

    fun insert(artistReference: ArtistReference)
}
