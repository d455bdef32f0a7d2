package unnamed

/**
 * Summed song hits of one genre.
 */
data class GenreHitCount(val hitCount: Long, val genreSlug: String?)
