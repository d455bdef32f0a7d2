/*
 * Shows the full list of search results for one query, one source (the device library or the
 * online catalog) and one content type, all taken from the intent that started it. onCreate reads
 * the three extras, sets up the toolbar and a RecyclerView backed by SearchResultsAdapter, then
 * launches one MediaSearcher request capped at MAX_RESULTS. The callback for that source turns the
 * outcome into a pair of ErrorAdapter codes and posts the results to the adapter on the main
 * thread. Item clicks are tracked through AnalyticsMgr, then either start playback through
 * PlayerStarter or open the album, artist or playlist screen. The query and scroll position
 * survive recreation through the saved instance state.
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
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talmeto.letrasdesignsystem.customviews.LoadingView
import com.fennenex.player.letras.R
import com.fennenex.player.letras.activities.AlbumActivity
import com.fennenex.player.letras.activities.ArtistActivity
import com.fennenex.player.letras.activities.LetrasBaseActivity
import com.fennenex.player.letras.activities.playlist.PlaylistActivity
import com.fennenex.player.letras.backend.RateLetrasPopUpPresenter
import com.fennenex.player.letras.backend.Settings
import com.fennenex.player.letras.backend.analytics.AnalyticsMgr
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon.SearchClickEvents
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon.SearchClickedItemEventType
import com.fennenex.player.letras.backend.analytics.AutoPlayAcceptanceManager
import com.fennenex.player.letras.backend.api.objs.SiteSearchResult
import com.fennenex.player.letras.backend.models.Playlist
import com.fennenex.player.letras.backend.models.media.Album2
import com.fennenex.player.letras.backend.models.media.Artist2
import com.fennenex.player.letras.backend.models.media.BaseSong
import com.fennenex.player.letras.backend.models.media.Media
import com.fennenex.player.letras.backend.models.media.local.LocalSong
import com.fennenex.player.letras.backend.player.playerloader.PlayerLoader.PlaybackSource
import com.fennenex.player.letras.backend.retrofit.RetrofitError
import com.fennenex.player.letras.backend.utils.CrashlyticsHelper
import com.fennenex.player.letras.enums.StopwatchTrace
import com.fennenex.player.letras.frontend.searchadapter.subadapters.ErrorAdapter
import com.fennenex.player.letras.frontend.searchadapter.subadapters.SubsectionAdapter
import com.fennenex.player.letras.subscription.presenter.analytics.param.LetrasInAppPurchaseSource
import kotlinx.coroutines.launch
import com.fennenex.player.letras.backend.api.SolrApi
import kotlinx.coroutines.withContext
import unnamed.AnalyticsPage
import unnamed.LocalLibrary
import unnamed.LetrasSong
import unnamed.MediaSearcher

import unnamed.PermissionHelper
import unnamed.PlayerLoadTask
import unnamed.PlayerLoadTask.TaskBuilder.TaskType
import unnamed.PlayerStarter
import unnamed.SearchMoreResultsItem
import unnamed.SearchResultsAdapter
import unnamed.SearchableItem
import unnamed.StopwatchProvider
import unnamed.SubscriptionNavigator
import kotlinx.coroutines.Dispatchers
import unnamed.ActionBarHelper

class SearchMoreResultsActivity : LetrasBaseActivity() {

    companion object {
        private val LOG_TAG = SearchMoreResultsActivity::class.java.simpleName

        /**
         * Upper bound passed to setAllLimits, so each search asks for at most 50 items of its
         * content type.
         */
        private const val MAX_RESULTS = 50

        /* Intent creation */

        private fun createIntent(context: Context, query: String, searchSource: SearchSource,
                                 searchContent: SearchContent): Intent {
            // All three extras are always set here, which is what readIntentExtras requires; any
            // other intent for this activity makes onCreate throw.
            return Intent(context, SearchMoreResultsActivity::class.java).apply {
                putExtra("bk_query", query)
                // Both enums are passed as Serializable extras and read back with getSerializable
                // in readIntentExtras, so the key strings must stay identical in both places.
                putExtra("bk_source", searchSource)
                putExtra("bk_media", searchContent)
            }
        }

        /**
         * The seven public factories cover every source and content pair except LOCAL with
         * PLAYLISTS.
         */
        fun createAlbumsIntent(context: Context, query: String): Intent {
            return createIntent(context, query, SearchSource.LETRAS, SearchContent.ALBUMS)
        }

        fun createArtistsIntent(context: Context, query: String): Intent {
            return createIntent(context, query, SearchSource.LETRAS, SearchContent.ARTISTS)
        }

        fun createPlaylistsIntent(context: Context, query: String): Intent {
            return createIntent(context, query, SearchSource.LETRAS, SearchContent.PLAYLISTS)
        }

        fun createSongsIntent(context: Context, query: String): Intent {
            return createIntent(context, query, SearchSource.LETRAS, SearchContent.SONGS)
        }

        fun createLocalAlbumsIntent(context: Context, query: String): Intent {
            return createIntent(context, query, SearchSource.LOCAL, SearchContent.ALBUMS)
        }

        fun createLocalArtistsIntent(context: Context, query: String): Intent {
            return createIntent(context, query, SearchSource.LOCAL, SearchContent.ARTISTS)
        }

        fun createLocalSongsIntent(context: Context, query: String): Intent {
            return createIntent(context, query, SearchSource.LOCAL, SearchContent.SONGS)
        }
    }

    enum class SearchSource {
        LOCAL, LETRAS
    }

    enum class SearchContent {
        SONGS, ARTISTS, ALBUMS, PLAYLISTS
    }

    /**
     * One searcher per activity instance; every request in searchMoreResults goes through it.
     */
    private val searchRepository: MediaSearcher = MediaSearcher()
    /**
     * Used by both result callbacks to move adapter and view updates onto the main thread,
     * whatever thread delivers the result.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Scroll state waiting to be applied. It is set from the saved bundle in onCreate, applied
     * once in showSearchResults after the first results arrive, then cleared.
     */
    private var layoutManagerState: Parcelable? = null
    /**
     * Set by readIntentExtras and possibly replaced from the saved bundle. It is sent with every
     * analytics click event and passed to the adapter when results are shown.
     */
    private lateinit var query: String
    private lateinit var searchSource: SearchSource
    private lateinit var searchContent: SearchContent

    lateinit var toolbar: Toolbar
    lateinit var loadingView: LoadingView
    lateinit var recyclerView: RecyclerView
    lateinit var globalSearchAdapter: SearchResultsAdapter

    /**
     * Every instance reports the same page object to analytics, whatever source or content type it
     * shows.
     */
    override fun getAnalyticsPage(): AnalyticsPage {
        return SearchMoreResultsItem()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_more_results)

        // Must run before anything reads query, searchSource or searchContent; otherwise the
        // lateinit fields would throw on the toolbar title line.
        readIntentExtras()

        toolbar = findViewById(R.id.toolbar)
        loadingView = findViewById(R.id.loading_view)

        // Wraps the query in literal double quotes, so a query of love shows as "love" in the
        // toolbar.
        toolbar.title = String.format("\"%s\"", query)
        // Must run before searchMoreResults, because the result callbacks use globalSearchAdapter
        // and recyclerView.
        setupRecyclerView()
        setSupportActionBar(toolbar)
        ActionBarHelper.setup(supportActionBar, this)?.setDisplayHomeAsUpEnabled(true)

        // A saved query wins over the intent query. The "" default and the blank check mean a
        // missing or blank saved value keeps the intent query, and the title is rebuilt to match.
        savedInstanceState?.getString("sisk_query", "")?.takeUnless { it.isBlank() }?.let {
            query = it
            toolbar.title = String.format("\"%s\"", it)
        }

        // Only stored here. The layout manager has no items yet, so the state is restored in
        // showSearchResults once the adapter is filled.
        layoutManagerState = savedInstanceState?.getParcelable("sisk_layout_manager_state")

        // The search runs on every onCreate, recreation included; the saved bundle holds only the
        // query and the scroll state, not the results.
        searchMoreResults()
        setUpMiniPlayer()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow, enabled in onCreate, behaves like the back button; every other
        // menu item goes to the base class.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the query currently in use, which can be the one restored in onCreate, so a
        // second recreation keeps it.
        outState.putString("sisk_query", query)
        // Saves the current scroll position. If no layout manager is attached, a null parcelable
        // is stored and onCreate then leaves layoutManagerState null.
        outState.putParcelable("sisk_layout_manager_state", recyclerView.layoutManager?.onSaveInstanceState())
    }

    /* Search */

    private fun searchMoreResults() {
        // One set of parameters is used for whichever of the seven searches is chosen below, with
        // every per-type limit set to MAX_RESULTS.
        val params = MediaSearcher.SearchParams.SearchParamsBuilder()
            .setQuery(query, 1)
            .setAllLimits(MAX_RESULTS)
            .build()

        // The coroutine only dispatches the request; results come back through executeAsync to
        // letrasResultsCallback for online searches and localResultsCallback for device searches.
        lifecycleScope.launch {
            when (searchSource) {
                SearchSource.LETRAS -> {
                    when (searchContent) {
                        SearchContent.SONGS -> {
                            searchRepository.songSearch(params)
                                    .executeAsync(letrasResultsCallback)
                        }
                        SearchContent.ARTISTS -> {
                            searchRepository.solrArtistSearch(params)
                                    .executeAsync(letrasResultsCallback)
                        }
                        SearchContent.ALBUMS -> {
                            searchRepository.solrAlbumSearch(params)
                                    .executeAsync(letrasResultsCallback)
                        }
                        SearchContent.PLAYLISTS -> {
                            // Playlists are found through the general site search with SolrApi's
                            // timeout, while online artists and albums use their own searches.
                            searchRepository.siteSearch(params, SolrApi.getTimeout())
                                    .executeAsync(letrasResultsCallback)
                        }
                    }
                }
                SearchSource.LOCAL -> {
                    when (searchContent) {
                        SearchContent.SONGS -> {
                            searchRepository.searchLocalSongs(params)
                                    .executeAsync(localResultsCallback)
                        }
                        SearchContent.ARTISTS -> {
                            searchRepository.searchLocalArtists(params)
                                    .executeAsync(localResultsCallback)
                        }
                        SearchContent.ALBUMS -> {
                            searchRepository.searchLocalAlbums(params)
                                    .executeAsync(localResultsCallback)
                        }
                        SearchContent.PLAYLISTS -> {
                            TODO("#3490")
                        }
                    }
                }
            }
        }

        // Runs right after the launch is queued, so the loading view is scheduled before any
        // result can arrive. showSearchResults hides it, and the no-result paths leave it as it
        // is.
        loadingView.scheduleShow()
    }

    /**
     * Receives device-library results. The online error code is built from a null RetrofitError,
     * so buildErrorCodePair maps it to GENERAL_ERROR, while the local code depends only on the
     * media permission.
     */
    private val localResultsCallback = object : MediaSearcher.MediaListener {
        override fun onMediaResults(result: MediaSearcher.LocalResults) {
            val places = buildErrorCodePair(emptyList(), null, result.localResults)
            // The query is read when the posted block runs, which is the value in use at that
            // moment.
            mainHandler.post {
                showSearchResults(query, result.localResults, places.first,
                        emptyList(), places.second)
            }
        }

        override fun onNoResult() {
            logSearchCancelled()
        }
    }

    /**
     * Receives online results. Both methods return early if the activity is finishing, so late
     * responses never touch the adapter of a closing screen.
     */
    private val letrasResultsCallback = object : MediaSearcher.SearchListener {
        override fun onNoResult() {
            if (isFinishing) {
                return
            }

            logSearchCancelled()
        }

        override fun onResult(result: MediaSearcher.LetrasResults) {
            if (isFinishing) {
                return
            }

            // Local items are always empty here. The online code comes from result.retrofitError;
            // for example, NO_CONNECTION becomes NO_INTERNET.
            val places = buildErrorCodePair(result.letrasResults, result.retrofitError, emptyList())
            mainHandler.post {
                showSearchResults(query, emptyList(), places.first,
                        result.letrasResults, places.second)
            }
        }
    }

    /**
     * Used for both callbacks' onNoResult. It only logs, so the adapter is not updated and the
     * loading view is not hidden.
     */
    private fun logSearchCancelled() {
        Log.w(LOG_TAG, "Current search for more items was cancelled")
    }

    private fun showSearchResults(query: String,
                                  localSongs: List<SearchableItem>,
                                  localErrorCode: ErrorAdapter.ErrorCode,
                                  siteSongs: List<SearchableItem>,
                                  siteError: ErrorAdapter.ErrorCode) {
        // The adapter receives both lists and both error codes; which section it shows is then
        // picked from searchSource.
        globalSearchAdapter.showSearchResults(query, localSongs, localErrorCode, siteSongs, siteError)
        when (searchSource) {
            SearchSource.LOCAL -> {
                globalSearchAdapter.showLocalResults(false)
            }
            SearchSource.LETRAS -> {
                globalSearchAdapter.showSiteResults()
            }
        }
        // The saved scroll position is applied only after the adapter has items to scroll to. It
        // is cleared so that a later call to this method does not move the list again.
        layoutManagerState?.let {
            recyclerView.layoutManager?.onRestoreInstanceState(it)
            layoutManagerState = null
        }
        // Balances the scheduleShow in searchMoreResults.
        loadingView.hideAnimated()
    }

    /* Listeners */

    /**
     * These are the SiteListener callbacks used by this class.
     * The blank ones are the ones that have callbacks you're not interested, like showing
     * more items, for example.
     */
    private fun createItemListener(): SearchResultsAdapter.SiteListener {
        // Each item click goes to the matching onOnline... method, which logs analytics before
        // opening or playing the item.
        return object : SearchResultsAdapter.SiteListener {
            override fun onSiteSongClick(song: SearchableItem, position: Int) {
                onOnlineSongClicked(song, position)
            }

            override fun onSiteMoreSongsClick() {
                // Does nothing
            }

            override fun onSiteAlbumClick(album: SearchableItem, position: Int) {
                onOnlineAlbumClicked(album, position)
            }

            override fun onSiteMoreAlbumsClick() {
                // Does nothing
            }

            override fun onSiteArtistClick(artist: SearchableItem, position: Int) {
                onOnlineArtistClicked(artist, position)
            }

            override fun onSiteMoreArtistsClick() {
                // Does nothing
            }

            override fun onSitePlaylistClick(playlist: SearchableItem, position: Int) {
                onOnlinePlaylistClicked(playlist, position)
            }

            override fun onSiteMorePlaylistsClick() {
                // Does nothing
            }
        }
    }

    /**
     * Online clicks send two events: the generic "more item clicked" event, then the typed event
     * with the query and the item's position.
     */
    private fun onOnlineSongClicked(item: SearchableItem, position: Int) {
        AnalyticsMgr.trackSearchClick(SearchClickEvents.SEARCH_MORE_ITEM_CLICKED)
        AnalyticsMgr.trackSearchClickedItem(SearchClickedItemEventType.ONLINE_SONG, query, position)
        onSongClicked(item)
    }

    private fun onOnlineAlbumClicked(item: SearchableItem, position: Int) {
        AnalyticsMgr.trackSearchClick(SearchClickEvents.SEARCH_MORE_ITEM_CLICKED)
        AnalyticsMgr.trackSearchClickedItem(SearchClickedItemEventType.ONLINE_ALBUM, query, position)
        onAlbumClicked(item)
    }

    private fun onOnlineArtistClicked(item: SearchableItem, position: Int) {
        AnalyticsMgr.trackSearchClick(SearchClickEvents.SEARCH_MORE_ITEM_CLICKED)
        AnalyticsMgr.trackSearchClickedItem(SearchClickedItemEventType.ONLINE_ARTIST, query, position)
        onArtistClicked(item)
    }

    private fun onOnlinePlaylistClicked(item: SearchableItem, position: Int) {
        AnalyticsMgr.trackSearchClick(SearchClickEvents.SEARCH_MORE_ITEM_CLICKED)
        AnalyticsMgr.trackSearchClickedItem(SearchClickedItemEventType.ONLINE_PLAYLIST, query, position)
        onPlaylistClicked(item)
    }

    /**
     * These are the LocalListener callbacks used by this class.
     * The blank ones are the ones that have callbacks you're not interested, like showing
     * more items, for example.
     */
    private fun createSectionListener(): SearchResultsAdapter.LocalListener {
        // Local clicks go to onLocal... methods. Unlike the online ones, they send only the typed
        // event, not SEARCH_MORE_ITEM_CLICKED.
        return object : SearchResultsAdapter.LocalListener {
            override fun onLocalSongClick(song: SearchableItem, position: Int) {
                onLocalSongClicked(song, position)
            }

            override fun onLocalArtistClick(artists: SearchableItem, position: Int) {
                onLocalArtistClicked(artists, position)
            }

            override fun onLocalMoreArtistsClick() {
                // Does nothing
            }

            override fun onLocalAlbumClick(album: SearchableItem, position: Int) {
                onLocalAlbumClicked(album, position)
            }

            override fun onLocalMoreAlbumsClick() {
                // Does nothing
            }

            override fun onLocalMoreAlbumsOrSongs() {
                // Does nothing
            }

            override fun onLocalMoreSongsClick() {
                // Does nothing
            }

            override fun onLocalMoreAlbumsOrArtists() {
                // Does nothing
            }

        }
    }

    /**
     * Local and online songs share onSongClicked; the song's type decides the player path inside
     * play.
     */
    private fun onLocalSongClicked(item: SearchableItem, position: Int) {
        AnalyticsMgr.trackSearchClickedItem(SearchClickedItemEventType.LOCAL_SONG, query, position)
        onSongClicked(item)
    }

    private fun onLocalArtistClicked(item: SearchableItem, position: Int) {
        AnalyticsMgr.trackSearchClickedItem(SearchClickedItemEventType.LOCAL_ARTIST, query, position)
        onArtistClicked(item)
    }

    private fun onLocalAlbumClicked(item: SearchableItem, position: Int) {
        AnalyticsMgr.trackSearchClickedItem(SearchClickedItemEventType.LOCAL_ALBUM, query, position)
        onAlbumClicked(item)
    }

    /**
     * The adapter calls onClose when its ads close control is used; the user is then sent to the
     * subscription screen.
     */
    private fun createExpandListener(): SearchResultsAdapter.AdsCloseListener {
        return object : SearchResultsAdapter.AdsCloseListener {
            override fun onClose() {
                showRemoveAdsPurchase()
            }
        }
    }

    /**
     * Returns the local code first and the site code second. The two callbacks read them as
     * places.first and places.second, in that order.
     */
    private fun buildErrorCodePair(letraItems: List<SearchableItem>?,
                                   errCode: RetrofitError?,
                                   localItems: List<SearchableItem>?): Pair<ErrorAdapter.ErrorCode, ErrorAdapter.ErrorCode> {
        val localCode: ErrorAdapter.ErrorCode
        // The local code depends only on this permission check: if the media permission is
        // missing, the local section gets NO_PERMISSION.
        val hasPermission = PermissionHelper.isPermissionGranted(this, PermissionHelper.mediaPermission)

        // Only two RetrofitError values have their own mapping. Every other value, null included,
        // becomes GENERAL_ERROR.
        val siteCode: ErrorAdapter.ErrorCode = when (errCode) {
            RetrofitError.NO_ERROR -> ErrorAdapter.ErrorCode.NO_ERROR
            RetrofitError.NO_CONNECTION -> ErrorAdapter.ErrorCode.NO_INTERNET
            else -> ErrorAdapter.ErrorCode.GENERAL_ERROR
        }

        localCode = when {
            !hasPermission -> ErrorAdapter.ErrorCode.NO_PERMISSION
            else -> ErrorAdapter.ErrorCode.NO_ERROR
        }

        return Pair(localCode, siteCode)
    }

    private fun readIntentExtras() {
        val extras = intent.extras
        // Fails fast if any one of the three keys is absent, so the lateinit fields below are
        // always set when this returns.
        if (extras == null || !extras.containsKey("bk_query") || !extras.containsKey("bk_source")
                || !extras.containsKey("bk_media")) {
            throw IllegalArgumentException("Missing extra on Bundle. This Activity requires " +
                    "a query, source and media.")
        }

        // The key is present, but the value can still be null, in which case !! throws a
        // NullPointerException.
        query = extras.getString("bk_query")!!
        // The cast assumes the extra was written as the enum by createIntent; a different type
        // here throws ClassCastException.
        searchSource = extras.getSerializable("bk_source") as SearchSource
        searchContent = extras.getSerializable("bk_media") as SearchContent
    }

    private fun setupRecyclerView() {

        // Set up for a single-section, full-list view: local results come first, the per-section
        // expand buttons are hidden so the empty "more" callbacks are never triggered, and the
        // best-result slot is skipped.
        val adapter = SearchResultsAdapter(this, imageLoader).apply {
            localFirst = true
            expandButtonVisibility = SubsectionAdapter.ExpandButtonVisibility.NEVER_VISIBLE
            skipBestResult = true

            localListener = createSectionListener()
            siteListener = createItemListener()
            adsCloseListener = createExpandListener()
        }

        // Kept in a field so showSearchResults can update the adapter when results arrive.
        globalSearchAdapter = adapter

        val layoutManager = LinearLayoutManager(this)
        recyclerView = findViewById<RecyclerView>(R.id.recycler_view).also {
            it.setHasFixedSize(true)
            it.layoutManager = layoutManager
            it.adapter = adapter
        }
    }

    private fun onSongClicked(item: SearchableItem) {
        // Accepts either a ready song or an online search result that can become a LetrasSong. Any
        // other item type, or a result whose toLetrasSong returns null, throws instead of being
        // ignored.
        val song: BaseSong = when (item) {
            is BaseSong -> item
            is SiteSearchResult -> {
                item.toLetrasSong() ?: throw RuntimeException("This song item" +
                        " cannot be played through the search")
            }
            else -> throw RuntimeException("This song item cannot be played through the" +
                    " search")
        }

        // Records the search use case for the rating prompt before playback starts.
        RateLetrasPopUpPresenter.setLyricsUseCase(RateLetrasPopUpPresenter.LyricsUseCase.SEARCHED_A_SONG)
        play(song)
    }

    /**
     * If the item is a [LocalSong] launches the local player, if [LetrasSong],
     * launches the online player.
     */
    private fun play(song: BaseSong) {
        // The DISPLAY_LYRICS trace starts before the checks below. Both early returns leave it
        // started without starting a player.
        StopwatchProvider.stopwatch.startTraces(StopwatchTrace.DISPLAY_LYRICS)
        lifecycleScope.launch {
            val playerLoadTask: PlayerLoadTask
            val action: AnalyticsMgrCommon.DirectLyricsSourceAction
            // LocalSong is checked before LetrasSong. Any other BaseSong subtype is only logged
            // and not played.
            if (song is LocalSong) {
                // A local song needs the loaded media library, because getTaskToPlayLocalSong
                // reads artists and albums from LocalLibrary. If it is not loaded, the click is
                // reported to Crashlytics and nothing plays.
                if (!isMediaLibraryLoaded) {
                    CrashlyticsHelper.logException(RuntimeException("Trying to play a local song but library is not loaded yet"))
                    return@launch
                }

                playerLoadTask = getTaskToPlayLocalSong(song)
                action = AnalyticsMgrCommon.DirectLyricsSourceAction.LOCAL_SEARCH

            } else if (song is LetrasSong) {
                playerLoadTask = getTaskToPlayLetrasSong(song)
                action = AnalyticsMgrCommon.DirectLyricsSourceAction.SEARCH

            } else {
                Log.w(LOG_TAG, "Attempting to play a unknown song type")
                return@launch
            }

            // Acceptance tracking starts with the task's own autoPlay flag: always true for local
            // songs, and the search autoplay setting for online ones.
            AutoPlayAcceptanceManager.beginAcceptance(playerLoadTask.autoPlay, action)
            PlayerStarter.start(this@SearchMoreResultsActivity, playerLoadTask)
        }
    }

    private fun onPlaylistClicked(item: SearchableItem) {
        // Only online search results carry a remote playlist id; any other item is ignored.
        if (item !is SiteSearchResult) {
            return
        }

        // getiPl provides the remote id that PlaylistActivity loads, and the item's title is
        // passed along as the playlist title.
        openPlaylist(item.getiPl(), item.searchableTitle)
    }

    private fun onAlbumClicked(item: SearchableItem) {
        var source: Media.Source
        var sourceId: String?
        var albumName: String?
        var albumArtistName: String?

        when (item) {
            is Album2 -> {
                // Library albums take their source, id, name and artist names from the album
                // itself.
                source = item.source
                sourceId = item.searchableId
                albumName = item.name
                albumArtistName = item.getArtistNames()
            }
            is SiteSearchResult -> {
                // Online results are converted to an album only for the source and id; the name
                // and artist shown come from the search result's own fields. A result that is not
                // an album throws here.
                val album = item.toLetrasAlbum() ?: throw RuntimeException("onAlbumClicked: it is not a SiteSearchResult for an album")
                source = album.source
                sourceId = album.searchableId
                albumName = item.searchableTitle
                albumArtistName = item.artist
            }
            else -> {
                Log.w(LOG_TAG, "onAlbumClicked: it is not an Album nor a SiteSearchResult")
                return
            }
        }

        // The album screen cannot be opened without an id, so a null id throws instead of opening
        // an empty page.
        if (sourceId == null) {
            throw RuntimeException("onAlbumClicked: Can't open the album page without a SourceID")
        }

        openAlbum(source, sourceId, albumName, albumArtistName)
    }

    private fun onArtistClicked(item: SearchableItem?) {
        var source: Media.Source
        var sourceId: String?
        var artistName: String?
        var albumsCount: Int

        when (item) {
            is Artist2 -> {
                // Artist2 items are always opened as LOCAL, whatever source they carry, and
                // countSongs is what ends up in the ek_artist_songs_count extra.
                source = Media.Source.LOCAL
                sourceId = item.searchableId
                artistName = item.name
                albumsCount = item.countSongs
            }
            is SiteSearchResult -> {
                // Online artists pass a count of 0. The displayed name comes from the search
                // result's artist field, not from the converted artist.
                val artist = item.toLetrasArtist() ?: throw RuntimeException("onArtistClicked: it is not a SiteSearchResult for an artist")
                source = artist.source
                sourceId = artist.searchableId
                artistName = item.artist
                albumsCount = 0
            }
            else -> {
                Log.w(LOG_TAG, "onArtistClicked: it is not an Artist nor an SiteSearchResult")
                return
            }
        }

        // As for albums, a missing id throws before the artist screen is started.
        if (sourceId == null) {
            throw RuntimeException("onArtistClicked: Can't open the artist page without a SourceID")
        }

        openArtist(source, sourceId, artistName, albumsCount)
    }

    private fun openAlbum(source: Media.Source, albumSourceId: String,
                          albumName: String?, albumArtistName: String?) {
        val intent = Intent(this, AlbumActivity::class.java).apply {
            putExtra("ek_album_source", source)
            putExtra("ek_album_source_id", albumSourceId)
            putExtra("ek_source", AnalyticsMgrCommon.LyricsSourceAction.SEARCH)
            putExtra("ek_album_name", albumName)
            // Both unknown-name flags are true, so albumName and albumArtistName can be null here.
            putExtra("ek_use_unknown_album_name_if_needed", true)
            putExtra("ek_album_artist_name", albumArtistName)
            putExtra("ek_use_unknown_album_artist_name_if_needed", true)
        }

        startActivity(intent)
    }

    private fun openArtist(source: Media.Source, artistSourceId: String,
                           artistName: String?, albumsCount: Int) {
        val intent = Intent(this, ArtistActivity::class.java).apply {
            putExtra("ek_artist_source", source)
            putExtra("ek_artist_source_id", artistSourceId)
            putExtra("ek_artist_name", artistName)
            putExtra("ek_use_unknown_artist_name_if_needed", true)
            putExtra("ek_artist_songs_count", albumsCount)
            putExtra("ek_source", AnalyticsMgrCommon.LyricsSourceAction.SEARCH)
        }

        startActivity(intent)
    }

    private fun openPlaylist(remoteId: Int, title: String?) {
        val intent = Intent(this, PlaylistActivity::class.java).apply {
            // Only the remote id, a title that can be null and the analytics source are passed;
            // PlaylistActivity loads the playlist itself.
            putExtra("extra_playlist_remote_id", remoteId)
            putExtra("extra_playlist_title", title)
            putExtra("extra_playlist_source", AnalyticsMgrCommon.LyricsSourceAction.SEARCH)
        }

        startActivity(intent)
    }

    private suspend fun getTaskToPlayLocalSong(song: LocalSong): PlayerLoadTask {
        // The library walk runs on the IO dispatcher. The caller resumes on the main thread with
        // the finished task.
        return withContext(Dispatchers.IO) {
            try {
                val songs: MutableList<BaseSong> = ArrayList()

                //tries to build a playlist instead of playing one song
                val artistUrl = song.sourceUrl!!
                val artist = LocalLibrary.getArtist(artistUrl) as Artist2
                val artistName = artist.getDisplayName(this@SearchMoreResultsActivity)
                val albums = artist.albums
                // countSongs only sizes the initial capacity. The list holds just the clicked
                // song's album before it is reordered.
                val artistSongs: MutableList<LocalSong> = ArrayList(artist.countSongs)
                // The song's album is found by matching both source and sourceId against the
                // album's source and searchableId.
                val songAlbum = albums.first { it.source == song.source && it.searchableId == song.sourceId }
                artistSongs.addAll(songAlbum.allSongs.map { it as LocalSong })

                // Removes the selected song and place it at the top of the list
                val selectedSong = artistSongs.first { it.path == song.path }
                artistSongs.remove(selectedSong)
                artistSongs.add(0, selectedSong)

                // The songs of the selected song's album come first, then the songs of every other album of the artist
                songs.addAll(artistSongs)

                // Every other album of the artist is appended after the reordered album. With
                // albums A [a1, a2, a3] and B [b1], clicking a2 gives [a2, a1,
                // a3, b1].
                for (a in albums) {
                    // Compared by reference, so only the album object already added is skipped.
                    if (a !== songAlbum) songs.addAll(a.allSongs)
                }

                // The queue is titled with the artist's display name. The task opens the lyrics
                // screen, starts playing and is persisted.
                val playlist = Playlist(songs).apply { setTitle(artistName) }
                val playerLoadTaskPlaylist = PlayerLoadTask.TaskBuilder(TaskType.PlaylistType(playlist))
                        .setOpenLyricsActivity(true)
                        .setAutoPlay(true)
                        .setPersist(true)
                        .setSourceAction(AnalyticsMgrCommon.LyricsSourceAction.SEARCH)
                        .build(this@SearchMoreResultsActivity)
                playerLoadTaskPlaylist

            } catch (e: Exception) { //couldn't build a playlist, just playing one song
                e.printStackTrace()
                CrashlyticsHelper.logException(e)
                // The fallback task uses the same flags as the playlist task, but plays only the
                // clicked song.
                PlayerLoadTask.TaskBuilder(TaskType.SongType(song))
                        .setOpenLyricsActivity(true)
                        .setAutoPlay(true)
                        .setPersist(true)
                        .setSourceAction(AnalyticsMgrCommon.LyricsSourceAction.SEARCH)
                        .build(this@SearchMoreResultsActivity)
            }
        }
    }

    private suspend fun getTaskToPlayLetrasSong(song: BaseSong): PlayerLoadTask {
        // Online playback is built from the artist; a song without an artistSlug gives a one-item
        // list holding an empty string.
        val artistsIds = listOf(song.artistSlug ?: "")

        // Unlike local playback, autoplay here follows the user's search video autoplay setting,
        // read by suspending inside play's coroutine.
        val onOffAutoPlay = Settings.getOnOffSettingAsync(application, Settings.OnOffSetting.SEARCH_VIDEO_AUTO_PLAY)
        // The task is an artist-based queue, with the clicked song given as the playback source.
        return PlayerLoadTask.TaskBuilder(TaskType.ArtistsType(artistsIds))
                .setSource(PlaybackSource.SongSource(song))
                .setOpenLyricsActivity(true)
                .setAutoPlay(onOffAutoPlay)
                .setPersist(true)
                .setSourceAction(AnalyticsMgrCommon.LyricsSourceAction.SEARCH)
                .build(this@SearchMoreResultsActivity)
    }

    private fun showRemoveAdsPurchase() {
        // The purchase source marks the remove-ads button of this screen, so the subscription flow
        // can tell where it was opened from.
        val intent: Intent = SubscriptionNavigator.getInstance(this)
                .createSubscriptionIntent(this, LetrasInAppPurchaseSource.SearchMoreBottomBannerRemoveAdsButton())
        startActivity(intent)
    }
}
