package unnamed

import com.fennenex.player.letras.backend.models.media.Media

interface AlbumReferenceDao {
    fun findBySourceAndId(source: Media.Source, sourceId: String?): AlbumReference?

    fun findAllBySource(source: Media.Source): List<AlbumWithReferences>

    fun findAlbumWithReferences(source: Media.Source, sourceId: String?): AlbumWithReferences?

    fun insertAndReturnId(old: AlbumReference): Long

    fun updateAndCountRows(old: AlbumReference): Int
}
