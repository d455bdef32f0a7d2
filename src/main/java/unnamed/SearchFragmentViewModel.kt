/*
 * Backs the search screen. Text from the view goes through scheduleSearch, which waits 300 ms on
 * the main looper and then calls search. search starts a MediaSearcher request: a history query
 * for blank text, or a combined local and site search otherwise. Results come back through the
 * SearchRequestListener callbacks, are split by type and mapped to error codes, and are posted as
 * one GlobalAdapterData next to the loading and errorShown flags. A click on a row tracks
 * analytics with the current query and position, then either emits an Event for navigation or
 * builds a player load task and starts playback.
 */
package unnamed

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.fennenex.player.letras.R
import com.fennenex.player.letras.activities.search.SearchableType
import com.fennenex.player.letras.backend.RateLetrasPopUpPresenter
import com.fennenex.player.letras.backend.Settings
import com.fennenex.player.letras.backend.analytics.AnalyticsMgr
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon.SearchClickedItemEventType
import com.fennenex.player.letras.backend.analytics.AutoPlayAcceptanceManager
import com.fennenex.player.letras.backend.api.objs.SiteSearchResult
import com.fennenex.player.letras.backend.database.AsyncQuery
import com.fennenex.player.letras.backend.models.Playlist
import com.fennenex.player.letras.backend.models.media.Album2
import com.fennenex.player.letras.backend.models.media.Artist2
import com.fennenex.player.letras.backend.models.media.BaseSong
import com.fennenex.player.letras.backend.models.media.Media.Source
import com.fennenex.player.letras.backend.models.media.local.LocalSong
import com.fennenex.player.letras.backend.player.PlayerFacade
import com.fennenex.player.letras.backend.player.playerloader.PlayerLoader
import com.fennenex.player.letras.backend.retrofit.RetrofitError
import com.fennenex.player.letras.backend.spotify.SpotifyConnection
import com.fennenex.player.letras.backend.utils.CrashlyticsHelper
import com.fennenex.player.letras.enums.StopwatchTrace
import com.fennenex.player.letras.frontend.searchadapter.subadapters.ErrorAdapter.ErrorCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Passes itself as the listener to every request it starts, so onSearchResults and onNoResult are
 * the only way results reach the view.
 */
class SearchFragmentViewModel(application: Application) : AndroidViewModel(application), MediaSearcher.SearchRequestListener {

    companion object {
        private val TAG = SearchFragmentViewModel::class.java.simpleName
    }

    // EXPOSED TO VIEW
    private val _searchResults = MutableLiveData<GlobalAdapterData>()
    /**
     * Holds the latest GlobalAdapterData. scheduleSearch reads its query and error codes to skip
     * repeated searches, and the history actions repost it.
     */
    val searchResults: LiveData<GlobalAdapterData> get() = _searchResults
    private val _loading = MutableLiveData<Boolean>()
    /**
     * Set true when a non-blank search starts. onSearchResults or onNoResult sets it back to
     * false. History requests set it false at once.
     */
    val loading: LiveData<Boolean> get() = _loading
    private val _errorShown = MutableLiveData<Boolean>()
    /**
     * True when history is empty or has just been cleared. False when history has items or a
     * non-blank search starts.
     */
    val errorShown: LiveData<Boolean> get() = _errorShown
    /**
     * Each click sets a fresh Event holding the details the view needs to open the artist, album
     * or playlist screen.
     */
    private val _artistNavigation = MutableLiveData<Event<ArtistDetails>>()
    val artistNavigation: LiveData<Event<ArtistDetails>> get() = _artistNavigation
    private val _albumNavigation = MutableLiveData<Event<AlbumDetails>>()
    val albumNavigation: LiveData<Event<AlbumDetails>> get() = _albumNavigation
    private val _playlistNavigation = MutableLiveData<Event<PlaylistDetails>>()
    val playlistNavigation: LiveData<Event<PlaylistDetails>> get() = _playlistNavigation
    private val _permissionRequest = MutableLiveData<Event<Boolean>>()
    /**
     * Only checkPermission sets this, and only ever to Event(true).
     */
    val permissionRequest: LiveData<Event<Boolean>> get() = _permissionRequest
    private val _toastMessage = MutableLiveData<Event<String>>()
    /**
     * Filled from repository callbacks, so it is always set with postValue.
     */
    val toastMessage: LiveData<Event<String>> get() = _toastMessage

