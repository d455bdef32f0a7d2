/*
 * Cached image record: local path, source and thumbnail URLs, dimensions, size, color and
 * access/modification times.
 */
package unnamed

data class CachedImage(
    var path: String,

    var url: String?,

    var thumbUrl: String?,

    var height: Int?,

    var width: Int?,

    var size: Long?,

    var color: Int?,

    var lastAccessed: Long,

    var lastModified: Long,

    var letrasId: Int?

)
