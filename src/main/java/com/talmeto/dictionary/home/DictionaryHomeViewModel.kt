/*
 * Drives the dictionary home screen. loadTopWords fetches random entries from SearchService and
 * routes the outcome into one of three displays: top-word cards plus overflow, a full-screen info
 * view, or a snack bar over words already shown. The show methods set several states together so
 * the screen stays consistent, and the getters expose each one only as read-only LiveData.
 * footerShown carries the footer decision from a load until showTopWords publishes it, and
 * updateFooterStatus recomputes it later. Analytics events are passed straight to the tracker.
 */
package com.talmeto.dictionary.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import unnamed.AnalyticsPage
import unnamed.Analytics2 as AnalyticsTracker
import com.talmeto.dictionary.analytics.TopWordClickEvent
import com.talmeto.dictionary.base.BaseViewModel
import com.talmeto.dictionary.data.NoConnectionException
import unnamed.SearchService
import com.talmeto.dictionary.data.ServerErrorException
import unnamed.TopWordCardData

class DictionaryHomeViewModel(
    private val dictionaryDataRepository: SearchService,
    private val analytics: AnalyticsTracker
) : BaseViewModel() {

    /**
     * These are set through value, which requires the main thread, so the suspend functions below
     * must run in a main-thread coroutine.
     */
    private val infoState = MutableLiveData<InfoViewState>()
    private val loadingState = MutableLiveData<Boolean>()
    private val snackBarState = MutableLiveData<SnackBarErrorState>()
    private val topWordsVisible = MutableLiveData<Boolean>()
    private val topWords = MutableLiveData<List<TopWordCardData>>()
    private val overflowWords = MutableLiveData<List<TopWordCardData>>()
    private val footerVisible = MutableLiveData<Boolean>()

    /**
     * Holds the last footer decision apart from footerVisible, so that showTopWords can apply it
     * when the words appear.
     */
    private var footerShown = false

    /**
     * Any exception other than the two caught ones propagates to the caller with loadingState
     * still true.
     */
    suspend fun loadTopWords(wordAmount: Int, songAmount: Int, cardAmount: Int) {
        loadingState.value = true
        try {
            val topWordsList = dictionaryDataRepository.getRandomExercises(wordAmount, songAmount)
            // isUpdateAvailable is only queried when the data is not synced
            footerShown = !dictionaryDataRepository.isSynced() && !dictionaryDataRepository.isUpdateAvailable()
            // An empty result shows SERVER_ERROR only when no words are on screen yet; otherwise
            // loading ends and the old words stay.
            if (topWordsList.isNotEmpty()) {
                showTopWords(topWordsList, cardAmount)
            } else if (topWords.value.isNullOrEmpty()) {
                showInfoState(InfoViewState.SERVER_ERROR)
            } else {
                loadingState.value = false
            }
        } catch (e: NoConnectionException) {
            if (topWords.value.isNullOrEmpty()) {
                showInfoState(InfoViewState.NO_CONNECTION)
            } else {
                showSnackBarError(SnackBarErrorState.NO_CONNECTION)
            }
        } catch (e: ServerErrorException) {
            if (topWords.value.isNullOrEmpty()) {
                showInfoState(InfoViewState.SERVER_ERROR)
            } else {
                showSnackBarError(SnackBarErrorState.SERVER_ERROR)
            }
        }
    }

    fun logPageView(pageViewEvent: AnalyticsPage) {
        analytics.track(pageViewEvent)
    }

    /**
     * The footer is shown only when the data is not synced, no update is available and no info
     * view is up; any repository failure hides it.
     */
    suspend fun updateFooterStatus() {
        try {
            val isSynced = dictionaryDataRepository.isSynced()
            val isUpdateAvailable = dictionaryDataRepository.isUpdateAvailable()
            // This is true only when infoState holds NO_INFO_VIEW, and a null state before the
            // first load counts as false.
            val isInfoShown = infoState.value == InfoViewState.NO_INFO_VIEW
            footerShown = !isSynced && !isUpdateAvailable && isInfoShown
            footerVisible.value = footerShown
        } catch (e: Exception) {
            footerVisible.value = false
        }
    }

    fun logTopWordClick(topWordClickEvent: TopWordClickEvent) {
        analytics.track(topWordClickEvent)
    }

    fun getOverflowWords(): LiveData<List<TopWordCardData>> {
        return overflowWords
    }

    fun getTopWords(): LiveData<List<TopWordCardData>> {
        return topWords
    }

    fun getInfoState(): LiveData<InfoViewState> {
        return infoState
    }

    fun getSnackBarState(): LiveData<SnackBarErrorState> {
        return snackBarState
    }

    fun getFooterVisible(): LiveData<Boolean> {
        return footerVisible
    }

    fun getLoadingState(): LiveData<Boolean> = loadingState

    fun getTopWordsVisible(): LiveData<Boolean> = topWordsVisible

    /**
     * Hides the words, footer and loading indicator, and clears any snack bar, so the info view is
     * the only message visible.
     */
    fun showInfoState(state: InfoViewState) {
        infoState.value = state
        topWordsVisible.value = false
        footerVisible.value = false
        loadingState.value = false
        snackBarState.value = SnackBarErrorState.NO_SNACK_BAR
    }

    /**
     * Leaves the words and info view untouched and only stops loading before posting the snack
     * bar.
     */
    fun showSnackBarError(state: SnackBarErrorState) {
        loadingState.value = false
        snackBarState.value = state
    }

    /**
     * The first cardAmount entries become cards and the rest become overflow: 7 entries with
     * cardAmount 5 give 5 cards and 2 overflow, while 3 entries give 3 cards and an empty
     * overflow.
     */
    fun showTopWords(list: List<TopWordCardData>, cardAmount: Int) {
        val totalTopWords = list.size
        val topWordsCount = if (totalTopWords >= cardAmount) cardAmount else totalTopWords
        // A negative cardAmount makes subList throw.
        val topWordsPartition = list.subList(0, topWordsCount)
        topWords.value = topWordsPartition

        if (totalTopWords > cardAmount) {
            val remainingTopWordsPartition = list.subList(topWordsCount, list.size)
            overflowWords.value = remainingTopWordsPartition
        } else {
            overflowWords.value = listOf()
        }

        topWordsVisible.value = true
        infoState.value = InfoViewState.NO_INFO_VIEW
        loadingState.value = false
        // Publishes whatever footerShown last held, whether loadTopWords or updateFooterStatus set
        // it.
        footerVisible.value = footerShown
        snackBarState.value = SnackBarErrorState.NO_SNACK_BAR
    }

    /**
     * Indicates the current snack bar error state on the home layout.
     */
    enum class SnackBarErrorState {
        NO_CONNECTION,
        SERVER_ERROR,
        NO_SNACK_BAR
    }

    /**
     * Indicates the current info view state on the home layout.
     */
    enum class InfoViewState {
        NO_CONNECTION,
        SERVER_ERROR,
        NO_INFO_VIEW
    }

    companion object {
        private val TAG = DictionaryHomeViewModel::class.java.simpleName
    }
}
