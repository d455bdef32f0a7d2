/*
 * Takes the result of the add-to-playlist bottom sheet and adds the chosen songs to a playlist,
 * with a progress dialog and a toast at the end. Both result entry points check the intent, claim
 * the inProgress flag and hand over to handleResultCode, which either shows a playlist picker
 * first or uses the playlist id from the intent. addFromSource then uses the SongsProvider's own
 * songs if it has any. Otherwise it loads them from LocalLibrary or, through an enqueued API
 * request, from the network. Successful adds end in notifyPlaylistUpdated and failures in
 * showErrorAndReset, which both dismiss the dialog, reset progressState and clear the flag; a
 * cancelled picker only clears the flag.
 */
package com.fennenex.player.letras.backend.bottomactionsheets

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.fennenex.player.letras.R
import com.fennenex.player.letras.activities.bottomactionsheets.AddSongsToAPlaylistBottomSheetActivity.LetrasAlbumSource
import com.fennenex.player.letras.activities.bottomactionsheets.AddSongsToAPlaylistBottomSheetActivity.LetrasArtistSource
import com.fennenex.player.letras.activities.bottomactionsheets.AddSongsToAPlaylistBottomSheetActivity.LocalAlbumSource
import com.fennenex.player.letras.activities.bottomactionsheets.AddSongsToAPlaylistBottomSheetActivity.LocalArtistSource
import com.fennenex.player.letras.activities.bottomactionsheets.AddSongsToAPlaylistBottomSheetActivity.SongSource
import com.fennenex.player.letras.activities.bottomactionsheets.AddSongsToAPlaylistBottomSheetActivity.SongsSource
import com.fennenex.player.letras.backend.PlaylistController
import com.fennenex.player.letras.backend.api.LetrasApi
import com.fennenex.player.letras.backend.api.LocalizedApi
import com.fennenex.player.letras.backend.api.protobuf.album.Album
import com.fennenex.player.letras.backend.api.protobuf.artist.Artist
import com.fennenex.player.letras.backend.models.Playlist
import com.fennenex.player.letras.backend.models.media.BaseSong
import com.fennenex.player.letras.backend.models.media.Media
import com.fennenex.player.letras.backend.retrofit.RetrofitError
import com.fennenex.player.letras.fragments.playlist.PlaylistPickerFragment
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.LetrasArtist
import unnamed.ArtistDiscography
import unnamed.LocalLibrary
import unnamed.LocalArtist
import unnamed.LocalAlbum
import unnamed.SearchableItem
import unnamed.ProgressSpinnerDialog
import unnamed.ResponseCallback
import unnamed.SongInfo
import unnamed.Snackbar2.Toaster

/**
 * Holds the state of the single add that may run at once: the progress dialog, its stage and the
 * busy flag. The same instance has to receive every result for the flag to block overlapping adds.
 */
class AddSongsToAPlaylistDefaultCallbackActions {

    /**
     * Set by showAddingDialog and cleared by dismissDialog. While it is null, the stage methods
     * change only progressState and update no dialog.
     */
    private var progressDialog: ProgressSpinnerDialog? = null
    /**
     * Current stage of the progress dialog. The stage methods check it so that each subtitle and
     * mode change is applied once per stage.
     */
    private var progressState: ProgressState = ProgressState.NONE
    private val inProgress = AtomicBoolean(false)

    /**
     * A cancelled result or a missing intent is ignored before the busy flag is touched, so
     * neither can block later adds.
     */
    fun onActivityResult(activity: AppCompatActivity, resultCode: Int, data: Intent?, listener: SongsProvider) {
        if (resultCode == Activity.RESULT_CANCELED) {
            return
        }
        val receivedData = data ?: return

        val sourceType = receivedData.getSerializableExtra("rdk_songs_source") as SongsSource?
        val playlistId = receivedData.getLongExtra("rdk_playlist_id", -1)
        val playlistName = receivedData.getStringExtra("rdk_playlist_title")
        // Only one add runs at a time. A result that arrives while the flag is set is dropped. The
        // flag is cleared by notifyPlaylistUpdated, showErrorAndReset, or a cancelled picker.
        if (!inProgress.compareAndSet(false, true)) {
            return
        }
        handleResultCode(activity, playlistName, playlistId, resultCode, sourceType, listener)
    }

