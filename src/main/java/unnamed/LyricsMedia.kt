package unnamed

import com.fennenex.player.letras.backend.utils.OtherPlayer
import com.fennenex.player.letras.activities.search.SearchableSource
import com.fennenex.player.letras.backend.models.media.BaseSong
import com.fennenex.player.letras.backend.models.media.Media

/**
 * A song another music app is playing, known by its name, artist and the app's package.
 */
open class LyricsMedia(name: String?, artistName: String?, val playerPackageName: String?) : BaseSong(Media.Source.OTHER_PLAYER) {
    init {
        setName(name)
        setArtistName(artistName)
    }

    /** True when the song came from the system's "Now Playing" (song recognition), not from a player app. */
    val isFromNowPlaying: Boolean
        get() = OtherPlayer.fromPackageName(playerPackageName.orEmpty()).let {
            it == OtherPlayer.NOW_PLAYING || it == OtherPlayer.NOW_PLAYING_ANDROID_12
        }

    /** Takes the lyrics site's data of the song a search matched to this one. */
    fun applyMatchedSong(song: BaseSong) = mergeFrom(song)

    /** True when no player app stands behind it: it was found through its lyrics. */
    val isLyricsBased: Boolean
        get() = playerPackageName.isNullOrEmpty()

    override fun getSearchableId(): String? {
        val name = getName()
        return if (name.isNullOrEmpty()) null else "$name - ${artistName.orEmpty()}"
    }

    override val id: String?
        get() = getSearchableId()

    override fun getSearchableSource(): SearchableSource = SearchableSource.OTHER_PLAYER
}
