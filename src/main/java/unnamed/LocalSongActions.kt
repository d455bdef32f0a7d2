package unnamed

import android.content.Intent
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.fennenex.player.letras.activities.bottomactionsheets.AddSongsToAPlaylistBottomSheetActivity
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon
import com.fennenex.player.letras.backend.models.media.BaseSong
import com.fennenex.player.letras.backend.models.media.local.LocalSong

/**
 * Carries out a local song's action-sheet result for a fragment: "add to a playlist" (102) opens
 * the playlist sheet through the fragment's launcher, "delete" (107) removes the song from the
 * device, every other code goes to [SongActionResultHandler].
 */
class LocalSongActions {

    interface Callbacks {
        fun getPlaylistActionSource(): PlaylistActionSource

        /** The song the action was carried out on (after a delete was requested). */
        fun onSongSelected(song: LocalSong)
    }

    fun handleActivityResult(
        baseFragment: Fragment,
        resultCode: Int,
        data: Intent?,
        origin: BaseSong?,
        lyricsSourceAction: AnalyticsMgrCommon.LyricsSourceAction,
        addSongActivityLauncher: ActivityResultLauncher<Intent>,
        callbacks: Callbacks
    ) {
        val song = origin ?: return
        val activity = baseFragment.activity as? AppCompatActivity ?: return
        if (resultCode == ADD_TO_PLAYLIST) {
            addSongActivityLauncher.launch(AddSongsToAPlaylistBottomSheetActivity.createSongIntent(activity, song))
            return
        }
        SongActionResultHandler().handleResult(activity, resultCode, data, song, lyricsSourceAction, 0,
            object : SongActionResultHandler.Callback {
                override fun getPlaylistActionSource(): PlaylistActionSource = callbacks.getPlaylistActionSource()

                override fun onDeleteLocalSong(song: LocalSong) {
                    deleteSong(baseFragment, song)
                    callbacks.onSongSelected(song)
                }
            })
    }

    /** Android 11+ asks the user through the system's delete request; older ones delete the file. */
    private fun deleteSong(fragment: Fragment, song: LocalSong) {
        val resolver = fragment.context?.contentResolver ?: return
        val deleter = LocalSongDeleter()
        val androidId = song.androidId
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && androidId != null) {
            fragment.startIntentSenderForResult(
                deleter.createDeleteRequest(resolver, androidId.toInt()).intentSender, 0, null, 0, 0, 0, null
            )
        } else {
            deleter.deleteFileDirectly(resolver, song)
        }
    }

    private companion object {
        const val ADD_TO_PLAYLIST = 102
    }
}
