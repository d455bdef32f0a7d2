package unnamed

import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.fennenex.player.letras.R
import com.fennenex.player.letras.activities.ArtistActivity
import com.fennenex.player.letras.activities.bottomactionsheets.AddSongsToAPlaylistBottomSheetActivity
import com.fennenex.player.letras.backend.ShareManager
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon
import com.fennenex.player.letras.backend.models.Playlist
import com.fennenex.player.letras.backend.models.media.Album2
import com.fennenex.player.letras.backend.player.PlayerMediaBridge
import com.fennenex.player.letras.backend.player.PlaylistLoader

/**
 * Carries out what the user picked in an album's action sheet (AlbumBottomActionSheetActivity),
 * from the result code the sheet returned: 100 listen (plays the album and opens the lyrics),
 * 101 play next, 102 add to the end of the queue, 103 add to a playlist (the playlist sheet comes
 * back with [requestCode]), 104 open the album's artist, 105 share. Other codes do nothing.
 */
class PlaylistAddLauncher {

    fun interface SourceProvider {
        fun get(): PlaylistActionSource?
    }

    fun launch(
        activity: AppCompatActivity,
        resultCode: Int,
        data: Intent?,
        album: Album2?,
        source: AnalyticsMgrCommon.LyricsSourceAction?,
        requestCode: Int,
        provider: SourceProvider
    ) {
        album ?: return
        val facade = PlayerMediaBridge.getInstance().getPlayerFacade()
        // A catalogue album of a list (the most popular albums, an artist's albums) carries only its
        // song count, so its songs are loaded by its artist and album slugs.
        val remote = (album as? ArtistDiscography)?.takeIf { it.allSongs.isEmpty() }
        when (resultCode) {
            100 -> {
                val type = remote?.let { PlayerLoadTask.TaskBuilder.TaskType.ArtistAlbumsType(it.artistSlug!!, it.discographySlug!!) }
                    ?: PlayerLoadTask.TaskBuilder.TaskType.PlaylistType(Playlist(album, activity))
                val task = PlayerLoadTask.TaskBuilder(type)
                    .setAutoPlay(true)
                    .setOpenLyricsActivity(true)
                    .setSourceAction(source)
                    .build(activity)
                PlayerStarter.start(activity, task)
            }
            101 -> facade?.let {
                withPlaylist(activity, album, remote) { playlist ->
                    it.playPlaylistNext(playlist, false)
                    Snackbar2.Toaster.from(activity).show(activity.getString(R.string.album_added_to_the_queue))
                }
            }
            102 -> facade?.let {
                withPlaylist(activity, album, remote) { playlist ->
                    it.enqueuePlaylist(playlist, false)
                    Snackbar2.Toaster.from(activity).show(activity.getString(R.string.album_added_to_the_queue))
                }
            }
            103 -> when (val opener = provider.get()) {
                is Fragment -> AddSongsToAPlaylistBottomSheetActivity.startAlbumFromFragment(opener, album, requestCode)
                else -> AddSongsToAPlaylistBottomSheetActivity.startAlbumFromActivity(activity, album, requestCode)
            }
            104 -> album.artists.firstOrNull()?.let { artist ->
                activity.startActivity(Intent(activity, ArtistActivity::class.java).apply {
                    putExtra("ek_artist_source", artist.source)
                    putExtra("ek_artist_source_id", artist.getSearchableId())
                    putExtra("ek_artist_name", artist.getName())
                    putExtra("ek_use_unknown_artist_name_if_needed", true)
                    putExtra("ek_source", source)
                })
            }
            105 -> ShareManager.getInstance().share(activity, album)
        }
    }

    /** Hands the album's songs on, on the main thread; a remote album that fails to load queues nothing. */
    private fun withPlaylist(activity: AppCompatActivity, album: Album2, remote: ArtistDiscography?, action: (Playlist) -> Unit) {
        remote ?: return action(Playlist(album, activity))
        val task = PlaylistLoader().createAlbumTask(activity, remote.artistSlug!!, remote.discographySlug!!)
        // The task blocks while the album loads, so it runs on its own thread.
        Thread {
            (task.run() as? PlaylistLoader.TaskResult.PlaylistResult)?.let { Handler(Looper.getMainLooper()).post { action(it.playlist) } }
        }.start()
    }
}