    // OTHER FIELDS
    private var searchRunnable: Runnable? = null
    /**
     * The request in flight. search cancels it before assigning a new one.
     */
    private var currentRequest: MediaSearcher.SearchRequestHandle<MediaSearcher.SearchResponse2, MediaSearcher.SearchRequestListener>? = null
    /**
     * Debounced runnables run on the main thread. search then sets LiveData values directly from
     * them.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private val searchEngine = MediaSearcher()
    /**
     * The last text passed to scheduleSearch. Click analytics report it. scheduleClearSearch does
     * not change it.
     */
    var query = ""
        private set
    private val spotifyConnection: SpotifyConnection

    /**
     * Both flags start false, so observers get a defined value before any search runs.
     */
    init {
        _loading.value = false
        _errorShown.value = false
        // Kept for passing to searchAll on every non-blank search.
        spotifyConnection = SpotifyConnection.getInstance(application)
    }

    /******************************************************************************************
     * NAVIGATION
     */

    fun onAlbumClicked(item: SearchableItem, position: Int) {
        // Source, id, title and artist come from either a local Album2 or an online result. Any
        // other type is logged and ignored, so no navigation is emitted.
        val id: String?
        val source: Source
        val title: String?
        val artistName: String?
        if (item is Album2) {
            AnalyticsMgr.trackSearchClickedItem(SearchClickedItemEventType.LOCAL_ALBUM, query, position)
            source = item.source
            id = item.searchableId
            title = item.name
            artistName = item.getArtistNames()
        } else if (item is SiteSearchResult) {
            AnalyticsMgr.trackSearchClickedItem(SearchClickedItemEventType.ONLINE_ALBUM, query, position)
            // A null from toLetrasAlbum means the result is not an album. This throws instead of
            // navigating with partial data.
            val album = item.toLetrasAlbum() ?: throw RuntimeException("onAlbumClicked: it is not a SiteSearchResult for an album")
            source = album.source
            id = album.searchableId
            // The title and artist are taken from the search result, while source and id come from
            // the converted album.
            title = item.searchableTitle
            artistName = item.artist
        } else {
            Log.w(TAG, "onAlbumClicked: it is not an Album nor a SiteSearchResult")
            return
        }

        _albumNavigation.value = Event(AlbumDetails(source, id, title, artistName))
    }

    /**
     * Local artists always use Source.LOCAL. Online ones take the source of the converted artist,
     * and a failed conversion throws.
     */
    fun onArtistClicked(item: SearchableItem, position: Int) {
        val id: String?
        val source: Source
        val title: String?
        if (item is Artist2) {
            AnalyticsMgr.trackSearchClickedItem(SearchClickedItemEventType.LOCAL_ARTIST, query, position)
            source = Source.LOCAL
            id = item.searchableId
            title = item.name
        } else if (item is SiteSearchResult) {
            AnalyticsMgr.trackSearchClickedItem(SearchClickedItemEventType.ONLINE_ARTIST, query, position)
            val artist = item.toLetrasArtist() ?: throw RuntimeException("onArtistClicked: it is not a SiteSearchResult for an artist")
            source = artist.source
            id = artist.searchableId
            title = item.artist
        } else {
            Log.w(TAG, "onArtistClicked: it is not an Artist nor an SiteSearchResult")
            return
        }

        // songCount is always 0 from this path.
        _artistNavigation.value = Event(ArtistDetails(source, id, title, 0))
    }

    /**
     * Only online results can be playlists. Any other item returns before analytics is tracked.
     */
    fun onPlaylistClicked(item: SearchableItem, position: Int) {
        if (item !is SiteSearchResult) return
        // getiPl supplies the Int stored as PlaylistDetails.letrasId.
        val id = item.getiPl()
        val name = item.searchableTitle
        AnalyticsMgr.trackSearchClickedItem(SearchClickedItemEventType.ONLINE_PLAYLIST, query, position)

        _playlistNavigation.value = Event(PlaylistDetails(id, name))
    }

