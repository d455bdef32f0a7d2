package unnamed

import com.fennenex.player.letras.backend.models.media.Media

/**
 * A row of the songs table, keyed by source and source id.
 */
data class SongEntity(
    var source: Media.Source,
    var sourceId: String,
    var artistSourceId: String?,
    var artistName: String?,
    var albumSourceId: String?,
    var letrasDns: String?,
    var letrasUrl: String?,
    var name: String?,
    var instrumental: Boolean,
    var hits: Long,
    var youTubeId: String?,
    var lastAccessed: Long,
    var lastModified: Long,
    var packageName: String?
)