    /**
     * Same flow as onActivityResult, but the result must belong to the given media. A result for
     * some other item is dropped without claiming the flag.
     */
    fun onMediaActivityResult(activity: AppCompatActivity,
                              resultCode: Int,
                              data: Intent?,
                              media: Media?,
                              listener: SongsProvider) {
        if (resultCode == Activity.RESULT_CANCELED) {
            return
        }

        val receivedData = data ?: return

        if (media == null) {
            return
        }
        val songsSource = receivedData.getSerializableExtra("rdk_songs_source") as SongsSource?
        if (songsSource?.source != media.source || songsSource?.sourceId != (media as? SearchableItem)?.searchableId) {
            return
        }

        // The source kind must agree with the media's type, e.g. a LocalAlbumSource needs a
        // LocalAlbum; a mismatch drops the result. Source kinds not listed here pass without a
        // check.
        when (songsSource) {
            is SongSource -> {
                if (media !is BaseSong) {
                    return
                }
            }
            is LocalArtistSource -> {
                if (media !is LocalArtist) {
                    return
                }
            }
            is LetrasArtistSource -> {
                if (media !is LetrasArtist) {
                    return
                }
            }
            is LocalAlbumSource -> {
                if (media !is LocalAlbum) {
                    return
                }
            }
            is LetrasAlbumSource -> {
                if (media !is ArtistDiscography) {
                    return
                }
            }
        }

        val playlistId = receivedData.getLongExtra("rdk_playlist_id", -1)
        val playlistName = receivedData.getStringExtra("rdk_playlist_title")
        if (!inProgress.compareAndSet(false, true)) {
            return
        }
        handleResultCode(activity, playlistName, playlistId, resultCode, songsSource, listener)
    }

    /**
     * Chooses the path by the result code, passed in as requestCode. 100 has the user pick a
     * playlist first, and 101 uses the id from the intent, which must not be -1. Any other code,
     * or 101 without an id, throws.
     */
    private fun handleResultCode(activity: AppCompatActivity,
                                 playlistName: String?,
                                 playlistId: Long,
                                 requestCode: Int,
                                 songsSource: SongsSource?,
                                 listener: SongsProvider) {
        when (requestCode) {
            100 -> {
                fetchPlaylistAndAdd(
                    activity,
                    songsSource,
                    listener
                )
            }
            101 -> {
                if (playlistId != -1L) {
                    addFromSource(
                        activity = activity,
                        source = songsSource,
                        playlistId = playlistId,
                        playlistName = playlistName,
                        listener = listener
                    )
                } else {
                    throw RuntimeException("No playlist to add the songs")
                }
            }
            else -> throw RuntimeException("Result code ($requestCode) not supported")
        }
    }

    /**
     * Shows the progress dialog in its fetching stage, then gets the songs. Local artists and
     * albums are read directly from LocalLibrary. Letras artists and albums are requested through
     * the API, and their callbacks finish the add. A SongSource can only be served by the
     * provider, so reaching it here ends in an error, as does a null or unlisted source.
     */
    private fun addFromSource(activity: AppCompatActivity,
                              source: SongsSource?,
                              playlistId: Long,
                              playlistName: String?,
                              listener: SongsProvider) {
        // The songs may be fetched asynchronously, so the activity is only held weakly
        val weakReference = WeakReference(activity)
        val appContext = activity.applicationContext
        val controller = PlaylistController(appContext)
        showAddingDialog(activity)
        onFetchingStarted(appContext)
        // First check if the listener has the songs already to add
        if (tryAddFromProvider(activity, playlistId, playlistName, controller, listener)) {
            return
        }
        // Else fetch songs from source and start adding
        when (source) {
            is SongSource -> showErrorAndReset(appContext)
            is LocalArtistSource -> {
                // The artist is looked up by the string form of its id. A null result resets with
                // an error.
                val artist = LocalLibrary.getArtist(source.androidId.toString())
                artist?.let {
                    addSongsToPlaylist(
                        activity,
                        controller,
                        playlistId,
                        playlistName,
                        it.songs
                    )
                } ?: showErrorAndReset(appContext)
            }
            is LetrasArtistSource -> {
                // The callback keeps only the weak reference and the application context, so the
                // pending request does not hold the activity.
                LocalizedApi.getInstanceAsync(appContext) {
                    it.getArtist(source.dns).enqueue(
                        ArtistSongsCallback(
                            weakReference,
                            this,
                            appContext,
                            controller,
                            playlistId,
                            playlistName
                        )
                    )
                }
            }
            is LocalAlbumSource -> {
                val album = LocalLibrary.getAlbum(source.androidId.toString())
                album?.let {
                    addSongsToPlaylist(
                        activity,
                        controller,
                        playlistId,
                        playlistName,
                        it.allSongs
                    )
                } ?: showErrorAndReset(appContext)
            }
            is LetrasAlbumSource -> {
                // Letras albums are requested by both dns and url.
                LetrasApi.getInstanceAsync(appContext) {
                    it.getAlbum(source.dns, source.url).enqueue(
                        AlbumSongsCallback(
                            weakReference,
                            this,
                            appContext,
                            controller,
                            playlistId,
                            playlistName
                        )
                    )
                }
            }
            else -> {
                showErrorAndReset(appContext)
            }
        }
    }