    fun onSongClicked(item: SearchableItem, position: Int) {
        // A local BaseSong plays as it is. An online result is converted, and a failed conversion
        // or any other item type throws RuntimeException.
        val song = if (item is BaseSong) {
            AnalyticsMgr.trackSearchClickedItem(SearchClickedItemEventType.LOCAL_SONG, query, position)
            item
        } else if (item is SiteSearchResult) {
            AnalyticsMgr.trackSearchClickedItem(SearchClickedItemEventType.ONLINE_SONG, query, position)
            item.toLetrasSong() ?: throw RuntimeException("This song item cannot be played through the search")
        } else throw RuntimeException("This song item cannot be played through the search")

        // Only song clicks record this use case; history clicks go straight to playSong.
        RateLetrasPopUpPresenter.setLyricsUseCase(RateLetrasPopUpPresenter.LyricsUseCase.SEARCHED_A_SONG)
        playSong(song)
    }

    /**
     * Only BaseSong history rows play. Any other history item is ignored without tracking.
     */
    fun onHistoryItemClicked(item: SearchableItem, position: Int) {
        if (item !is BaseSong) return
        AnalyticsMgr.trackSearchClickedItem(SearchClickedItemEventType.HISTORY, query, position)
        playSong(item)
    }

    /******************************************************************************************
     * INTENTS
     */

    fun checkPermission() {
        // When the media permission is already granted, nothing is posted.
        if (!PermissionHelper.isPermissionGranted(getApplication(), PermissionHelper.mediaPermission)) {
            _permissionRequest.value = Event(true)
        }
    }

    fun clearHistory() {
        // Runs after the repository clears the history. It empties historySongs inside the current
        // data, then reposts that same object so observers redraw. errorShown true switches the
        // view to its empty state.
        PlaylistRepository.clearSearchHistory().executeAsync {
            val context = getApplication<Application>()
            _toastMessage.postValue(Event(context.getString(R.string.history_cleared)))
            _searchResults.value?.historySongs = emptyList()
            _searchResults.postValue(_searchResults.value)
            _errorShown.postValue(true)
        }
    }

    fun removeSongFromHistory(song: BaseSong) {
        val historyPlaylistType = Playlist.Type.SEARCH_HISTORY

        // Removal runs with execute. A second query then checks whether the song is still in the
        // history playlist type, and that decides which toast to show.
        PlaylistRepository.removeSongFromPlaylist(song, historyPlaylistType).execute()
        PlaylistRepository.isSongInPlaylistType(song, historyPlaylistType).executeAsync { songAdded ->
            val context = getApplication<Application>()
            // false means the song is gone from history. The current results are then reposted for
            // observers to refresh.
            if ((songAdded as AsyncQuery.Result.Success<Boolean>).value == false) {
                _toastMessage.postValue(Event(context.getString(R.string.song_removed_from_history)))
                _searchResults.postValue(_searchResults.value)
            } else {
                _toastMessage.postValue(Event(context.getString(R.string.song_removed_from_history_error)))
            }
        }
    }

    /******************************************************************************************
     * AUX
     */

    private fun playSong(song: BaseSong) {
        // Starts the DISPLAY_LYRICS trace, then dispatches by runtime type. SpotifyMedia2 goes to
        // the Spotify player mode, LocalSong to a queue built from its artist's albums, and
        // anything else to an artist-based load with the song as source.
        StopwatchProvider.stopwatch.startTraces(StopwatchTrace.DISPLAY_LYRICS)
        val application = getApplication<Application>()
        when (song) {
            is SpotifyMedia2 -> playSpotifySong(song, application)
            is LocalSong -> playLocalSong(song, application)
            else -> playSongAndRadio(song, application)
        }
    }

