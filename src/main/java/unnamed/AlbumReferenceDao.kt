/*
 * Reads album references by source and source id, either alone or with their image rows, and
 * writes them back, returning a new row id or an updated-row count.
 */
package unnamed

import com.fennenex.player.letras.backend.models.media.Media

interface AlbumReferenceDao {
    fun findBySourceAndId(source: Media.Source, sourceId: String?): LetrasAlbumReferences?

    fun findAllBySource(source: Media.Source): List<AlbumWithReferences>

    fun findAlbumWithReferences(source: Media.Source, sourceId: String?): AlbumWithReferences?

    fun insertAndReturnId(old: LetrasAlbumReferences): Long

    fun updateAndCountRows(old: LetrasAlbumReferences): Int
}