    /**
     * Used for result code 100. The picked playlist supplies the id and title that addFromSource
     * needs.
     */
    private fun fetchPlaylistAndAdd(
        activity: AppCompatActivity,
        source: SongsSource?,
        listener: SongsProvider) {
        // The playlist is picked asynchronously, so the activity is only held weakly
        val weakReference = WeakReference(activity)
        val appContext = activity.applicationContext
        // A null playlist means the picker was cancelled, and only the flag is cleared.
        showPlaylistPicker(activity) { playlist ->
            if (playlist == null) {
                inProgress.set(false)
            }
            playlist?.let {
                // If the activity is gone by the time a playlist is chosen, the add ends with an
                // error instead of showing a dialog.
                val currentActivity = weakReference.get()
                if (currentActivity == null) {
                    showErrorAndReset(appContext)
                } else {
                    addFromSource(
                        activity = currentActivity,
                        source = source,
                        playlistId = it.dbId,
                        playlistName = it.title,
                        listener = listener
                    )
                }
            }
        }
    }

    // Adds the songs of the SongsProvider right away, if it has any
    private fun tryAddFromProvider(activity: AppCompatActivity,
                                   playlistId: Long,
                                   playlistTitle: String?,
                                   controller: PlaylistController,
                                   listener: SongsProvider): Boolean {
        val songs = listener.songs
        // A null or empty list returns false, so that addFromSource falls back to the source.
        return if (songs.isNullOrEmpty()) {
            false
        } else {
            addSongsToPlaylist(activity, controller, playlistId, playlistTitle, songs)
            true
        }
    }

    /**
     * Hands the songs to PlaylistController with two callbacks: one reports progress as current
     * and max counts, and the other signals completion. Completion is posted to the main looper,
     * so notifyPlaylistUpdated shows its toast and dismisses the dialog on the main thread.
     */
    private fun addSongsToPlaylist(activity: AppCompatActivity,
                                   controller: PlaylistController,
                                   playlistId: Long,
                                   playlistName: String?,
                                   songs: List<BaseSong>) {
        val appContext = activity.applicationContext
        controller.addSongs(
            playlistId,
            playlistName,
            songs,
            { current, max, _ ->
                updatePersisting(appContext, current, max)
            }
        ) {
            Handler(Looper.getMainLooper()).post { notifyPlaylistUpdated(appContext) }
        }
    }

    /**
     * The picker's dismiss listener turns both a cancel and a chosen playlist into one nullable
     * Playlist for the callback.
     */
    private fun showPlaylistPicker(activity: AppCompatActivity, callback: (Playlist?) -> Unit) {
        val dialog = PlaylistPickerFragment.newInstance()
        dialog.setDismissListener(PlaylistPickerListener(callback))
        dialog.show(activity)
    }

    /**
     * The dialog is stored so that later stage updates and dismissDialog can reach it.
     */
    private fun showAddingDialog(activity: AppCompatActivity) {
        val resources = activity.resources
        val dialog = ProgressSpinnerDialog.newInstance(
            resources.getString(R.string.popup_adding_to_playlist_title),
            resources.getString(R.string.popup_adding_to_playlist_subtitle),
            2
        )
        dialog.show(activity)
        progressDialog = dialog
    }

    /**
     * Also resets progressState to NONE, so the next add goes through every stage again.
     */
    private fun dismissDialog() {
        progressDialog?.dismiss()
        progressDialog = null
        progressState = ProgressState.NONE
    }

    /**
     * Switches the dialog to indeterminate mode on a 0 of 100 scale. The state check keeps a
     * repeated call from resetting it.
     */
    private fun onFetchingStarted(context: Context) {
        if (progressState != ProgressState.FETCHING) {
            progressState = ProgressState.FETCHING
            progressDialog?.apply {
                setDeterminate(false)
                setProgress(0)
                setMax(100)
                setSubtitle(context.getString(R.string.popup_adding_to_playlist_subtitle_fetching_songs))
            }
        }
    }

