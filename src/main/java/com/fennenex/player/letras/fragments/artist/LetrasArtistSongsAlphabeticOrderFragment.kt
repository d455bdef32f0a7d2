/*
 * Shows one artist's songs sorted by name, under a pinned alphabetic header, and lets the user
 * play or queue them. onCreate reads the artist key and analytics source from the arguments, and
 * onViewCreated binds the views. onActivityCreated then shows the loading state, attaches the
 * adapter and fetches the artist, and the fetch callback replaces the songs field and submits it
 * to the adapter. Row taps go through songActionListener, and the host screen's actions reach
 * optionsListener while this page is resumed. Sheet results return through onActivityResult by
 * request code, with pendingSong recording which row opened a sheet.
 */
package com.fennenex.player.letras.fragments.artist

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.foound.widget.AmazingListView
import com.talmeto.letrasdesignsystem.customviews.InfoView
import com.talmeto.letrasdesignsystem.customviews.LoadingView
import com.fennenex.player.letras.R
import com.fennenex.player.letras.activities.bottomactionsheets.AddSongsToAPlaylistBottomSheetActivity
import com.fennenex.player.letras.activities.bottomactionsheets.SongBottomActionSheetActivity
import com.fennenex.player.letras.backend.Settings
import com.fennenex.player.letras.backend.ShareManager
import com.fennenex.player.letras.backend.analytics.AnalyticsMgr
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon
import com.fennenex.player.letras.backend.analytics.AutoPlayAcceptanceManager
import com.fennenex.player.letras.backend.api.LocalizedApi
import com.fennenex.player.letras.backend.api.protobuf.artist.Artist
import com.fennenex.player.letras.backend.bottomactionsheets.AddSongsToAPlaylistDefaultCallbackActions
import com.fennenex.player.letras.backend.models.Playlist
import com.fennenex.player.letras.backend.models.media.Artist2
import com.fennenex.player.letras.backend.models.media.BaseSong
import com.fennenex.player.letras.backend.models.media.local.LocalSong
import com.fennenex.player.letras.backend.player.PlayerMediaBridge
import com.fennenex.player.letras.backend.player.playerloader.PlayerLoader
import com.fennenex.player.letras.backend.retrofit.RetrofitError
import com.fennenex.player.letras.enums.ShuffleMode
import com.fennenex.player.letras.enums.StopwatchTrace
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AnalyticsPage
import unnamed.ActionListener
import unnamed.ActionListenerHost
import unnamed.BasePlayerFragment
import unnamed.SongActionResultHandler
import unnamed.PlayerLoadTask
import unnamed.PlayerStarter
import unnamed.PlaylistActionSource
import unnamed.ProtoArtistItem
import unnamed.RedirectHelper
import unnamed.ResponseCallback
import unnamed.Snackbar2
import unnamed.StopwatchProvider

/**
 * Serves as its own PlaylistActionSource, which handleSongActionResult passes to
 * SongActionResultHandler.
 */
class LetrasArtistSongsAlphabeticOrderFragment: BasePlayerFragment(), PlaylistActionSource {

    /**
     * The key the artist is fetched by; it is only assigned in onCreate, so reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var artistDns: String
    private var artist: Artist2? = null
    /**
     * Starts empty and is replaced as a whole by bindArtist. The queue and play actions read
     * whatever list is here when called, so before a successful fetch they only log and return.
     */
    private var songs: ArrayList<BaseSong> = ArrayList()
    var adapter = LetrasArtistSongsAlphabeticOrderAdapter()

    private lateinit var loadingView: LoadingView
    private lateinit var infoView: InfoView

    private lateinit var amazingListView: AmazingListView
    private lateinit var pinnedView: View

    /**
     * The song whose action sheet was opened last; the handlers for request codes 1000 and 1001
     * act on it, and it stays set after they run.
     */
    private var pendingSong: BaseSong? = null

    /**
     * Comes from the bk_source argument; it is null when missing or of another type, and is passed
     * to every player task and song action result.
     */
    private var lyricsSource: AnalyticsMgrCommon.LyricsSourceAction? = null

    companion object {
        private val TAG = LetrasArtistSongsAlphabeticOrderFragment::class.java.simpleName

        /**
         * Only the key and source go into the arguments, and onCreate reads them back under the
         * same two keys.
         */
        fun newInstance(artistDns: String, lyricsSource: AnalyticsMgrCommon.LyricsSourceAction?): LetrasArtistSongsAlphabeticOrderFragment {
            return LetrasArtistSongsAlphabeticOrderFragment().also { fragment ->
                fragment.arguments = Bundle().apply {
                    putString("bk_artist_dns", artistDns)
                    putSerializable("bk_source", lyricsSource)
                }
            }
        }
    }

