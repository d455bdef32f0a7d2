/*
 * Storage contract for CachedImage records: insert returning a Long, update, delete, path lookup
 * and per-image sizing.
 */
package unnamed

interface ImageStore{
    fun insert(cachedImage: CachedImage): Long
    fun update(cachedImage: CachedImage)
    /**
     * Takes the limit in bytes; which images are chosen is left to implementers.
     */
    fun findEvictionCandidates(storageLimitBytes: Long): List<CachedImage>
    fun sizeOf(image: CachedImage): Long
    fun delete(image: CachedImage)
    fun deleteAll(images: List<CachedImage>)
    fun findByPath(path: String): CachedImage?
}
