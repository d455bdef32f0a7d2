/*
 * Shows one artist's songs for the user's region in a list, followed by a banner row and a bottom
 * spacer, and turns taps and screen-level actions into player, queue, playlist and share requests.
 * newInstance stores the arguments, and onCreate reads them. onCreateView builds the views and a
 * concatenated adapter, and onActivityCreated shows the loading state and starts the artist
 * request. A successful response stores the artist and its region song list, which the later
 * actions read; until then both stay null, so the whole-artist actions log and return. The option
 * and playlist sheets are started for a result, and onActivityResult routes each result by its
 * request code.
 */
package unnamed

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
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talmeto.letrasdesignsystem.customviews.InfoView
import com.talmeto.letrasdesignsystem.customviews.LoadingView
import com.fennenex.player.letras.R
import com.fennenex.player.letras.activities.bottomactionsheets.AddSongsToAPlaylistBottomSheetActivity
import com.fennenex.player.letras.activities.bottomactionsheets.SongBottomActionSheetActivity
import com.fennenex.player.letras.backend.Settings
import com.fennenex.player.letras.backend.Settings.OnOffSetting
import com.fennenex.player.letras.backend.ShareManager
import com.fennenex.player.letras.backend.ads.banner.domain.entity.BannerType
import com.fennenex.player.letras.backend.analytics.AnalyticsMgr
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon.DirectLyricsSourceAction
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon.LyricsFromArtistEventType
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon.LyricsSourceAction
import com.fennenex.player.letras.backend.analytics.AutoPlayAcceptanceManager
import com.fennenex.player.letras.backend.api.LocalizedApi
import com.fennenex.player.letras.backend.api.LocationManager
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
import com.fennenex.player.letras.frontend.BannerAdapter
import com.fennenex.player.letras.subscription.presenter.analytics.param.LetrasInAppPurchaseSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LetrasArtistSongsMostAccessedFragment: BasePlayerFragment(), PlaylistActionSource {

    /**
     * Artist identifier used as the key for getArtist; it is set in onCreate before
     * onActivityCreated reads it.
     */
    private lateinit var artistDns: String

    private lateinit var loadingView: LoadingView
    private lateinit var infoView: InfoView
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapterLetras: TopSongsAdapter
    private lateinit var bannerAdapter: BannerAdapter

    /**
     * Set only by showArtistSongs after a successful fetch; the add-to-playlist, share,
     * contribution and artist-result paths read it and handle or pass on null.
     */
    private var artist: Artist2? = null
    /**
     * Songs chosen for the resolved region; the play and queue actions build their Playlist from
     * this list, not from artist.songs.
     */
    private var songs: List<BaseSong>? = null
    /**
     * Remembered when the options sheet opens, because the sheet's result arrives later in
     * onActivityResult and must still know which song was picked.
     */
    private var selectedSong: BaseSong? = null
    /**
     * Passed on to player tasks and the result handler; null when the caller passed null or the
     * stored value is not a LyricsSourceAction.
     */
    private var lyricsSource: LyricsSourceAction? = null

    companion object {
        val TAG: String = LetrasArtistSongsMostAccessedFragment::class.java.simpleName

        /**
         * Values travel in the arguments Bundle so a fragment recreated by the platform reads the
         * same artist and source again in onCreate.
         */
        fun newInstance(artistDns: String, source: LyricsSourceAction?): LetrasArtistSongsMostAccessedFragment {
            return LetrasArtistSongsMostAccessedFragment()
                .apply {
                    arguments = Bundle().apply {
                        putString("bk_artist_dns", artistDns)
                        putSerializable("bk_source", source)
                    }
                }
        }
    }

    override fun getScreenName(): String = "ArtistSongsMostAccessedFragment"

    override fun getAnalyticsScreen(): AnalyticsPage? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val arguments = arguments
        // Without arguments there is no artist to load, so the host activity is closed instead.
        if (arguments == null) {
            Log.w(TAG, "onCreate: arguments is null.")
            requireActivity().finish()
            return
        }
        // The !! throws if the key is absent; newInstance always stores it from a non-null
        // parameter.
        artistDns = arguments.getString("bk_artist_dns")!!
        // The as? cast yields null rather than throwing when the value is missing or of another
        // type.
        lyricsSource = arguments.getSerializable("bk_source") as? LyricsSourceAction
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_artist_songs_most_accessed, container, false)
        // Adapter and listener exist before the fetch starts, so showArtistSongs always has an
        // adapter to fill.
        adapterLetras = TopSongsAdapter()
        adapterLetras.listener = songActionListener
        recyclerView = view.findViewById(R.id.recycler_view)
        bindViews(view)
        val ctx = requireContext()
        // bannerAdapter is lateinit and must be built before the ConcatAdapter below reads it.
        setupBannerAdapter(ctx)
        val miniPlayerHeightPx =
            resources.getDimensionPixelSize(R.dimen.mini_player_with_video_height)
        // Bottom padding so the last items are not hidden behind the mini player
        val spacerAdapter = SpacerAdapter(miniPlayerHeightPx)
        recyclerView.layoutManager = LinearLayoutManager(context)
        // Adapter order sets screen order: songs first, then the banner, then the spacer.
        recyclerView.adapter = ConcatAdapter(
            adapterLetras,
            bannerAdapter,
            spacerAdapter
        )

        return view
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        showLoading()
        // Runs once per activity creation; later attempts come only from the InfoView retry
        // listener.
        fetchArtist(artistDns)
    }

    /**
     * The host activity must implement ActionListenerHost, or this cast throws ClassCastException.
     * The pager resumes only the page on screen, so the screen's actions go to the page shown; the
     * listener is removed in onPause.
     */
    override fun onResume() {
        super.onResume()
        (activity as ActionListenerHost).setActionListener(optionsListener)
    }

    override fun onPause() {
        super.onPause()
        (activity as ActionListenerHost).removeActionListener(optionsListener)
    }

    private fun showLoading() {
        infoView.hide()
        loadingView.scheduleShow()
        recyclerView.visibility = View.INVISIBLE
    }

    /**
     * Leaves infoView untouched, so onError can show an error view right after calling this.
     */
    private fun showContent() {
        loadingView.hideAnimated()
        recyclerView.visibility = View.VISIBLE
    }

    /**
     * Obtains the API client asynchronously, then enqueues getArtist; each callback first checks
     * isAdded so a response arriving after the fragment is detached touches no views.
     */
    private fun fetchArtist(artistDns: String) {
        loadingView.scheduleShow()
        val ctx = requireContext()
        LocalizedApi.getInstanceAsync(ctx) {
            it.getArtist(artistDns)
                .enqueue(object : ResponseCallback<Artist>() {
                    override fun onError(error: RetrofitError, statusCode: Int) {
                        if (!isAdded) return

                        showContent()

                        // Retry returns to the loading state and repeats the whole request with
                        // the same identifier.
                        val listener = object : InfoView.RetryListener {
                            override fun onRetry() {
                                showLoading()
                                fetchArtist(artistDns)
                            }
                        }
                        when (error) {
                            // A canceled request shows no message: the loading view is hidden and
                            // the list is shown, empty if nothing was loaded.
                            RetrofitError.CANCELED -> {
                            }
                            RetrofitError.NO_CONNECTION -> {
                                infoView.showNoConnection(listener)
                            }
                            RetrofitError.SERVER_ERROR -> {
                                infoView.showServerError(listener)
                            }
                            else -> {
                                infoView.showGenericError(listener)
                            }
                        }
                    }

                    override fun onSuccess(response: Artist) {
                        if (!isAdded) return
                        // Wraps the protobuf response in ProtoArtistItem, which showArtistSongs
                        // takes as an Artist2.
                        val protoArtist = ProtoArtistItem(response)
                        showArtistSongs(protoArtist, requireContext())
                    }
                })
        }

    }

    private fun bindViews(view: View) {
        loadingView = view.findViewById(R.id.loading_view)
        infoView = view.findViewById(R.id.info_view)
    }

    private fun showArtistSongs(artist: Artist2, context: Context) {
        this.artist = artist
        // The region is resolved at display time; if getSongsForRegion returns null the adapter
        // keeps its previous content, and showContent still runs.
        val selectedRegionSid = LocationManager.getInstance(context).resolveRegionSid()
        songs = artist.getSongsForRegion(selectedRegionSid)
        songs?.let {
            adapterLetras.setSongs(it)
        }
        showContent()
    }


    /**
     * Plays the tapped song inside a playlist of all region songs, with the tapped one set as the
     * source.
     */
    private fun playSong(song: BaseSong) {
        val context = context
        if (context == null) {
            Log.d(TAG, "Can't play a song with a null context")
            return
        }

        // Only songs for which isLetras() is true are accepted; any other throws RuntimeException.
        if (!song.isLetras()) {
            throw RuntimeException("Song source not supported")
        }

        // The DISPLAY_LYRICS trace starts here, before the asynchronous settings read and player
        // start.
        StopwatchProvider.stopwatch.startTraces(StopwatchTrace.DISPLAY_LYRICS)

        // A coroutine is needed because the auto-play setting is read with a suspending call;
        // lifecycleScope cancels it if the fragment is destroyed first.
        lifecycleScope.launch(Dispatchers.Main) {
            val autoPlay = Settings.getOnOffSettingAsync(
                context,
                OnOffSetting.ARTIST_VIDEO_AUTO_PLAY
            )

            // Falls back to an empty list when songs is null, so the Playlist can still be built.
            val songs = songs ?: listOf()
            val playlist = Playlist(songs)

            val task = PlayerLoadTask.TaskBuilder(PlayerLoadTask.TaskBuilder.TaskType.PlaylistType(playlist))
                .setSource(PlayerLoader.PlaybackSource.SongSource(song))
                .setOpenLyricsActivity(true)
                .setAutoPlay(autoPlay)
                .setPersist(true)
                .setSourceAction(lyricsSource)
                .build(context)

            PlayerStarter.start(context, task)
            // Reads autoPlay back from the built task rather than reusing the raw setting value.
            AutoPlayAcceptanceManager.beginAcceptance(task.autoPlay, DirectLyricsSourceAction.ARTIST_SONGS)
            AnalyticsMgr.trackLyricsFromArtist(LyricsFromArtistEventType.LYRICS_FROM_ARTIST_ALL_SONGS)
        }
    }

    private fun playAllSongs() {
        val artistSongs = songs
        if (artistSongs.isNullOrEmpty()) {
            Log.w(TAG, "play: this artist has no songs")
            return
        }

        val ctx = context
        if (ctx == null) {
            Log.d(TAG, "Can't play a song with a null context")
            return
        }

        StopwatchProvider.stopwatch.startTraces(StopwatchTrace.DISPLAY_LYRICS)

        // Playing all always auto-plays, whereas playSong follows the ARTIST_VIDEO_AUTO_PLAY
        // setting.
        val autoPlay = true

        val playlist = Playlist(artistSongs)
        // The title stays null when artist has not been loaded.
        playlist.title = artist?.getDisplayName(ctx)

        // No setSource call here, so the task names no starting song; shuffle is requested as
        // PREFERABLY_DISABLED.
        val taskBuilder = PlayerLoadTask.TaskBuilder(PlayerLoadTask.TaskBuilder.TaskType.PlaylistType(playlist))
            .setOpenLyricsActivity(true)
            .setAutoPlay(autoPlay)
            .setShuffleMode(ShuffleMode.PREFERABLY_DISABLED)
            .setPersist(true)
            .setSourceAction(lyricsSource)

        PlayerStarter.start(ctx, taskBuilder.build(ctx))
        AnalyticsMgr.trackLyricsFromArtist(LyricsFromArtistEventType.LYRICS_FROM_ARTIST_ALL_SONGS)
    }

    private fun addToTheEndOfTheQueue() {
        val artistSongs = songs
        if (artistSongs.isNullOrEmpty()) {
            Log.w(TAG, "addToTheEndOfTheQueue: this artist has no songs")
            return
        }

        val playlist = Playlist(artistSongs)

        // With no player facade the songs are not queued and no message is shown.
        val playerFacade = PlayerMediaBridge.getInstance().playerFacade
        if (playerFacade != null) {
            playerFacade.enqueuePlaylist(playlist, false)

            context?.let {
                Snackbar2.Toaster.from(it).show(getString(R.string.artist_added_to_the_queue))
            }
        }
    }

    private fun addAsNextToTheQueue() {
        val artistSongs = songs
        if (artistSongs.isNullOrEmpty()) {
            Log.w(TAG, "addAsNextToTheQueue: this artist has no songs")
            return
        }

        val playlist = Playlist(artistSongs)

        val playerFacade = PlayerMediaBridge.getInstance().playerFacade
        if (playerFacade != null) {
            // Same as addToTheEndOfTheQueue except for playPlaylistNext; both show the same
            // confirmation string.
            playerFacade.playPlaylistNext(playlist, false)

            context?.let {
                Snackbar2.Toaster.from(it).show(getString(R.string.artist_added_to_the_queue))
            }
        }
    }

    private fun addToPlaylist() {
        val artist = artist
        // Checks the full artist.songs list, not the region-filtered songs, matching what
        // handleArtistToPlaylistResult later adds.
        if (artist == null || artist.songs.isEmpty()) {
            Log.w(TAG, "addToPlaylist: this artist has no songs")
            return
        }

        // Request code 1002 routes the sheet's result to handleArtistToPlaylistResult.
        AddSongsToAPlaylistBottomSheetActivity.startArtistFromFragment(this, artist, 1002)
    }

    private fun saveArtist() {
        // Reached from the options listener's share(); artist may still be null here.
        ShareManager.getInstance().share(context, artist)
    }


    private fun showSongOptions(song: BaseSong) {
        selectedSong = song
        // Request code 1000 routes the sheet's result to handleLocalSongResult.
        SongBottomActionSheetActivity.startFromFragmentForResult(this, song, 1000)
    }


    private fun shareArtist(activity: Activity) {
        // Reached from the options listener's sendLyrics(); the artist id is null when the artist
        // has not loaded.
        RedirectHelper.openContributionForArtist(activity, artist?.artistId, true)
    }

    /**
     * Long click and the overflow button both open the same options sheet.
     */
    private val songActionListener = object : TopSongsAdapter.OnSongActionListener {
        override fun onSongClick(song: BaseSong) {
            playSong(song)
        }

        override fun onSongLongClick(song: BaseSong) {
            showSongOptions(song)
        }

        override fun onOverflowClick(song: BaseSong) {
            showSongOptions(song)
        }
    }

    /**
     * Registered with the host only between onResume and onPause; sendLyrics maps to shareArtist
     * and share maps to saveArtist.
     */
    private val optionsListener = object : ActionListener {

        override fun play() {
            playAllSongs()
        }

        override fun addNext() {
            addAsNextToTheQueue()
        }

        override fun addToEnd() {
            addToTheEndOfTheQueue()
        }

        override fun addToPlaylist() {
            this@LetrasArtistSongsMostAccessedFragment.addToPlaylist()
        }

        override fun sendLyrics() {
            activity?.let {
                shareArtist(it)
            }
        }

        override fun share() {
            saveArtist()
        }

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 1000: song options sheet, 1001: song to playlist, 1002: artist to playlist
        when (requestCode) {
            1000 -> handleLocalSongResult(resultCode, data)
            1001 -> handleSongToPlaylistResult(resultCode, data)
            1002 -> handleArtistToPlaylistResult(resultCode, data)
        }
        // super runs after routing, for every request code, including unknown ones.
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun handleLocalSongResult(resultCode: Int, data: Intent?) {

        // Passes 1001, the code onActivityResult routes to handleSongToPlaylistResult, for any
        // follow-up sheet the handler starts.
        SongActionResultHandler().handleResult(
            activity = requireActivity() as AppCompatActivity,
            resultCode = resultCode,
            data = data,
            song = selectedSong,
            source = lyricsSource,
            requestCode = 1001,
            callback = object : SongActionResultHandler.Callback {
                override fun getPlaylistActionSource(): PlaylistActionSource? =
                    this@LetrasArtistSongsMostAccessedFragment
                // Deleting a local song triggers nothing on this screen.
                override fun onDeleteLocalSong(song: LocalSong) {}
            }
        )
    }

    private fun handleSongToPlaylistResult(resultCode: Int, data: Intent?) {
        val song = selectedSong
        // When no song was remembered, the result is dropped with no log.
        if (song != null) {
            AddSongsToAPlaylistDefaultCallbackActions().onMediaActivityResult(
                activity = requireActivity() as AppCompatActivity,
                resultCode = resultCode,
                data = data,
                media = song,
                listener = object : AddSongsToAPlaylistDefaultCallbackActions.SongsProvider {
                    // The provider returns a one-song list built from the captured song.
                    override val songs: List<BaseSong> get() = listOf(song)
                }
            )
        }
    }

    private fun handleArtistToPlaylistResult(resultCode: Int, data: Intent?) {
        val artist = artist
        if (artist == null) {
            Log.d(TAG, "Can't add artist null to playlist")
            return
        }

        AddSongsToAPlaylistDefaultCallbackActions().onMediaActivityResult(
            activity = requireActivity() as AppCompatActivity,
            resultCode = resultCode,
            data = data,
            media = artist,
            listener = object : AddSongsToAPlaylistDefaultCallbackActions.SongsProvider {
                // The getter reads artist.songs on each call and returns the full list, not the
                // region-filtered one.
                override val songs: List<BaseSong> get() = artist.songs
            }
        )
    }


    /////// CUSTOM BANNER -------------------------------------------------


    private fun setupBannerAdapter(context: Context) {
        // The banner is created with the bottom-of-list type for this screen; its listener is the
        // route to the remove-ads screen.
        bannerAdapter = BannerAdapter(
            BannerType.ARTIST_SONGS_MOST_POPULAR_BOTTOM,
            SubscriptionNavigator.getInstance(context)
        ).apply {
            setListener(object: BannerAdapter.Listener {
                override fun onRemoveAdsClick() {
                    openRemoveAds(context)
                }
            })
        }
    }

    private fun openRemoveAds(context: Context) {
        // The intent is built with the source for this bottom banner's remove-ads button, and is
        // started from the context captured in setupBannerAdapter.
        val removeAdsIntent = SubscriptionNavigator.getInstance(context).createSubscriptionIntent(
            context,
            LetrasInAppPurchaseSource.ArtistSongsMostPopularBottomBannerRemoveAdsButton()
        )
        context.startActivity(removeAdsIntent)
    }
}