    /**
     * Inserts the whole list right after the current track. If there is no player facade, nothing
     * is queued and no toast appears.
     */
    private fun addAsNextToTheQueue() {
        if (songs.isEmpty()) {
            Log.w(TAG, "addAsNextToTheQueue: this artist has no songs")
            return
        }

        val playlist = Playlist(songs)

        PlayerMediaBridge.getInstance().playerFacade?.let { playerFacade ->
            playerFacade.playPlaylistNext(playlist, false)
            context?.let {
                Snackbar2.Toaster.from(it).show(getString(R.string.artist_added_to_the_queue))
            }
        }
    }

    /**
     * Same guard as addAsNextToTheQueue, but appends the list after the last queued item and shows
     * the same toast text.
     */
    private fun addToEndOfQueue() {
        if (songs.isEmpty()) {
            Log.w(TAG, "addToTheEndOfTheQueue: this artist has no songs")
            return
        }

        val playlist = Playlist(songs)

        PlayerMediaBridge.getInstance().playerFacade?.let { playerFacade ->
            playerFacade.enqueuePlaylist(playlist, false)
            context?.let {
                Snackbar2.Toaster.from(it).show(getString(R.string.artist_added_to_the_queue))
            }
        }
    }

    /**
     * Starts the list from its first song with autoplay always on, shuffle preferably disabled and
     * the lyrics screen opened. The playlist title is null if no artist has been bound yet.
     */
    private fun playAllSongs() {
        if (songs.isEmpty()) {
            Log.w(TAG, "play: this artist has no songs")
            return
        }

        context?.apply {
            StopwatchProvider.stopwatch.startTraces(StopwatchTrace.DISPLAY_LYRICS)
            val playlist = Playlist(songs)
            playlist.title = artist?.getDisplayName(this)

            val taskType = PlayerLoadTask.TaskBuilder.TaskType.PlaylistType(playlist)
            val task: PlayerLoadTask = PlayerLoadTask.TaskBuilder(taskType)
                    .setOpenLyricsActivity(true)
                    .setAutoPlay(true)
                    .setShuffleMode(ShuffleMode.PREFERABLY_DISABLED)
                    .setPersist(true)
                    .setSourceAction(lyricsSource)
                    .build(this)

            PlayerStarter.start(this, task)
            AnalyticsMgr.trackLyricsFromArtist(AnalyticsMgrCommon.LyricsFromArtistEventType.LYRICS_FROM_ARTIST_ALL_SONGS)
        } ?: Log.d(TAG, "Can't play a song with a null context")
    }

    /**
     * Plays the whole list with the tapped song as the starting source. Any song for which
     * isLetras() is false throws RuntimeException. Unlike playAllSongs, autoplay follows the
     * ARTIST_VIDEO_AUTO_PLAY setting and no shuffle mode is set.
     */
    private fun playSong(song: BaseSong) {
        context?.apply {
            if (!song.isLetras()) {
                throw RuntimeException("Song source not supported")
            }

            StopwatchProvider.stopwatch.startTraces(StopwatchTrace.DISPLAY_LYRICS)
            // Reads the setting inside a coroutine tied to the fragment's lifecycle. The task
            // therefore starts only after the setting resolves, and the launch is cancelled if the
            // fragment is destroyed first.
            lifecycleScope.launch(Dispatchers.Main) {
                val autoPlay = Settings.getOnOffSettingAsync(this@apply, Settings.OnOffSetting.ARTIST_VIDEO_AUTO_PLAY)

                // songs is read when the coroutine runs, not when the row was tapped.
                val playlist = Playlist(songs)
                val taskType = PlayerLoadTask.TaskBuilder.TaskType.PlaylistType(playlist)
                val playbackSource = PlayerLoader.PlaybackSource.SongSource(song)
                val task = PlayerLoadTask.TaskBuilder(taskType)
                        .setSource(playbackSource)
                        .setOpenLyricsActivity(true)
                        .setAutoPlay(autoPlay)
                        .setPersist(true)
                        .setSourceAction(lyricsSource)
                        .build(this@apply)

                PlayerStarter.start(this@apply, task)
                // Passes the autoplay value the built task actually holds.
                AutoPlayAcceptanceManager.beginAcceptance(task.autoPlay, AnalyticsMgrCommon.DirectLyricsSourceAction.ARTIST_SONGS)
                AnalyticsMgr.trackLyricsFromArtist(AnalyticsMgrCommon.LyricsFromArtistEventType.LYRICS_FROM_ARTIST_ALL_SONGS)
            }
        } ?: Log.d(TAG, "Can't play a song with a null context")
    }