    /**
     * Runs for each progress report. The first report switches the subtitle and makes the bar
     * determinate. Every report sets max and current, e.g. current 3 and max 12 shows a bar a
     * quarter full.
     */
    private fun updatePersisting(context: Context,
                                 current: Int,
                                 max: Int) {
        progressDialog?.apply {
            if (progressState != ProgressState.PERSISTING) {
                progressState = ProgressState.PERSISTING
                setSubtitle(context.getString(R.string.popup_adding_to_playlist_subtitle_persisting_songs))
                setDeterminate(true)
            }
            setMax(max)
            setProgress(current)
        }
    }

    /**
     * Shows the persisted subtitle once. notifyPlaylistUpdated dismisses the dialog right after
     * this call.
     */
    private fun onSongsPersisted(context: Context) {
        if (progressState != ProgressState.DONE) {
            progressState = ProgressState.DONE
            progressDialog?.apply {
                setSubtitle(context.getString(R.string.popup_adding_to_playlist_subtitle_songs_persisted))
                setDeterminate(true)
            }
        }
    }

    /**
     * End of a successful add: shows the toast, dismisses and resets the dialog, and clears the
     * busy flag last.
     */
    private fun notifyPlaylistUpdated(context: Context) {
        onSongsPersisted(context)
        Toaster.from(context).show(context.getString(R.string.playlist_updated))
        dismissDialog()
        inProgress.set(false)
    }

    /**
     * End of every failed fetch. It performs the same reset as notifyPlaylistUpdated, but shows an
     * error toast.
     */
    private fun showErrorAndReset(context: Context) {
        Toaster.from(context).show(context.getString(R.string.error_updating_playlists))
        dismissDialog()
        inProgress.set(false)
    }

    /**
     * Stages run in order NONE, FETCHING, PERSISTING, DONE, and dismissDialog returns to NONE.
     */
    enum class ProgressState {
        NONE, FETCHING, PERSISTING, DONE
    }

    /**
     * Lets the caller supply songs it already holds. A null or empty list makes addFromSource
     * fetch them from the source.
     */
    interface SongsProvider {
        val songs: List<BaseSong>?
    }

    companion object

    /**
     * Completes a Letras artist request. An error, a lost activity or a missing songs list resets
     * with an error; otherwise each song is wrapped in SongInfo and added.
     */
    private class ArtistSongsCallback(private val reference: WeakReference<AppCompatActivity>,
                                      private val actions: AddSongsToAPlaylistDefaultCallbackActions,
                                      private val appContext: Context,
                                      private val controller: PlaylistController,
                                      private val playlistId: Long,
                                      private val playlistName: String?) : ResponseCallback<Artist>() {

        override fun onError(error: RetrofitError, code: Int) {
            actions.showErrorAndReset(appContext)
        }

        override fun onSuccess(artist: Artist) {
            val activity = reference.get()
            if (activity == null) {
                actions.showErrorAndReset(appContext)
                return
            }
            val songs = artist?.songsList?.map { SongInfo(it) }
            if (songs == null) {
                actions.showErrorAndReset(appContext)
                return
            }
            actions.addSongsToPlaylist(activity, controller, playlistId, playlistName, songs)
        }
    }

    /**
     * Completes a Letras album request by flattening every disc's songs into one list in disc
     * order. For example, discs of 3 and 2 songs give 5 songs, starting with the first disc's
     * songs.
     */
    private class AlbumSongsCallback(private val reference: WeakReference<AppCompatActivity>,
                              private val actions: AddSongsToAPlaylistDefaultCallbackActions,
                              private val appContext: Context,
                              private val controller: PlaylistController,
                              private val playlistId: Long,
                              private val playlistName: String?) : ResponseCallback<Album>() {

        override fun onError(error: RetrofitError, code: Int) {
            actions.showErrorAndReset(appContext)
        }

        override fun onSuccess(album: Album) {
            val activity = reference.get()
            if (activity == null) {
                actions.showErrorAndReset(appContext)
                return
            }
            val songs = album?.discsList?.let { discs ->
                val songs = ArrayList<SongInfo>()
                discs.forEach { disc ->
                    val albumSongs = disc.songsList
                    albumSongs.map { SongInfo(it) }.also { songs.addAll(it) }
                }
                songs
            }

            if (songs == null) {
                actions.showErrorAndReset(appContext)
                return
            }
            actions.addSongsToPlaylist(activity, controller, playlistId, playlistName, songs)
        }
    }

    /**
     * Adapts the picker's listener to the nullable callback: a cancel gives null, and a created
     * playlist is passed on.
     */
    private class PlaylistPickerListener(private val callback: (Playlist?) -> Unit): PlaylistPickerFragment.PlaylistCreationListener {
        override fun onCancel() {
            callback(null)
        }

        override fun onPlaylistCreated(playlist: Playlist) {
            callback(playlist)
        }
    }
}
