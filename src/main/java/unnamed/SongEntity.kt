package unnamed

import com.fennenex.player.letras.backend.models.media.Media

/**
 * A row of the songs table, keyed by source and source id.
 */
data class SongEntity(
    val source: Media.Source,
    val sourceId: String,
    val artistSourceId: String?,
    val artistName: String?,
    val albumSourceId: String?,
    val letrasDns: String?,
    val letrasUrl: String?,
    val name: String?,
    val instrumental: Boolean,
    val hits: Long,
    val youTubeId: String?,
    val lastAccessed: Long,
    val lastModified: Long,
    val packageName: String?
)
