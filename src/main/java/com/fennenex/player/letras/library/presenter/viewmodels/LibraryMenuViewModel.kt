/*
 * Backs the library screen's list of recently accessed songs. refreshSearch asks MediaSearcher for
 * the history, and the results return through onSearchResults, which merges, sorts and publishes
 * them as Compose state along with the clear button's state. A tap routes a song to one of three
 * play use cases by its type. Removing or clearing runs its use case in viewModelScope and then
 * refreshes the list. Snackbar messages go out on a shared flow as string resource ids.
 */
package com.fennenex.player.letras.library.presenter.viewmodels

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.talmeto.cosmosdesignsystem.compose.components.buttons.ButtonState
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.models.media.Song
import com.fennenex.player.letras.backend.models.media.local.LocalSong
import com.fennenex.player.letras.backend.retrofit.RetrofitError
import com.fennenex.player.letras.enums.StopwatchTrace
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import java.util.ArrayList
import unnamed.BaseViewModel
import unnamed.ClearRecentItemsUseCase
import unnamed.MediaSearcher
import unnamed.PlayLocalSongUseCase
import unnamed.PlaySongAndArtistRadioUseCase
import unnamed.PlaySpotifySongUseCase
import unnamed.RemoveSongFromRecentListUseCase
import unnamed.SearchableItem
import unnamed.SpotifyMedia2
import unnamed.StopwatchProvider

class LibraryMenuViewModel(
    private val playLocalSongUseCase: PlayLocalSongUseCase,
    private val playSpotifySongUseCase: PlaySpotifySongUseCase,
    private val playSongAndArtistRadioUseCase: PlaySongAndArtistRadioUseCase,
    private val removeSongFromRecentListUseCase: RemoveSongFromRecentListUseCase,
    private val clearRecentItemsUseCase: ClearRecentItemsUseCase
) : BaseViewModel(), MediaSearcher.SearchRequestListener {

    /**
     * Kept so that a new refresh can cancel the previous request before its late results overwrite
     * newer ones.
     */
    private var pendingSearchRequest: MediaSearcher.SearchRequestHandle<MediaSearcher.SearchResponse2, MediaSearcher.SearchRequestListener>? =
        null

    /**
     * Created with no replay, so a message emitted while nothing collects is not kept for later
     * collectors.
     */
    private val snackBarMessageFlow = MutableSharedFlow<Int>()
    val snackBarMessages = snackBarMessageFlow.asSharedFlow()

    private val buttonStateMutable = mutableStateOf(ButtonState.ENABLED)
    val buttonState: State<ButtonState> = buttonStateMutable

    private var itemsMutable = mutableStateOf<List<SearchableItem>>(listOf())
    val items: State<List<SearchableItem>> = itemsMutable

    fun isLocalSongUnavailable(song: SearchableItem) =
        song is LocalSong && !song.fileExists()

    /**
     * Items that are not a Song are ignored, and a local song whose file is gone shows a snackbar
     * instead of playing.
     */
    fun onSongClicked(searchable: SearchableItem) {
        if (searchable !is Song) return
        if (isLocalSongUnavailable(searchable)) {
            showSnackBarMessage(R.string.song_unavailable)
        } else {
            play(searchable)
        }
    }

    fun play(song: Song) {
        // The trace starts before the type dispatch, so it runs for all three branches.
        StopwatchProvider.stopwatch.startTraces(StopwatchTrace.DISPLAY_LYRICS)

        when (song) {
            is SpotifyMedia2 -> playSpotifySongUseCase.openLyricsForSong(song)
            is LocalSong -> playLocalSongUseCase.playRecentSong(song)
            else -> {
                // Only this branch launches a coroutine; the other two use cases are called
                // directly on the caller's thread.
                viewModelScope.launch {
                    playSongAndArtistRadioUseCase(song)
                }
            }
        }
    }

    fun removeRecentItem(searchable: SearchableItem) {
        if (searchable !is Song) return
        viewModelScope.launch {
            // The refresh runs in the same coroutine, after the use case call has returned.
            removeSongFromRecentListUseCase.isInSearchHistory(searchable).also {
                refreshSearch()
            }
        }
    }

    fun showSnackBarMessage(messageResId: Int) {
        viewModelScope.launch {
            snackBarMessageFlow.emit(messageResId)
        }
    }

    /**
     * Leaves the current items and button state unchanged.
     */
    override fun onNoResult() {
        //do nothing
    }

    companion object {}

    override fun onSearchResults(result: MediaSearcher.SearchResponse2) {
        // Results are joined in this source order before sorting, so the order only decides ties
        // between equal dates, because sortWith is stable.
        ArrayList<SearchableItem>().apply {
            addAll(result.localResults)
            addAll(result.otherPlayersResults)
            addAll(result.songIdentifierResults)
            addAll(result.letrasResults)
            addAll(result.spotifyResults)
            sortWith(SongDateComparator())
            // On any other error the merged list is dropped, and the previous items and button
            // state stay shown.
            if (result.letrasRetrofitError == RetrofitError.NO_ERROR) {
                itemsMutable.value = this
                buttonStateMutable.value =
                    if (isEmpty())
                        ButtonState.DISABLED
                    else
                        ButtonState.ENABLED
            }
        }
    }

    fun clearRecentItems() {
        viewModelScope.launch {
            // LOADING stays until a refresh delivers a result with no error.
            buttonStateMutable.value = ButtonState.LOADING
            clearRecentItemsUseCase.awaitDatabaseResult()
            refreshSearch()
        }
    }

    fun refreshSearch() {
        pendingSearchRequest?.cancel()
        // Queries the history with an empty query and a limit of 100 last-accessed entries.
        val params = MediaSearcher.SearchParams.SearchParamsBuilder()
            .setQuery("", 1)
            .setLastAccessedLimit(100)
            .build()
        val requestHandle = MediaSearcher().run {
            searchHistory(params)
        }
        pendingSearchRequest = requestHandle
        // Results arrive later through this object's onSearchResults or onNoResult.
        requestHandle.executeAsync(this)
    }

    // Newest first
    private class SongDateComparator : Comparator<SearchableItem> {
        /**
         * Both arguments are cast to Song, so every listed item must be a Song. The arguments are
         * swapped to sort newest first, for example 2023 before 2020. compareValues ranks null
         * below any date, so undated songs end up last.
         */
        override fun compare(o1: SearchableItem?, o2: SearchableItem?) =
            compareValues((o2 as Song).releaseDate, (o1 as Song).releaseDate)
    }
}
