/*
 * Drives the home suggestions screen's genre choice and its offline cache of suggested songs. The
 * selected genre lives in one state flow, set by clearGenre, selectGenreFilter or the my-genres
 * handlers, and each fetch or cache step reads it once when it starts. When online home content
 * arrives, its top songs are searched for lyrics and the hits are saved as a playlist under a key
 * derived from the genre. loadOfflineData later reads that playlist back, adds all stored songs
 * when no genre is chosen, and posts the result as a one-shot event.
 */
package com.fennenex.player.letras.fragments.home

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.fennenex.player.letras.backend.api.SongSearcher
import com.fennenex.player.letras.backend.api.protobuf.home.Home
import com.fennenex.player.letras.backend.database.AsyncQuery
import com.fennenex.player.letras.backend.models.media.MediaEntry
import com.fennenex.player.letras.backend.retrofit.RetrofitError
import com.fennenex.player.letras.mygenres.domain.usecase.GetMyGenresSlugsUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import java.util.Collections
import unnamed.BaseViewModel
import kotlinx.coroutines.Dispatchers
import unnamed.GenreFilter
import unnamed.GenreState
import unnamed.OfflineData
import unnamed.PlaylistRepository
import unnamed.ProtoConverters
import unnamed.SingleLiveEvent
import unnamed.SongRepository