    private fun playLocalSong(song: LocalSong, application: Application) {
        // Builds a queue of all the artist's local songs with the searched song first. Any
        // exception along the way (artist, album or song not found, or a failed cast) is logged,
        // and the fallback builds a task for the single song with the same flags.
        val playerLoadTask = try {
            // song.media's searchableId serves as the artist id. A null media throws at !! and
            // goes to the fallback.
            val artist = LocalLibrary.getArtist(song.media?.searchableId!!) as Artist2
            val albums = artist.albums.map { it as LocalAlbum }
            // countSongs is only the initial capacity. The list grows as albums are added.
            val albumSongs = ArrayList<LocalSong>(artist.countSongs)

            val searchedSongAlbum = albums.find {
                // The album is the one whose source and searchableId equal the song's source and sourceId.
                it.source == song.source && it.searchableId == song.sourceId
            }!!
            // Every album except the matched one, in the artist's album order.
            val otherAlbums = albums.filter { it != searchedSongAlbum }
            searchedSongAlbum.allSongs.forEach {
                albumSongs.add(it as LocalSong)
            }

            // The searched song opens the queue
            val searchedSong = albumSongs.find { it.path == song.path }!!
            // The song is moved by removal and re-insertion at index 0. For example, album songs
            // [a, b, s, c] become [s, a, b, c], and the other albums' songs follow.
            albumSongs.remove(searchedSong)
            albumSongs.add(0, searchedSong)

            otherAlbums.forEach {
                val songs = it.allSongs.map { albumSong -> albumSong as LocalSong }
                albumSongs.addAll(songs)
            }

            // The queue is titled with the artist's display name.
            val playlist = Playlist(albumSongs)
            playlist.title = artist.getDisplayName(application)

            // Opens the lyrics screen, autoplays and persists the queue, with SEARCH as the source
            // action.
            PlayerLoadTask.TaskBuilder(PlayerLoadTask.TaskBuilder.TaskType.PlaylistType(playlist))
                    .setOpenLyricsActivity(true)
                    .setAutoPlay(true)
                    .setPersist(true)
                    .setSourceAction(AnalyticsMgrCommon.LyricsSourceAction.SEARCH)
                    .build(application)
        } catch (e: Exception) {
            e.printStackTrace()
            CrashlyticsHelper.logException(e)
            PlayerLoadTask.TaskBuilder(PlayerLoadTask.TaskBuilder.TaskType.SongType(song))
                    .setOpenLyricsActivity(true)
                    .setAutoPlay(true)
                    .setPersist(true)
                    .setSourceAction(AnalyticsMgrCommon.LyricsSourceAction.SEARCH)
                    .build(application)
        }

        // Acceptance tracking uses the built task's autoPlay, tagged LOCAL_SEARCH, unlike the
        // SEARCH tag in playSongAndRadio.
        PlayerStarter.start(application, playerLoadTask)
        AutoPlayAcceptanceManager.beginAcceptance(playerLoadTask.autoPlay, AnalyticsMgrCommon.DirectLyricsSourceAction.LOCAL_SEARCH)
    }

    private fun playSongAndRadio(song: BaseSong, application: Application) {
        // Runs on Dispatchers.IO, so the settings read and the task build stay off the main
        // thread. Autoplay follows the SEARCH_VIDEO_AUTO_PLAY setting instead of being forced on.
        viewModelScope.launch(Dispatchers.IO) {
            val isAutoPlay = Settings.getOnOffSettingAsync(application, Settings.OnOffSetting.SEARCH_VIDEO_AUTO_PLAY)
            // A null artistSlug becomes an empty string, so the artist list always has exactly one
            // entry.
            val artistSlug = song.artistSlug ?: ""
            val artistsList = listOf(artistSlug)

            val searchPlayerLoadTask = PlayerLoadTask.TaskBuilder(PlayerLoadTask.TaskBuilder.TaskType.ArtistsType(artistsList))
                    .setSource(PlayerLoader.PlaybackSource.SongSource(song))
                    .setOpenLyricsActivity(true)
                    .setAutoPlay(isAutoPlay)
                    .setPersist(true)
                    .setSourceAction(AnalyticsMgrCommon.LyricsSourceAction.SEARCH)
                    .build(application)

            PlayerStarter.start(application, searchPlayerLoadTask)
            AutoPlayAcceptanceManager.beginAcceptance(searchPlayerLoadTask.autoPlay, AnalyticsMgrCommon.DirectLyricsSourceAction.SEARCH)
        }
    }