    /**
     * Bound to the sendLyrics action; artistId is null until the fetch succeeds.
     */
    private fun openArtistPage(activity: Activity) {
        RedirectHelper.openContributionForArtist(activity, artist?.artistId, true)
    }

    /**
     * Checks the artist's own songs, not the sorted songs field. The picker's result comes back
     * with request code 1002.
     */
    private fun addToPlaylist() {
        val artist = artist
        if (artist != null && artist.songs.isNotEmpty()) {
            AddSongsToAPlaylistBottomSheetActivity.startArtistFromFragment(this, artist, 1002)
        } else {
            Log.w(TAG, "addToPlaylist: this artist has no songs")
        }
    }

    /**
     * Bound to the share action; it hands ShareManager the current artist, which is null before
     * the fetch succeeds.
     */
    private fun followArtist() {
        ShareManager.getInstance().share(context, artist)
    }

    /**
     * Receives the host screen's actions; it is registered in onResume and removed in onPause.
     */
    private val optionsListener = object : ActionListener {
        override fun addNext() {
            addAsNextToTheQueue()
        }

        override fun addToEnd() {
            addToEndOfQueue()
        }

        override fun addToPlaylist() {
            this@LetrasArtistSongsAlphabeticOrderFragment.addToPlaylist()
        }

        override fun sendLyrics() {
            activity?.let { openArtistPage(it) }
        }

        override fun play() {
            playAllSongs()
        }

        override fun share() {
            followArtist()
        }
    }

    /**
     * Runs from onActivityCreated before any fetch, so the adapter first gets an empty list that
     * bindArtist later replaces. It needs amazingListView and pinnedView, which onViewCreated
     * sets.
     */
    private fun setupList() {
        adapter.updateSongs(requireContext(), songs)
        adapter.songActionListener = songActionListener
        amazingListView.adapter = adapter
        amazingListView.setPinnedHeaderView(pinnedView)
    }

    /**
     * The list becomes INVISIBLE rather than GONE, so it keeps its layout space while the loading
     * view shows.
     */
    private fun showLoadingState() {
        infoView.hide()
        loadingView.scheduleShow()
        amazingListView.visibility = View.INVISIBLE
    }

    private fun showSongList() {
        loadingView.hideAnimated()
        amazingListView.visibility = View.VISIBLE
    }

    /**
     * A long press and the overflow button open the same action sheet.
     */
    private val songActionListener = object : LetrasArtistSongsAlphabeticOrderAdapter.SongActionListener {
        override fun onSongClick(song: BaseSong) {
            playSong(song)
        }

        override fun onSongLongClick(song: BaseSong) {
            openSongActions(song)
        }

        override fun onOverflowClick(song: BaseSong) {
            openSongActions(song)
        }
    }

    private fun bindViews(view: View) {
        loadingView = view.findViewById(R.id.loading_view)
        infoView = view.findViewById(R.id.info_view)
    }

    override fun getScreenName(): String = "ArtistSongsAlphabeticOrderFragment"

    override fun getAnalyticsScreen(): AnalyticsPage? = null

    /**
     * 1000 is the song sheet from openSongActions, 1001 is the playlist picker
     * SongActionResultHandler opens for pendingSong, and 1002 is the artist picker from
     * addToPlaylist. Any other code only reaches super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            1000 -> handleSongActionResult(resultCode, data)
            1001 -> handlePendingSongPlaylistResult(resultCode, data)
            1002 -> handleAddSongsToPlaylistResult(resultCode, data)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The host activity must implement ActionListenerHost, or this cast throws ClassCastException.
     */
    override fun onResume() {
        super.onResume()
        // The pager resumes only the page on screen, so the screen's actions go to the page shown.
        (activity as ActionListenerHost).setActionListener(optionsListener)
    }

