/*
 * Holds the dictionary results screen state as LiveData and drives it from searches. searchWord
 * queries SearchService and routes the outcome to showResults, showNthSearchNotFound or showInfo.
 * On connection or server errors it shows a full-screen info view when no results are held, and
 * otherwise a snackbar. Each show method sets the loading, info, snackbar and not-found values
 * together, so one screen mode applies at a time. The footer decision is cached in
 * shouldShowFooter, so showResults reuses the value from the latest search or updateFooterStatus.
 */
package com.talmeto.dictionary.results

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import unnamed.Analytics2 as Analytics
import unnamed.AnalyticsPage as BaseSearchItem
import com.talmeto.dictionary.base.BaseViewModel
import unnamed.DictionaryResult
import com.talmeto.dictionary.data.NoConnectionException
import unnamed.PrefRepository
import unnamed.RepeatModeButtonClickEvent
import unnamed.SearchService
import com.talmeto.dictionary.data.ServerErrorException as ServerException

class DictionaryResultsViewModel(
    private val dataRepository: SearchService,
    private val prefRepository: PrefRepository,
    private val analytics: Analytics
) : BaseViewModel() {
    /**
     * Last computed footer decision. It is false until searchWord or updateFooterStatus runs, and
     * showResults applies it.
     */
    private var shouldShowFooter = false

    private val results = MutableLiveData<List<DictionaryResult>>()
    private val selectedResult = MutableLiveData<DictionaryResult>()
    private val infoViewState = MutableLiveData<InfoViewState>()
    private val snackBarErrorState = MutableLiveData<SnackBarErrorState>()
    private val wordNotFoundErrorState = MutableLiveData<WordNotFoundErrorState>()
    private val searchedWord = MutableLiveData<String>()
    private val videoState = MutableLiveData<VideoState>()
    /**
     * Seeded from the stored preference at construction, and toggleRepeatMode writes each change
     * back to PrefRepository.
     */
    private var repeatMode = MutableLiveData(prefRepository.getRepeatMode())
    private val footerVisible = MutableLiveData<Boolean>()
    private val loading = MutableLiveData<Boolean>()
    private val resultsVisible = MutableLiveData<Boolean>()

    val RepeatModeLiveData: LiveData<Boolean>
        get() = repeatMode
    val resultsVisibleLiveData: LiveData<Boolean>
        get() = resultsVisible
    val infoViewStateLiveData: LiveData<InfoViewState>
        get() = infoViewState
    val resultsLiveData: LiveData<List<DictionaryResult>>
        get() = results
    val searchedWordLiveData: LiveData<String>
        get() = searchedWord
    val selectedResultLiveData: LiveData<DictionaryResult>
        get() = selectedResult
    val snackBarErrorStateLiveData: LiveData<SnackBarErrorState>
        get() = snackBarErrorState
    val videoStateLiveData: LiveData<VideoState>
        get() = videoState
    val wordNotFoundErrorStateLiveData: LiveData<WordNotFoundErrorState>
        get() = wordNotFoundErrorState
    val footerVisibleLiveData: LiveData<Boolean>
        get() = footerVisible
    val loadingLiveData: LiveData<Boolean>
        get() = loading

    fun showSnackBarError(state: SnackBarErrorState) {
        snackBarErrorState.value = state
        // A snackbar replaces any full-screen info view but leaves the current results in place.
        infoViewState.value = InfoViewState.NO_INFO_VIEW
        loading.value = false
    }

    fun showInfo(state: InfoViewState, wordNotFoundState: WordNotFoundErrorState) {
        // Clears the results, so later errors take the full-screen info path and a later miss
        // counts as a first-search miss.
        results.value = listOf()
        wordNotFoundErrorState.value = wordNotFoundState
        videoState.value = VideoState.HIDDEN
        footerVisible.value = false
        infoViewState.value = state
        snackBarErrorState.value = SnackBarErrorState.NO_SNACK_BAR
        // Results stay visible only for NO_INFO_VIEW, e.g. after a first-search miss;
        // NO_CONNECTION or SERVER_ERROR hides them.
        resultsVisible.value = isNoInfoView(state)
        loading.value = false
    }

    fun trackPageView(pageViewEvent: BaseSearchItem) {
        analytics.track(pageViewEvent)
    }

    fun toggleRepeatMode() {
        // The toggle is skipped while the current value is null.
        val currentRepeatMode = RepeatModeLiveData.value
        if (currentRepeatMode != null) {
            val value = !currentRepeatMode
            repeatMode.value = value
            prefRepository.saveRepeatMode(value)
        }
    }

    fun showNthSearchNotFound() {
        // Earlier results, selection and video are left untouched; only the not-found flag and the
        // overlays change.
        wordNotFoundErrorState.value = WordNotFoundErrorState.WORD_NOT_FOUND_ON_NTH_SEARCH
        infoViewState.value = InfoViewState.NO_INFO_VIEW
        snackBarErrorState.value = SnackBarErrorState.NO_SNACK_BAR
        loading.value = false
    }

    fun showResults(results: List<DictionaryResult>) {
        // Precondition: the list must be non-empty, because index 0 is read first; searchWord only
        // calls this for a non-empty list.
        val firstResult = results[0]
        this.results.value = results
        resultsVisible.value = true
        wordNotFoundErrorState.value = WordNotFoundErrorState.NO_ERROR
        selectedResult.value = firstResult
        videoState.value = VideoState.SHOWN
        infoViewState.value = InfoViewState.NO_INFO_VIEW
        snackBarErrorState.value = SnackBarErrorState.NO_SNACK_BAR
        // Uses the flag that searchWord cached just before, not a fresh repository check.
        footerVisible.value = shouldShowFooter
        loading.value = false
    }

    suspend fun searchWord(wordToSearch: String, maxResultAmount: Int) {
        try {
            // This is set even for a blank word, which then only raises EMPTY_WORD and leaves
            // loading and results as they were.
            searchedWord.value = wordToSearch
            if (wordToSearch.isBlank()) {
                snackBarErrorState.value = SnackBarErrorState.EMPTY_WORD
                return
            }

            loading.value = true

            val results = dataRepository.searchWords(wordToSearch, maxResultAmount)

            // True only when the data is neither synced nor has an update available, e.g. isSynced
            // false and isUpdateAvailable false.
            val shouldShowFooter = !dataRepository.isSynced() && !dataRepository.isUpdateAvailable()
            this.shouldShowFooter = shouldShowFooter

            when {
                results.isNotEmpty() -> showResults(results)
                // Reached only with an empty list. A miss after earlier results keeps those
                // results and flags an Nth-search miss, while a miss with nothing held resets to
                // the first-search state.
                results.isNullOrEmpty() && this.results.value?.isNotEmpty() == true -> showNthSearchNotFound()
                else -> showInfo(
                    InfoViewState.NO_INFO_VIEW,
                    WordNotFoundErrorState.WORD_NOT_FOUND_ON_FIRST_SEARCH
                )
            }
        } catch (noConnectionException: NoConnectionException) {
            // Errors from searchWords or from the sync checks land here. With no results held, the
            // whole screen shows the error; otherwise a snackbar keeps the old results visible.
            if (this.results.value.isNullOrEmpty()) {
                showInfo(InfoViewState.NO_CONNECTION, WordNotFoundErrorState.NO_ERROR)
            } else {
                showSnackBarError(SnackBarErrorState.NO_CONNECTION)
            }
        } catch (serverException: ServerException) {
            // Same choice as for a lost connection, using the server error states.
            if (this.results.value.isNullOrEmpty()) {
                showInfo(InfoViewState.SERVER_ERROR, WordNotFoundErrorState.NO_ERROR)
            } else {
                showSnackBarError(SnackBarErrorState.SERVER_ERROR)
            }
        }
    }

    fun selectResult(resultIndex: Int) {
        // List.get throws for an out-of-range index; a null list leaves the selection unchanged.
        val selectedResult = this.results.value?.get(resultIndex)
        if (selectedResult != null) {
            this.selectedResult.value = selectedResult
        }
    }

    fun trackRepeatModeClick(repeatModeButtonClickEvent: RepeatModeButtonClickEvent) {
        analytics.track(repeatModeButtonClickEvent)
    }

    /**
     * A null state gives false.
     */
    fun isNoInfoView(infoViewState: InfoViewState?): Boolean {
        return infoViewState == InfoViewState.NO_INFO_VIEW
    }

    fun showVideo() {
        videoState.value = VideoState.SHOWN
    }

    suspend fun updateFooterStatus() {
        try {
            val isSynced = dataRepository.isSynced()
            val isUpdateAvailable = dataRepository.isUpdateAvailable()
            // The footer also requires that no full-screen info view is showing; e.g. during
            // NO_CONNECTION it stays hidden even when unsynced.
            val isNoInfoView = infoViewState.value == InfoViewState.NO_INFO_VIEW
            val shouldShowFooter = (!isSynced && !isUpdateAvailable) && isNoInfoView
            this.shouldShowFooter = shouldShowFooter
            this.footerVisible.value = shouldShowFooter
        } catch (exception: Exception) {
            // Any failure of the checks hides the footer but keeps the cached shouldShowFooter
            // unchanged.
            this.footerVisible.value = false
        }
    }

    companion object {}

    /**
     * NTH marks a miss after results were already shown, and FIRST marks a miss on an empty
     * screen.
     */
    enum class WordNotFoundErrorState {
        NO_ERROR,
        WORD_NOT_FOUND_ON_FIRST_SEARCH,
        WORD_NOT_FOUND_ON_NTH_SEARCH
    }

    enum class InfoViewState {
        NO_CONNECTION,
        SERVER_ERROR,
        NO_INFO_VIEW
    }

    enum class SnackBarErrorState {
        EMPTY_WORD,
        NO_CONNECTION,
        SERVER_ERROR,
        NO_SNACK_BAR
    }

    enum class VideoState {
        SHOWN,
        HIDDEN
    }
}