class SuggestionsViewModel(
    private val getMyGenresSlugsUseCase: GetMyGenresSlugsUseCase,
) : BaseViewModel() {

    /**
     * Starts as None, so the first offline load includes every stored song.
     */
    private val genreState = MutableStateFlow<GenreState>(GenreState.None)
    val genreFlow = genreState.asStateFlow()

    private val filterEmptyEvent = SingleLiveEvent<Unit>()
    val filterEmpty: LiveData<Unit> get() = filterEmptyEvent

    private val closeEmptyEvent = SingleLiveEvent<Unit>()
    val closeEmpty: LiveData<Unit> get() = closeEmptyEvent

    private val offlineDataEvent = SingleLiveEvent<OfflineData?>()
    val offlineData: LiveData<OfflineData?> get() = offlineDataEvent

    // Genres whose online suggestions were already cached (not tracked for "my genres")
    private var loadedGenreSlugs = Collections.synchronizedSet(mutableSetOf<String>())

    /**
     * Posts null rather than an empty OfflineData when both lists are empty, so observers can
     * treat null as having nothing to show.
     */
    private suspend fun fetchOfflineData(): OfflineData? {
        val genre = genreFlow.value
        val topSongs = searchSongsByGenre(genre.slug())
        val genreSongs = fetchGenreSongs(genre)
        if (topSongs.isEmpty() && genreSongs.isEmpty()) return null
        return OfflineData(topSongs = topSongs, genreSongs = genreSongs)
    }

    private suspend fun fetchGenreSongs(genreData: GenreState): List<MediaEntry> {
        // Only the None state mixes in the whole local library; a filter or my-genres selection
        // shows just the cached genre playlist.
        return if (genreData is GenreState.None) {
            fetchAllOfflineSongs()
        } else {
            emptyList()
        }
    }

    /**
     * Bridges the callback query into a coroutine; a failed or null result, or a playlist without
     * songs, yields an empty list instead of an error.
     */
    private suspend fun searchSongsByGenre(genreSlug: String): List<MediaEntry> =
        suspendCoroutine { cont ->
            val genrePlaylistQuery = PlaylistRepository.loadHomeGenrePlaylist(genreSlug)

            genrePlaylistQuery.executeAsync { result ->
                when (result) {
                    is AsyncQuery.Result.Failure, null -> cont.resume(emptyList())
                    is AsyncQuery.Result.Success -> cont.resume(result.value?.songs ?: emptyList())
                }
            }
        }

    // Key under which the genre's suggestions playlist is stored; filters are prefixed
    private fun GenreState.slug(): String {
        // Filters get a prefixed key, so a filter with slug "rock" is stored as "letras:rock" and
        // never shares a playlist with a non-filter state whose slug is also "rock".
        return when (this) {
            GenreState.None, is GenreState.Loaded -> slug
            is GenreState.Filter -> "letras:$slug"
        }
    }

    /**
     * Same bridging as searchSongsByGenre, with failures and null results mapped to an empty list.
     */
    private suspend fun fetchAllOfflineSongs(): List<MediaEntry> =
        suspendCoroutine { cont ->
            val allSongsQuery = SongRepository.getAllSongs()
            allSongsQuery.executeAsync { result ->
                when (result) {
                    is AsyncQuery.Result.Failure, null -> cont.resume(emptyList())
                    is AsyncQuery.Result.Success -> cont.resume(result.value ?: emptyList())
                }
            }
        }

    fun loadOfflineData() {
        viewModelScope.launch {
            val offlineData = fetchOfflineData()
            postOfflineData(offlineData)
        }
    }

    /**
     * Resolves to a song only through onResult; several matches, a bad parameter or a network
     * error all count as no lyrics and give null.
     */
    private suspend fun searchLyrics(
        lyricsSearcher: SongSearcher,
        context: Context,
        song: MediaEntry,
    ): MediaEntry? = suspendCoroutine { cont ->
        lyricsSearcher.searchSong(
            song,
            context,
            object : SongSearcher.SearchResultListener {
                override fun onResults(songs: List<MediaEntry>) {
                    cont.resume(null)
                }

                override fun onResult(song: MediaEntry) {
                    cont.resume(song)
                }

                override fun onInvalidParam(invalidParam: SongSearcher.InvalidParam) {
                    cont.resume(null)
                }

                override fun onError(error: RetrofitError) {
                    cont.resume(null)
                }
            },
        )
    }

    private suspend fun loadSongsWithLyrics(
        context: Context,
        lyricsSearcher: SongSearcher,
        topSongs: List<MediaEntry>,
    ): List<MediaEntry> {
        // Searches run one after another, keeping the input order and dropping songs that got
        // null.
        return topSongs.mapNotNull { topSong ->
            searchLyrics(lyricsSearcher, context, topSong)
        }
    }

    fun clearGenre() {
        genreState.value = GenreState.None
    }

    fun selectGenreFilter(genreFilter: GenreFilter) {
        // Missing name or slug becomes an empty string, so the Filter state is always built.
        val name = genreFilter.name ?: ""
        val slug = genreFilter.slug ?: ""
        genreState.value = GenreState.Filter(name, slug)
    }

    fun onMyGenresFilterClicked() {
        viewModelScope.launch {
            val myGenresSlugs = getMyGenresSlugsUseCase()
            when {
                myGenresSlugs.isEmpty() -> filterEmptyEvent.post(Unit)
                // Tapping the my-genres filter while it is already active also posts filterEmpty
                // instead of reloading it.
                genreFlow.value is GenreState.Loaded -> filterEmptyEvent.post(Unit)
                else -> {
                    genreState.value = GenreState.Loaded(myGenresSlugs)
                }
            }
        }
    }

    fun onMyGenresScreenCloses() {
        viewModelScope.launch {
            val myGenresSlugs = getMyGenresSlugsUseCase()

            when {
                // Unlike the filter tap, this replaces an existing Loaded state with the freshly
                // read slugs.
                myGenresSlugs.isEmpty() -> closeEmptyEvent.post(Unit)
                else -> {
                    genreState.value = GenreState.Loaded(myGenresSlugs)
                }
            }
        }
    }

    /**
     * The genre is read once here, so a genre change during the lyric searches still saves results
     * under the genre that was active at the call.
     */
    fun onOnlineContentLoaded(context: Context, homeContent: Home) {
        val genreData = genreFlow.value

        // Checks the plain slug, which is what cacheResults records, not the prefixed playlist
        // key.
        if (loadedGenreSlugs.contains(genreData.slug)) return

        viewModelScope.launch(Dispatchers.IO) {
            val topSongList = homeContent.topSongsList
            // An empty top-songs list returns before cacheResults, so the slug is not marked
            // loaded and a later call tries again.
            if (topSongList.isEmpty()) {
                return@launch
            }

            val genreSlug = genreData.slug()
            val topSongsBases = ProtoConverters.songBasesFromProto(topSongList)
            val lyricsSearcher = SongSearcher()
            val songsWithLyrics = loadSongsWithLyrics(context, lyricsSearcher, topSongsBases)

            // The converted songs are searched with a new SongSearcher on each call.
            cacheResults(genreData, genreSlug, songsWithLyrics)
        }
    }

    /**
     * Switches to the IO dispatcher before posting the event.
     */
    private suspend fun postOfflineData(offlineData: OfflineData?) {
        withContext(Dispatchers.IO) {
            offlineDataEvent.post(offlineData)
        }
    }

    private fun cacheResults(genreData: GenreState, genreSlug: String, songsWithLyrics: List<MediaEntry>) {
        // My-genres results are never marked loaded, so they are searched and saved again on every
        // online load.
        if (genreData !is GenreState.Loaded) {
            loadedGenreSlugs.add(genreData.slug)
        }
        // Saves under the derived key that searchSongsByGenre later reads back.
        AsyncQuery.execute(
            PlaylistRepository.saveHomeGenrePlaylist(genreSlug, songsWithLyrics),
        )
    }
}
