package unnamed

import android.os.Build

/**
 * One song play ("hit"), a row of song_hits in letras_hits.sqlite, kept until the server accepts it.
 */
data class SongHit(
    var id: Long? = null,
    val songId: Int,
    val hittedAt: String,
    val artistId: Int,
    val genreId: Int?,
    val playlistRef: Int?,
    val latitude: Float?,
    val longitude: Float?,
    val deviceRef: String?,
    val sourceHitRef: Int?,
    val platform: String = "android",
    val platformOs: String = "android",
    val platformVersion: String = Build.VERSION.RELEASE ?: ""
)