    private fun playSpotifySong(song: SpotifyMedia2, application: Application) {
        // Sets no autoplay and no open-lyrics flag, and starts no acceptance tracking, unlike the
        // local and radio paths.
        val spotifyPlayerLoadTask = PlayerLoadTask.TaskBuilder(PlayerLoadTask.TaskBuilder.TaskType.SongType(song))
                .setPlayerMode(PlayerFacade.PlayerMode.SPOTIFY)
                .setPersist(true)
                .setSourceAction(AnalyticsMgrCommon.LyricsSourceAction.SEARCH)
                .build(application)

        PlayerStarter.start(application, spotifyPlayerLoadTask)
    }

    /**
     * Uses the same 300 ms debounce as scheduleSearch but always searches blank text, which loads
     * history. Any pending search is cancelled first.
     */
    fun scheduleClearSearch() {
        searchRunnable?.let{
            mainHandler.removeCallbacks(it)
        }

        val runnable = Runnable {
            search("")
        }
        searchRunnable = runnable

        mainHandler.postDelayed(runnable, 300L)
    }

    fun scheduleSearch(query: String, force: Boolean = false) {
        // Skips the search when the text equals the last results' query and at least one of the
        // local or site searches had no error, unless force is true. For example, submitting "abc"
        // again after a successful "abc" does nothing.
        if (!force && _searchResults.value?.query == query && (_searchResults.value?.localErrorCode == ErrorCode.NO_ERROR || _searchResults.value?.letrasErrorCode == ErrorCode.NO_ERROR)) {
            return
        }

        // query changes before the delay, so clicks made during the 300 ms wait already report the
        // new text.
        this.query = query

        searchRunnable?.let{
            mainHandler.removeCallbacks(it)
        }

        val runnable = Runnable {
            search(query)
        }
        searchRunnable = runnable

        // Each call first removes the previous runnable, so quick typing runs only the last text,
        // 300 ms after the final call.
        mainHandler.postDelayed(runnable, 300L)
    }

    fun search(query: String) {
        // viewModelScope runs on the main dispatcher, which is why LiveData is set with value
        // here.
        viewModelScope.launch {
            currentRequest?.cancel()

            if (query.isBlank()) {
                // Blank text loads history, with a last-accessed limit of 200 and all other limits
                // at 100. The loading flag is turned off immediately.
                val collectionAllSearchParams = MediaSearcher.SearchParams.SearchParamsBuilder().setQuery("", 1).setAllLimits(100).setLastAccessedLimit(200).build()
                currentRequest = searchEngine.searchHistory(collectionAllSearchParams)
                _loading.value = false
            } else {
                // Hides the error state and logs the query, then searches both local and site
                // sources. loading stays true until a callback posts false.
                _errorShown.value = false
                logSearch(query)

                val searchParams = MediaSearcher.SearchParams.SearchParamsBuilder().setQuery(query, 1).build()
                currentRequest = searchEngine.searchAll(searchParams, spotifyConnection)
                _loading.value = true
            }

            // The callbacks arrive at onSearchResults or onNoResult on this ViewModel.
            currentRequest?.executeAsync(this@SearchFragmentViewModel)
        }
    }

    /**
     * search calls this only for non-blank queries.
     */
    fun logSearch(query: String) {
        AnalyticsMgr.sendEvent(SearchLogEvent(query))
    }

    /******************************************************************************************
     * OVERRIDES
     */

    override fun onNoResult() { _loading.postValue(false) }

