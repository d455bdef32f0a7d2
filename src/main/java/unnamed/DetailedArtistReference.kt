package unnamed

/**
 * An artist reference with its head and thumb images.
 */
class DetailedArtistReference {
    var artistReference: ArtistReference? = null
    var headImages: List<CachedImage> = emptyList()
    var thumbImages: List<CachedImage> = emptyList()
}
