/*
 * Shows the local-library search results for a query handed in through the start intent. onCreate
 * reads the query, titles the toolbar and starts the loading view; a query and list scroll state
 * from saved state take priority over the intent. Once the media library has loaded, the activity
 * builds the adapter and list and starts an async local search. The search callback posts the
 * results to the main thread, where they fill the adapter, restore the scroll position once and
 * hide the loading view. Taps log an analytics event, then play a song as an artist playlist or
 * open an album, artist or more-results screen.
 */
package com.fennenex.player.letras.activities.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.util.Log
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talmeto.letrasdesignsystem.customviews.LoadingView
import com.fennenex.player.letras.R
import com.fennenex.player.letras.activities.AlbumActivity
import com.fennenex.player.letras.activities.ArtistActivity
import com.fennenex.player.letras.activities.LetrasBaseActivity
import com.fennenex.player.letras.backend.analytics.AnalyticsMgr
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon
import com.fennenex.player.letras.backend.analytics.AutoPlayAcceptanceManager
import com.fennenex.player.letras.backend.models.Playlist
import com.fennenex.player.letras.backend.models.media.Media
import com.fennenex.player.letras.backend.models.media.BaseSong
import com.fennenex.player.letras.backend.models.media.Album2
import com.fennenex.player.letras.backend.models.media.Artist2
import com.fennenex.player.letras.backend.models.media.local.LocalSong
import com.fennenex.player.letras.backend.utils.CrashlyticsHelper
import com.fennenex.player.letras.enums.StopwatchTrace
import com.fennenex.player.letras.frontend.searchadapter.subadapters.ErrorAdapter
import com.fennenex.player.letras.subscription.presenter.analytics.param.LetrasInAppPurchaseSource
import unnamed.AnalyticsPage
import unnamed.LocalLibrary
import unnamed.LocalAlbum
import unnamed.LocalArtist
import unnamed.MediaSearcher
import unnamed.PermissionHelper
import unnamed.PlayerLoadTask
import unnamed.PlayerStarter
import unnamed.SearchLocalAnalyticsPage
import unnamed.SearchResultsAdapter
import unnamed.SearchableItem
import unnamed.StopwatchProvider
import unnamed.SubscriptionNavigator
import unnamed.ActionBarHelper

class SearchLocalActivity : LetrasBaseActivity() {

    override fun getAnalyticsPage(): AnalyticsPage {
        return SearchLocalAnalyticsPage()
    }

    /**
     * Set from the intent in onCreate, which throws if it is missing, so later reads find it
     * initialized; a saved non-blank query replaces it.
     */
    private lateinit var query: String
    /**
     * Both this and recyclerView stay uninitialized until onMediaLibraryLoadSucceeded, which is
     * why onSaveInstanceState checks recyclerView before using it.
     */
    private lateinit var localResultsAdapter: SearchResultsAdapter
    private lateinit var recyclerView: RecyclerView
    private val searchRequester = MediaSearcher()