    /**
     * The order matters: the loading state and the adapter need views bound in onViewCreated, and
     * loadArtist needs artistDns from onCreate.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        showLoadingState()
        setupList()
        loadArtist(artistDns)
    }

    /**
     * Missing arguments finish the host activity. A bundle without bk_artist_dns throws
     * NullPointerException at the !! assertion.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        arguments?.let {
            lyricsSource = it.getSerializable("bk_source") as? AnalyticsMgrCommon.LyricsSourceAction
            artistDns = it.getString("bk_artist_dns")!!
        } ?: run {
            Log.w(TAG, "onCreate: arguments is null.")
            return requireActivity().finish()
        }

        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_artist_songs_alphabetic_order, container, false)
    }

    override fun onPause() {
        // Unregisters the listener so a paused page no longer receives the screen's actions.
        super.onPause()
        (activity as ActionListenerHost).removeActionListener(optionsListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        amazingListView = view.findViewById(R.id.amazing_list_view)

        // Inflated with amazingListView as the parent for layout params but not attached;
        // setupList installs it as the pinned header.
        val pinnedHeaderView = LayoutInflater.from(activity).inflate(R.layout.double_line_az_header, amazingListView, false)
        pinnedView = pinnedHeaderView

        bindViews(view)
    }

    /**
     * Fetches the artist once the localized API is ready. Both callbacks return early when the
     * fragment is no longer added, so a late response neither touches views nor calls
     * requireContext.
     */
    private fun loadArtist(dns: String) {
        loadingView.scheduleShow()

        LocalizedApi.getInstanceAsync(requireContext()) { api ->

            api.getArtist(dns).enqueue(object : ResponseCallback<Artist>() {
                override fun onError(errorCode: RetrofitError, statusCode: Int) {
                    if (!isAdded) return

                    // Errors still hide the loader and show the list area. A cancelled call shows
                    // no message, while other errors show an info view whose retry returns to the
                    // loading state and refetches the same key.
                    showSongList()
                    val retryListener = object: InfoView.RetryListener {
                        override fun onRetry() {
                            showLoadingState()
                            loadArtist(dns)
                        }
                    }

                    when (errorCode) {
                        RetrofitError.NO_CONNECTION -> infoView.showNoInternet(retryListener)
                        RetrofitError.CANCELED -> {}
                        RetrofitError.SERVER_ERROR -> infoView.showServerError(retryListener)
                        else -> infoView.showGenericError(retryListener)
                    }

                }

                override fun onSuccess(artist: Artist) {
                    if (!isAdded) return

                    bindArtist(ProtoArtistItem(artist))
                }
            })
        }
    }

    /**
     * Keeps the artist for the menu and share actions, and swaps in its name-sorted songs for both
     * the field and the adapter.
     */
    private fun bindArtist(artist: Artist2) {
        this.artist = artist

        this.songs = artist.getSongsSortedByName(requireContext())
        adapter.submitSongs(songs)

        showSongList()
    }

    /**
     * pendingSong is set before the sheet starts so that the result for request code 1000 knows
     * which song it concerns.
     */
    private fun openSongActions(song: BaseSong) {
        pendingSong = song
        SongBottomActionSheetActivity.startFromFragmentForResult(this, song, 1000)
    }

    /**
     * Any playlist picker the handler opens uses request code 1001, which onActivityResult routes
     * to handlePendingSongPlaylistResult. Deleting a local song is ignored here.
     */
    private fun handleSongActionResult(resultCode: Int, data: Intent?) {
        SongActionResultHandler().handleResult(
            requireActivity() as AppCompatActivity,
            resultCode,
            data,
            pendingSong,
            lyricsSource,
            1001,
            object : SongActionResultHandler.Callback {
                override fun onDeleteLocalSong(song: LocalSong) = Unit

                override fun getPlaylistActionSource(): PlaylistActionSource {
                    return this@LetrasArtistSongsAlphabeticOrderFragment
                }
            }
        )
    }

    /**
     * Does nothing when pendingSong is null; otherwise the picker's result is applied to a list
     * holding only that song.
     */
    private fun handlePendingSongPlaylistResult(resultCode: Int, data: Intent?) {
        pendingSong?.let { song ->
            AddSongsToAPlaylistDefaultCallbackActions().onMediaActivityResult(requireActivity() as AppCompatActivity, resultCode, data, song, object : AddSongsToAPlaylistDefaultCallbackActions.SongsProvider {
                override val songs: List<BaseSong> get() = listOf(song)
            })
        }
    }

    /**
     * Uses artist.songs, the same list addToPlaylist checked, read through a getter each time the
     * provider is asked.
     */
    private fun handleAddSongsToPlaylistResult(resultCode: Int, data: Intent?) {
        val artist = artist
        if (artist == null) {
            Log.d(TAG, "Can't add artist null to playlist")
            return
        }
        AddSongsToAPlaylistDefaultCallbackActions().onMediaActivityResult(requireActivity() as AppCompatActivity, resultCode, data, artist, object : AddSongsToAPlaylistDefaultCallbackActions.SongsProvider {
            override val songs: List<BaseSong> get() = artist.songs
        })
    }
}