    /**
     * Uses the query echoed in response.params, not this.query, to tell history responses (empty
     * query) apart from searches.
     */
    override fun onSearchResults(response: MediaSearcher.SearchResponse2) {
        val localData = response.localResults
        val letrasSongData = response.letrasResults.filter { it.searchableType == SearchableType.SONG }
        val letrasArtistsData = response.letrasResults.filter { it.searchableType == SearchableType.ARTIST }
        val letrasPlaylistsData = response.letrasResults.filter { it.searchableType == SearchableType.PLAYLIST }
        val letrasAlbumsData = response.letrasResults.filter { it.searchableType == SearchableType.ALBUM }
        val query: String = response.params.query ?: ""
        val letrasResponseStatus = response.letrasRetrofitError
        // `or` evaluates all four checks and is true if any site group has items.
        val fullLetrasData = letrasSongData.isNotEmpty() or letrasArtistsData.isNotEmpty() or letrasPlaylistsData.isNotEmpty() or letrasAlbumsData.isNotEmpty()

        if (query.isEmpty()) {
            // History is shown only when the site call had no error and at least one item exists.
            // Otherwise empty data is posted with errorShown true.
            if (letrasResponseStatus == RetrofitError.NO_ERROR && (localData.isNotEmpty() || fullLetrasData)) {
                val historySongs = ArrayList<SearchableItem>()
                historySongs.addAll(localData)
                historySongs.addAll(letrasSongData)
                historySongs.addAll(letrasArtistsData)
                historySongs.addAll(letrasPlaylistsData)
                historySongs.addAll(letrasAlbumsData)
                // Newest releaseDate comes first. The sort is stable, so equal dates keep the add
                // order: local items, then songs, artists, playlists and albums.
                historySongs.sortWith(HistoryDateComparator())

                // History goes into historySongs. The other lists are empty and both codes are
                // NO_ERROR.
                _searchResults.postValue(GlobalAdapterData(query, historySongs, emptyList(), ErrorCode.NO_ERROR, emptyList(), ErrorCode.NO_ERROR))
                _errorShown.postValue(false)
            } else {
                _searchResults.postValue(GlobalAdapterData(query, emptyList(), emptyList(), ErrorCode.NO_ERROR, emptyList(), ErrorCode.NO_ERROR))
                _errorShown.postValue(true)
            }
            return
        }

        // Permission is checked first, so a missing permission reports NO_PERMISSION even when
        // local data is also empty.
        val localErrorCode = when {
            !PermissionHelper.isPermissionGranted(getApplication(), PermissionHelper.mediaPermission) -> ErrorCode.NO_PERMISSION
            localData.isEmpty() -> ErrorCode.DATA_EMPTY
            else -> ErrorCode.NO_ERROR
        }

        val letrasErrorCode = when(letrasResponseStatus) {
            // Any site result (song, artist, album or playlist) decides between NO_ERROR and
            // DATA_EMPTY.
            RetrofitError.NO_ERROR -> if (fullLetrasData) ErrorCode.NO_ERROR else ErrorCode.DATA_EMPTY
            // Any status other than NO_ERROR or NO_CONNECTION becomes GENERAL_ERROR.
            RetrofitError.NO_CONNECTION -> ErrorCode.NO_INTERNET
            else -> ErrorCode.GENERAL_ERROR
        }

        // Posts the unsplit site results and an empty history list. For example, 0 local items
        // with permission granted and 3 site songs give DATA_EMPTY and NO_ERROR.
        _searchResults.postValue(GlobalAdapterData(query, ArrayList(), localData, localErrorCode, response.letrasResults, letrasErrorCode))
        _loading.postValue(false)
    }

    // INTERNAL
    data class GlobalAdapterData(var query: String,
                                 var historySongs: List<SearchableItem>,
                                 var localData: List<SearchableItem>,
                                 var localErrorCode: ErrorCode,
                                 var letrasData: List<SearchableItem>,
                                 var letrasErrorCode: ErrorCode)

    /**
     * sourceId and name may be null, as passed from the click handlers.
     */
    data class ArtistDetails(val source: Source, val sourceId: String?, val name: String?, val songCount: Int)

    data class AlbumDetails(val source: Source, val sourceId: String?, val name: String?, val artistName: String?)

    /**
     * letrasId comes from getiPl on the clicked online result.
     */
    data class PlaylistDetails(val letrasId: Int, val name: String?)

    /**
     * Arguments are swapped, so sorting yields descending order of releaseDate. Every item must be a
     * BaseSong, or the cast throws ClassCastException.
     */
    class HistoryDateComparator<T> : Comparator<T> {
        /**
         * compareValues ranks null below any date. With the swapped arguments, an item with a null
         * releaseDate sorts after every dated one.
         */
        override fun compare(o1: T, o2: T): Int {
            val second: BaseSong = o2 as BaseSong
            val first: BaseSong = o1 as BaseSong
            return compareValues(second.releaseDate, first.releaseDate)
        }
    }
}
