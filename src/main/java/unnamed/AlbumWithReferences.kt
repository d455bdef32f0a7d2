package unnamed

/**
 * An album reference (info) with its image (lessons) and thumb (exercises) rows.
 */
class AlbumWithReferences {
    var info: LetrasAlbumReferences? = null
    var lessons: List<CachedImage> = emptyList()
    var exercises: List<CachedImage> = emptyList()
}
