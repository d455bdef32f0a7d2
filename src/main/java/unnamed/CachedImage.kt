package unnamed

/**
 * A row of the images table: an image file saved under path, with where it came from.
 */
data class CachedImage(
    val path: String,
    val url: String?,
    val thumbUrl: String?,
    val height: Int?,
    val width: Int?,
    val size: Long?,
    val color: Int?,
    val lastAccessed: Long,
    val lastModified: Long,
    val remoteId: Int?
)
