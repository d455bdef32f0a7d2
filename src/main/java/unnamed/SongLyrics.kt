package unnamed

/**
 * A row of the song_lyrics table: a song's Letras data kept for offline use.
 */
data class SongLyrics(
    val id: Int,
    val dns: String,
    val url: String,
    val artistId: Int?,
    val artistName: String,
    val genreId: Int?,
    val genreSlug: String?,
    val isCopyrightStrike: Boolean,
    val youtubeId: String?,
    val lastAccessed: Long,
    val lastModified: Long,
    val icmSectionId: Int?,
    val icmSectionThumb: String?,
    val icmSectionLanguage: String?,
    val romanizationId: Int?,
    val romanizationName: String?,
    val romanizationLyrics: String?,
    val isMeaningEn: Boolean,
    val isMeaningEs: Boolean,
    val isMeaningPt: Boolean
)