    private lateinit var toolbar: Toolbar
    private lateinit var loadingView: LoadingView
    /**
     * Results are posted through this handler so the adapter and views are updated on the main
     * thread, whichever thread delivers the search callback.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Pending scroll state from saved state; showResults applies it to the first result set and
     * then clears it, so later result sets keep their own position.
     */
    private var layoutManagerState: Parcelable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_search_local_items)

        readQueryFromIntent()

        toolbar = findViewById(R.id.toolbar)
        loadingView = findViewById(R.id.loading_view)

        // Wraps the query in double quotes, so a query of abc shows as "abc".
        toolbar.title = "\"%s\"".format(query)
        setSupportActionBar(toolbar)
        ActionBarHelper.setup(supportActionBar, this)?.setDisplayHomeAsUpEnabled(true)

        if (savedInstanceState != null) {
            // A blank or missing saved query falls back to the value read from the intent.
            val searchQuery = savedInstanceState.getString(SISK_SEARCH_QUERY, "").takeIf { it.isNotBlank() }

            searchQuery?.let {
                query = it

                toolbar.title = "\"%s\"".format(it)
            }
        }

        layoutManagerState = savedInstanceState?.getParcelable(SISK_LIST_VIEW_LAYOUT_MANAGER_STATE)

        // Stays visible until showResults hides it.
        loadingView.scheduleShow()

        setUpMiniPlayer()
    }

    /**
     * The list is built and the search started here rather than in onCreate; setup must come first
     * because the search callback uses localResultsAdapter and recyclerView.
     */
    public override fun onMediaLibraryLoadSucceeded() {
        super.onMediaLibraryLoadSucceeded()

        setUpResultsAdapter()

        loadResults()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up arrow behaves like the back button.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putString(SISK_SEARCH_QUERY, query)
        // Before the media library loads there is no list yet; the state still to be restored is kept.
        outState.putParcelable(SISK_LIST_VIEW_LAYOUT_MANAGER_STATE, if (::recyclerView.isInitialized) recyclerView.layoutManager?.onSaveInstanceState() else layoutManagerState)
    }

    /**
     * Needs the BKEY_QUERY_STRING extra that createIntent sets; without it the
     * IllegalArgumentException ends onCreate, and the !! throws if the key holds null.
     */
    private fun readQueryFromIntent() {
        val startIntentBundle: Bundle? = intent.extras

        if (startIntentBundle != null && startIntentBundle.containsKey(BKEY_QUERY_STRING)) {
            query = startIntentBundle.getString(BKEY_QUERY_STRING)!!
        } else {
            throw IllegalArgumentException("Missing extra on Bundle. This Activity requires a query.")
        }
    }

    private fun loadResults() {
        val params: MediaSearcher.SearchParams = MediaSearcher.SearchParams.SearchParamsBuilder()
                .setQuery(query, 1)
                .build()
        // Results come back through searchCallback, not through a return value.
        searchRequester.searchLocal(params).executeAsync(searchCallback)
    }

    private fun setUpResultsAdapter() {
        // The adapter is configured before it is attached, and both listeners route taps back into
        // this activity.
        localResultsAdapter = SearchResultsAdapter(this, imageLoader).apply {
            limit = 3
            localFirst = false
            localListener = createResultsListener()
            adsCloseListener = createRemoveAdsListener()
        }

        val recyclerViewPlay = findViewById<RecyclerView>(R.id.recycler_view).apply {
            setHasFixedSize(true)
            val linearLayoutManager = LinearLayoutManager(this@SearchLocalActivity)
            layoutManager = linearLayoutManager
            adapter = localResultsAdapter
        }

        this.recyclerView = recyclerViewPlay
    }

    /**
     * Both callbacks return early once the activity is finishing, so a closing screen is not
     * updated.
     */
    private val searchCallback = object : MediaSearcher.MediaListener {

        override fun onMediaResults(data: MediaSearcher.LocalResults) {
            if (isFinishing) return

            // The media permission is checked when results arrive, and a missing grant is passed
            // as NO_PERMISSION alongside the local results.
            val permissionError = if (PermissionHelper.isPermissionGranted(this@SearchLocalActivity, PermissionHelper.mediaPermission))
                ErrorAdapter.ErrorCode.NO_ERROR
            else
                ErrorAdapter.ErrorCode.NO_PERMISSION

            mainHandler.post {
                // The other-results list is empty and its status is NO_ERROR, because this screen
                // shows only local results.
                showResults(query, data.localResults, permissionError, listOf(), ErrorAdapter.ErrorCode.NO_ERROR)
            }
        }

        // No results only logs a warning; the loading view and list are left as they are.
        override fun onNoResult() {
            if (isFinishing) return

            logSearchCancelled()
        }
    }

    private fun logSearchCancelled() {
        Log.w(TAG, "Current search for more items was cancelled")
    }

    /**
     * Results go into the adapter before the saved layout state is restored, so the restored
     * scroll position applies to a filled list.
     */
    private fun showResults(query: String, localResults: List<SearchableItem>, permissionError: ErrorAdapter.ErrorCode, otherResults: List<SearchableItem>, bondPaymentStatus: ErrorAdapter.ErrorCode) {
        localResultsAdapter.showSearchResults(query, localResults, permissionError, otherResults, bondPaymentStatus)
        localResultsAdapter.showLocalResults(false)

        layoutManagerState?.let {
            recyclerView.layoutManager?.onRestoreInstanceState(it)
        }

        layoutManagerState = null

        loadingView.hideAnimated()
    }

    /**
     * The adapter's ad close button opens the subscription screen, tagged with this screen's
     * bottom-banner source.
     */
    private fun createRemoveAdsListener(): SearchResultsAdapter.AdsCloseListener {
        return object : SearchResultsAdapter.AdsCloseListener {
            override fun onClose() {
                launchRemoveAdsPurchase()
            }
        }
    }

    private fun launchRemoveAdsPurchase() {
        val intent = SubscriptionNavigator.getInstance(this)
                .createSubscriptionIntent(this, LetrasInAppPurchaseSource.SearchLocalBottomBannerRemoveAdsButton())

        startActivity(intent)
    }

    private fun createResultsListener(): SearchResultsAdapter.LocalListener {
        return object : SearchResultsAdapter.LocalListener {
            /**
             * Tapping more songs does nothing here, while onLocalMoreAlbumsOrSongs below opens the
             * more-songs screen.
             */
            override fun onLocalMoreSongsClick() {}

            override fun onLocalMoreAlbumsClick() {
                openMoreAlbums()
            }

            override fun onLocalSongClick(item: SearchableItem, listPosition: Int) {
                handleSongClick(item, listPosition)
            }

            override fun onLocalArtistClick(item: SearchableItem, listPosition: Int) {
                handleArtistClick(item, listPosition)
            }

            override fun onLocalMoreArtistsClick() {
                openMoreArtists()
            }

            override fun onLocalAlbumClick(item: SearchableItem, listPosition: Int) {
                handleAlbumClick(item, listPosition)
            }

            override fun onLocalMoreAlbumsOrSongs() {
                openMoreSongs()
            }

            /**
             * Left empty on purpose in the listener; this tap has no action.
             */
            override fun onLocalMoreAlbumsOrArtists() {}
        }
    }

    private fun handleSongClick(item: SearchableItem, listPosition: Int) {
        // Each tap handler logs the item type, query and list position before acting on the item.
        AnalyticsMgr.trackSearchClickedItem(AnalyticsMgrCommon.SearchClickedItemEventType.LOCAL_SONG, query, listPosition)
        playSong(item)
    }

    private fun handleArtistClick(item: SearchableItem, listPosition: Int) {
        AnalyticsMgr.trackSearchClickedItem(AnalyticsMgrCommon.SearchClickedItemEventType.LOCAL_ARTIST, query, listPosition)
        openArtist(item)
    }

    private fun handleAlbumClick(item: SearchableItem, listPosition: Int) {
        AnalyticsMgr.trackSearchClickedItem(AnalyticsMgrCommon.SearchClickedItemEventType.LOCAL_ALBUM, query, listPosition)
        openAlbum(item)
    }

    private fun openMoreSongs() {
        startActivity(SearchMoreResultsActivity.createLocalSongsIntent(this, query))
    }

    private fun openMoreArtists() {
        startActivity(SearchMoreResultsActivity.createLocalArtistsIntent(this, query))
    }

    private fun openMoreAlbums() {
        startActivity(SearchMoreResultsActivity.createLocalAlbumsIntent(this, query))
    }

    private fun playSong(item: SearchableItem) {
        // Only BaseSong items can be played; any other item throws a RuntimeException.
        val itemHasBaseSongType = item is BaseSong

        if (itemHasBaseSongType) {
            playLocalSong(item)
        } else {
            throw RuntimeException("This song item cannot be played through the search")
        }
    }

    private fun playLocalSong(song: BaseSong?) {
        // A BaseSong that is not a LocalSong is ignored without playing anything.
        if (song !is LocalSong) return

        // The lyrics display trace starts before the playlist is built, so the build time is
        // counted.
        StopwatchProvider.stopwatch.startTraces(StopwatchTrace.DISPLAY_LYRICS)

        // Builds the artist playlist with the tapped song first. For example, with album A (a1,
        // a2, a3) and album B (b1, b2), tapping a2 gives a2, a1, a3, b1, b2. Any exception, such
        // as a null media id, a failed cast or no matching album or song, falls back to a task for
        // the single song.
        val builtTask = try {
            val playlistSongs = mutableListOf<BaseSong>()
            val localArtist = LocalLibrary.getArtist(song.media?.searchableId!!) as LocalArtist
            val artistName = localArtist.getDisplayName(this)
            val albums = localArtist.albums.map { it as LocalAlbum }
            // The capacity is the artist's song count, but only the matched album's songs are
            // added to this list.
            val artistSongs = ArrayList<LocalSong>(localArtist.countSongs)

            // The song's album is the one with the same source whose searchableId equals the
            // song's sourceId; first throws if none matches.
            val album = albums.first { it.source == song.source && it.searchableId == song.sourceId }
            val albumWithSongs = album.allSongs.map { it as LocalSong }
            artistSongs.addAll(albumWithSongs)

            // Get the song to play and set as first
            val songToSetAsFirst = artistSongs.first { it.searchableId == song.searchableId }
            artistSongs.remove(songToSetAsFirst)
            artistSongs.add(0, songToSetAsFirst)

            // Add all songs from all albums from this song's artist
            playlistSongs.addAll(artistSongs)
            // Appends every other album of the artist after the reordered album songs, so the
            // artist's catalogue follows the chosen song in one playlist.
            albums.forEach { if (it != album) playlistSongs.addAll(it.allSongs) }

            // Set the playlist to play
            val playlist = Playlist(playlistSongs)
            playlist.title = artistName

            PlayerLoadTask.TaskBuilder(PlayerLoadTask.TaskBuilder.TaskType.PlaylistType(playlist))
                    .setOpenLyricsActivity(true)
                    .setAutoPlay(true)
                    .setPersist(true)
                    .setSourceAction(AnalyticsMgrCommon.LyricsSourceAction.SEARCH)
                    .build(this)
        } catch (e: Exception) {
            // The failure is printed and reported, and playback still goes ahead with the song on
            // its own.
            e.printStackTrace()
            CrashlyticsHelper.logException(e)
            PlayerLoadTask.TaskBuilder(PlayerLoadTask.TaskBuilder.TaskType.SongType(song))
                    .setOpenLyricsActivity(true)
                    .setAutoPlay(true)
                    .setPersist(true)
                    .setSourceAction(AnalyticsMgrCommon.LyricsSourceAction.SEARCH)
                    .build(this)
        }

        // Both branches end here: auto-play acceptance is started with the built task's autoPlay
        // flag, then the player starts the task.
        AutoPlayAcceptanceManager.beginAcceptance(builtTask.autoPlay, AnalyticsMgrCommon.DirectLyricsSourceAction.LOCAL_SEARCH)
        PlayerStarter.start(this, builtTask)
    }

    private fun openAlbum(item: SearchableItem) {
        // Items that are not Album2 throw a RuntimeException instead of opening a screen.
        val itemHasAlbumType = item is Album2

        if (itemHasAlbumType) {
            openAlbumActivity(item)
        } else {
            throw RuntimeException("This album is not an Album instance")
        }
    }

    private fun openAlbumActivity(album2: Album2?) {
        val intent = Intent(this, AlbumActivity::class.java).apply {
            // The !! throws on null, but openAlbum only calls this after confirming the item is an
            // Album2.
            putExtra("ek_album_source", album2!!.source)
            putExtra("ek_album_source_id", album2.searchableId)
            putExtra("ek_source", AnalyticsMgrCommon.LyricsSourceAction.SEARCH)
            putExtra("ek_album_name", album2.name)
            // The two use-unknown flags are set to true for the album screen, alongside the album
            // and artist names.
            putExtra("ek_use_unknown_album_name_if_needed", true)
            putExtra("ek_album_artist_name", album2.getArtistNames())
            putExtra("ek_use_unknown_album_artist_name_if_needed", true)
        }
        startActivity(intent)
    }

    private fun openArtist(item: SearchableItem) {
        // Items that are not Artist2 throw a RuntimeException instead of opening a screen.
        val itemHasArtistType = item is Artist2

        if (itemHasArtistType) {
            openArtistActivity(item)
        } else {
            throw RuntimeException("This artist is not an Artist instance")
        }
    }

    private fun openArtistActivity(artist2: Artist2?) {
        val intent = Intent(this, ArtistActivity::class.java).apply {
            // The source is always LOCAL here, whatever source the item itself carries.
            putExtra("ek_artist_source", Media.Source.LOCAL)
            putExtra("ek_artist_source_id", artist2!!.searchableId)
            putExtra("ek_artist_name", artist2.name)
            putExtra("ek_use_unknown_artist_name_if_needed", true)
            // The artist's song count is passed along with the id and name.
            putExtra("ek_artist_songs_count", artist2.countSongs)
            putExtra("ek_source", AnalyticsMgrCommon.LyricsSourceAction.SEARCH)
        }
        startActivity(intent)
    }

    companion object {
        private val TAG = SearchLocalActivity::class.java.simpleName
        /**
         * The SISK keys name values in the saved instance state, while BKEY_QUERY_STRING names the
         * start-intent extra.
         */
        private const val SISK_SEARCH_QUERY = "sisk_query"
        private const val SISK_LIST_VIEW_LAYOUT_MANAGER_STATE = "sisk_layout_manager_state"
        private const val BKEY_QUERY_STRING = "bk_query"

        /**
         * Builds the intent that carries the query extra, which readQueryFromIntent requires.
         */
        fun createIntent(context: Context, query: String): Intent {
            return Intent(context, SearchLocalActivity::class.java).apply {
                putExtra(BKEY_QUERY_STRING, query)
            }
        }
    }
}
