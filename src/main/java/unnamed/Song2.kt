/*
 * A plain song record identified by source and sourceId, with mutable lyrics location, hit count,
 * YouTube id and timestamps. Mutating a var field changes equals and hashCode, so instances must
 * not be mutated while stored in hashed collections.
 */
package unnamed

import com.fennenex.player.letras.backend.models.media.Media

data class Songs(
        val source: Media.Source,
        val sourceId: String,
        val artistSourceId: String?,
        val artistName: String?,
        val albumSourceId: String?,
        var letrasDns: String?,
        var letrasUrl: String?,
        val name: String?,
        var instrumental: Boolean,
        var hits: Long,
        var youTubeId: String?,
        var lastAccessed: Long,
        var lastModified: Long,
        val packageName: String?
)
