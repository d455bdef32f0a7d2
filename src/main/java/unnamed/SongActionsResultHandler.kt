/*
 * Routes a song sheet's result from a fragment to the shared SongActionResultHandler, run against
 * the fragment's host activity. The fragment serves as the playlist action source when it
 * implements PlaylistActionSource, and a local-song delete is passed on to the given Listener.
 */
package unnamed

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon
import com.fennenex.player.letras.backend.models.media.BaseSong
import com.fennenex.player.letras.backend.models.media.local.LocalSong

/**
 * A library page's song sheet result (see [SongActionResultHandler]); the sheet's "delete" goes to
 * the page's [Listener], which deletes the local song.
 */
class SongActionsResultHandler {

    fun interface Listener {
        fun onPlaySong(song: LocalSong)
    }

    fun handleResult(
        fragment: Fragment,
        resultCode: Int,
        data: Intent?,
        song: BaseSong?,
        source: AnalyticsMgrCommon.LyricsSourceAction,
        requestCode: Int,
        listener: Listener
    ) {
        // A fragment not attached to an AppCompatActivity drops the result unhandled.
        val activity = fragment.activity as? AppCompatActivity ?: return
        SongActionResultHandler().handleResult(activity, resultCode, data, song, source, requestCode,
            object : SongActionResultHandler.Callback {
                override fun getPlaylistActionSource(): PlaylistActionSource? = fragment as? PlaylistActionSource

                // The delete reaches the page through the listener's single method, onPlaySong.
                override fun onDeleteLocalSong(song: LocalSong) = listener.onPlaySong(song)
            })
    }
}
