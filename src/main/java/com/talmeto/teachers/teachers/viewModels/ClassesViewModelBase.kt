/*
 * Drives paged loading of a user's classes. loadClasses sets the page state, launches one fetch at
 * a time through the subclass's fetchClasses, and routes the ApiResult to a success or a failure
 * handler. A successful or partially successful response publishes a one-shot Event with the
 * classes and whether more pages exist, and stores the end cursor for the next request. A failed
 * initial load becomes a no-internet or server error state, while a failed load of more classes
 * quietly returns to LOADED. The page state and the cursor are updated on the main thread.
 */
package com.talmeto.teachers.teachers.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ApiResult
import unnamed.BaseViewModel
import unnamed.ClassesQuery
import kotlinx.coroutines.Dispatchers
import unnamed.Event
import unnamed.Logger

abstract class ClassesViewModelBase : BaseViewModel() {
    // Cursor of the next page to request
    var nextPageToken: String? = null

    companion object {
        private val TAG: String = ClassesViewModelBase::class.java.simpleName
        private const val INITIAL_LOAD_SIZE = 10
        private const val PAGE_SIZE = 10
        @JvmStatic
        val initialLoadSizeValue: Int
            get() = INITIAL_LOAD_SIZE
        @JvmStatic
        val pageSizeValue: Int
            get() = PAGE_SIZE
    }

    private var loadJob: Job? = null

    // Represents the page loading state
    enum class PageState {
        LOADING, // e.g Used during initial load
        LOADING_MORE, // e.g Used during pagination
        LOADED,
        ERROR_NO_INTERNET,
        ERROR_SERVER
    }

    private val pageState = MutableLiveData(PageState.LOADING) // Default state
    private val classesResultData = MutableLiveData<Event<ClassesLoadResult>>()

    val classesLiveData: LiveData<Event<ClassesLoadResult>> = classesResultData

    data class ClassesLoadResult(
        val classes: List<ClassesQuery.ClassNode>,
        val isInitialLoading: Boolean,
        val canLoadMore: Boolean
    )

    fun getPageState(): LiveData<PageState> = pageState

    fun loadClasses(isInitialLoading: Boolean) {
        // Do not start a new load while one is still running.
        if (loadJob?.isActive == true) return

        pageState.value =
            if (isInitialLoading) {
                PageState.LOADING
            } else {
                PageState.LOADING_MORE
            }

        // Keeping the job lets the guard above drop overlapping calls: a load-more triggered while
        // the initial load is still running is ignored, not queued.
        loadJob =
            viewModelScope.launch {
                // A when takes the first matching branch, so WithData must stay above the general
                // Error branch; that case logs the message but still shows the partial data.
                when (val result = fetchClasses(isInitialLoading)) {
                    is ApiResult.Success -> {
                        onClassesLoaded(result.data, isInitialLoading)
                    }

                    is ApiResult.Error.Graphql.WithData -> {
                        Logger.logError(TAG, "Error: ${result.message}")
                        onClassesLoaded(result.data, isInitialLoading)
                    }

                    is ApiResult.Error -> {
                        if (isInitialLoading) {
                            onFailedToLoadInitialClasses(result)
                        } else {
                            onFailedToLoadMoreClasses()
                        }
                    }
                }
            }
    }

    private suspend fun onClassesLoaded(
        result: ClassesQuery.Data,
        isInitialLoading: Boolean
    ) {
        withContext(Dispatchers.Main) {
            // Without a class connection nothing is published and the cursor keeps its old value,
            // but the state still becomes LOADED.
            result.user.classConnection?.let { classConnection ->
                val classes =
                    ClassesLoadResult(
                        classes = classConnection.classes,
                        isInitialLoading = isInitialLoading,
                        canLoadMore = classConnection.pageInfo.hasNextPage
                    )
                classesResultData.postValue(Event(classes))
                // Storing the end cursor here is what lets the next non-initial fetch continue
                // after the last class received.
                nextPageToken = classConnection.pageInfo.endCursor
            }
            pageState.value = PageState.LOADED
        }
    }

    private suspend fun onFailedToLoadInitialClasses(result: ApiResult.Error<*>) {
        Logger.logError(TAG, "Error: ${result.message}")
        withContext(Dispatchers.Main) {
            when (result) {
                is ApiResult.Error.Failure.Connection -> {
                    pageState.value = PageState.ERROR_NO_INTERNET
                }

                is ApiResult.Error.Graphql, is ApiResult.Error.Failure.Server -> {
                    pageState.value = PageState.ERROR_SERVER
                }
            }
        }
    }

    /**
     * Errors while loading more are only logged, so the already shown list stays and the user can
     * trigger another attempt.
     */
    private suspend fun onFailedToLoadMoreClasses() {
        withContext(Dispatchers.Main) {
            Logger.logDebug(TAG, "Requisicao de carregar mais aulas falhou")
            // ignore any error when fetching more classes.
            pageState.value = PageState.LOADED
        }
    }

    /**
     * Called inside viewModelScope for every load, and isInitialLoading tells the subclass whether
     * to request the first page or to continue from nextPageToken.
     */
    abstract suspend fun fetchClasses(isInitialLoading: Boolean): ApiResult<ClassesQuery.Data>
}
