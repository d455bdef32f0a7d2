/*
 * Opens lyrics playback from either a URL or an id. Each public entry point builds a BaseSong and
 * passes it, with its flags, to launchLyrics. The URL path yields a LetrasSong from the first two
 * path segments, and the id path yields a YoutubeMedia. launchLyrics then builds a song
 * PlayerLoadTask and hands it to PlayerStarter. By default the flags open the lyrics screen,
 * autoplay and persist, with translation off.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon
import com.fennenex.player.letras.backend.models.media.BaseSong

fun openLyricsByUrl(context: Context, url: String, sourceAction: AnalyticsMgrCommon.LyricsSourceAction?, openLyricsActivity: Boolean = true, autoPlay: Boolean = true, persist: Boolean = true, translation: Boolean = false) {
    val uri = Uri.parse(url)
    val pathSegments = uri.pathSegments
    val artistSlug = pathSegments.firstPathSegment
    val songSlug = pathSegments.secondPathSegment
    // A URL with fewer than two path segments, or with an empty one, is dropped silently; for
    // example, path /artist/song gives artistSlug artist and songSlug song, while /artist alone
    // returns here.
    if (TextUtils.isEmpty(artistSlug) || TextUtils.isEmpty(songSlug)) {
        return
    }
    val song = LetrasSong()
    song.artistSlug = artistSlug
    song.songSlug = songSlug
    launchLyrics(context, song, sourceAction, openLyricsActivity, autoPlay, persist, translation)
}

fun openLyricsById(context: Context, id: String, sourceAction: AnalyticsMgrCommon.LyricsSourceAction?, openLyricsActivity: Boolean = true, autoPlay: Boolean = true, persist: Boolean = true, translation: Boolean = false) {
    launchLyrics(context, YoutubeMedia(id), sourceAction, openLyricsActivity, autoPlay, persist, translation)
}

private fun launchLyrics(context: Context, song: BaseSong, sourceAction: AnalyticsMgrCommon.LyricsSourceAction?, openLyricsActivity: Boolean, autoPlay: Boolean, persist: Boolean, translation: Boolean) {
    PlayerStarter.start(
        context,
        PlayerLoadTask.TaskBuilder(PlayerLoadTask.TaskBuilder.TaskType.SongType(song)).setOpenLyricsActivity(openLyricsActivity).setAutoPlay(autoPlay)
            .setPersist(persist).setSourceAction(sourceAction).setTranslation(translation).build(context)
    )
}

private val List<String>.firstPathSegment: String?
    get() {
        return firstOrNull()
    }

private val List<String>.secondPathSegment: String?
    get() {
        return if (size > 1) get(1) else null
    }
