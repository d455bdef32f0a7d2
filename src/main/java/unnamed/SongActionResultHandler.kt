package unnamed

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.fennenex.player.letras.activities.ArtistActivity
import com.fennenex.player.letras.activities.bottomactionsheets.AddSongsToAPlaylistBottomSheetActivity
import com.fennenex.player.letras.backend.ShareManager
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon
import com.fennenex.player.letras.backend.models.Playlist
import com.fennenex.player.letras.backend.models.media.BaseSong
import com.fennenex.player.letras.backend.models.media.Media
import com.fennenex.player.letras.backend.models.media.local.LocalSong
import com.fennenex.player.letras.backend.player.PlayerMediaBridge

/**
 * Carries out what the user picked in a song's action sheet (SongBottomActionSheetActivity), from
 * the result code the sheet returned: 100 play next, 101 add to the end of the queue, 102 add to a
 * playlist (the playlist sheet comes back with [requestCode]), 103/104 add to or remove from the
 * favourites, 105 open the artist, 107 delete the local song, 108 share. Other codes do nothing.
 */
class SongActionResultHandler {

    interface Callback {
        /** The screen that opens the playlist sheet for a result. */
        fun getPlaylistActionSource(): PlaylistActionSource?

        fun onDeleteLocalSong(song: LocalSong)
    }

    fun handleResult(
        activity: AppCompatActivity,
        resultCode: Int,
        data: Intent?,
        song: BaseSong?,
        source: AnalyticsMgrCommon.LyricsSourceAction?,
        requestCode: Int,
        callback: Callback
    ) {
        song ?: return
        val facade = PlayerMediaBridge.getInstance().getPlayerFacade()
        when (resultCode) {
            100 -> facade?.playPlaylistNext(Playlist(song), false)
            101 -> facade?.enqueueSong(song, false)
            102 -> when (val opener = callback.getPlaylistActionSource()) {
                is Fragment -> AddSongsToAPlaylistBottomSheetActivity.startSongFromFragment(opener, song, requestCode)
                else -> AddSongsToAPlaylistBottomSheetActivity.startSongFromActivity(activity, song, requestCode)
            }
            103 -> PlaylistRepository.addSongToPlaylist(song, Playlist.Type.FAVORITE).executeAsync()
            104 -> PlaylistRepository.removeSongFromPlaylist(song, Playlist.Type.FAVORITE).executeAsync()
            105 -> activity.startActivity(Intent(activity, ArtistActivity::class.java).apply {
                putExtra("ek_artist_source", song.source)
                putExtra("ek_artist_source_id", if (song.source == Media.Source.LOCAL) song.media?.searchableId else song.artistSlug)
                putExtra("ek_artist_name", song.artistName)
                putExtra("ek_use_unknown_artist_name_if_needed", true)
                putExtra("ek_source", source)
            })
            107 -> (song as? LocalSong)?.let { callback.onDeleteLocalSong(it) }
            108 -> ShareManager.getInstance().share(activity, song)
        }
    }
}
