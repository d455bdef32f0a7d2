/*
 * Loads a list of languages and then pages of teachers filtered by the languages the user
 * selected, and publishes progress through the state LiveData. loadInitialTeachers first runs the
 * languages query and stores the sorted result in teachers, then asks for the first page;
 * loadMoreTeachers asks for the next page from nextCursor. Both send successful pages to
 * applyTeachersResult, which appends to loadedTeachers, stores the cursor and hasNextPage, and
 * posts Loaded. Failures go to onFailedToLoadTeachers, which keeps the last loaded page unless the
 * load was a refresh. Starting a load cancels the one before it.
 */
package com.talmeto.teachers.teachers.teacherslist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.apollographql.apollo.api.Input
import unnamed.ActiveLanguagesListQuery
import unnamed.Analytics
import unnamed.AnalyticsEvent
import unnamed.ApiResult
import unnamed.BaseViewModel
import unnamed.MutableStateHolder
import unnamed.QueryRepository
import unnamed.TeachersListQuery
import unnamed.get

class TeachersListViewModel(
    private val analytics: Analytics
) : BaseViewModel() {

    sealed class LoadState {
        object Idle : LoadState()
        object Loading : LoadState()
        object LoadingMore : LoadState()
        /**
         * onFailedToLoadTeachers can post a new Loaded that wraps the same holder again, so
         * observers may get the same data twice.
         */
        class Loaded(
            val loadedData: MutableStateHolder<TeachersListLoadResult>
        ) : LoadState()

        object NoTeachers : LoadState()
        object EndOfList : LoadState()
        object Error : LoadState()
    }

    /**
     * Holds only the teachers of one page; loadedTeachers holds the whole list. equals and
     * hashCode compare both fields, as a data class would.
     */
    class TeachersListLoadResult(
        val teachers: List<TeachersListQuery.Node>,
        val isLoadingMoreTeachersListQuery: Boolean
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TeachersListLoadResult) return false

            if (teachers != other.teachers) return false
            if (isLoadingMoreTeachersListQuery != other.isLoadingMoreTeachersListQuery) return false

            return true
        }

        override fun hashCode(): Int {
            var result = teachers.hashCode()
            result = 31 * result + if (isLoadingMoreTeachersListQuery) 1 else 0
            return result
        }

        override fun toString(): String {
            return "TeachersListLoadResult(teachers=$teachers, isLoadingMoreTeachersListQuery=$isLoadingMoreTeachersListQuery)"
        }
    }

    companion object

    private val mutableTeachers = MutableLiveData<List<ActiveLanguagesListQuery.Language>>()
    val teachers: LiveData<List<ActiveLanguagesListQuery.Language>> = mutableTeachers

    /**
     * Keeps languages whose code is in selectedLanguages, so for example selected ["en"] with
     * languages en and fr gives [en]. A null selectedLanguages gives an empty list, and the result
     * is null only before any languages arrive.
     */
    val filteredTeachers: List<ActiveLanguagesListQuery.Language>?
        get() {
            return teachers.value?.filter { language ->
                selectedLanguages?.contains(language.node.fields.code) == true
            }
        }

    var selectedLanguages: List<String>? = null

    var hasMoreTeachers = false
        private set
    /**
     * Reset to 0 on the first page and raised after each applied page, so it is 1 after the first
     * page.
     */
    var currentPage = 0

    /**
     * endCursor of the last applied page; loadMoreTeachers sends it to get the page after it.
     */
    private var nextCursor: String? = null

    private var loadJob: Job? = null

    /**
     * Holder last posted as Loaded, used again when a later load fails.
     */
    private var loadedData: MutableStateHolder<TeachersListLoadResult>? = null
    var hasFailed = false

    private val mutableState = MutableLiveData<LoadState>()
    val state: LiveData<LoadState>
        get() = mutableState

    /**
     * Grows with each applied page and is cleared only when a new first page succeeds.
     */
    val loadedTeachers = mutableListOf<TeachersListQuery.Node>()

    /**
     * Reads filteredTeachers when called, so a change to selectedLanguages affects the next
     * request.
     */
    private suspend fun queryTeachersList(
        page: Int,
        cursor: String?
    ): ApiResult<TeachersListQuery.Data> = withContext(Dispatchers.IO) {
        QueryRepository.teachersList(
            page,
            Input.fromNullable(cursor),
            Input.fromNullable(filteredTeachers?.map { it.node.fields.id })
        ).get()
    }

    fun refreshTeachers(force: Boolean, isRefresh: Boolean = false) {
        // An already loaded list is kept unless the caller forces a reload.
        if (state.value is LoadState.Loaded && !force) {
            return
        }

        loadInitialTeachers(isRefresh)
    }

    fun loadInitialTeachers(clearList: Boolean) {
        // Cancelling stops a slower older request from posting over the newer one.
        loadJob?.cancel()
        mutableState.postValue(LoadState.Loading)

        loadJob = viewModelScope.launch {
            // Languages must load first because the teacher filter is built from them; false means
            // the failure was already handled.
            val hasFilteredTeachers = queryActiveLanguages(clearList)

            if (!hasFilteredTeachers) {
                return@launch
            }

            when (val teachers = queryTeachersList(5, "")) {
                is ApiResult.Success -> {
                    // Cleared only after the request succeeds, so a failed reload leaves the old
                    // list in place.
                    loadedTeachers.clear()
                    currentPage = 0
                    applyTeachersResult(teachers.data, false)
                    currentPage++
                }
                is ApiResult.Error.Graphql.WithData -> {
                    loadedTeachers.clear()
                    currentPage = 0
                    applyTeachersResult(teachers.data, false)
                    currentPage++
                }
                is ApiResult.Error -> onFailedToLoadTeachers(teachers, clearList)
            }
        }
    }

    fun loadMoreTeachers() {
        loadJob?.cancel()
        mutableState.postValue(TeachersListViewModel.LoadState.LoadingMore)

        loadJob = viewModelScope.launch {
            // Pages are appended: loadedTeachers is not cleared here.
            when (val teachers = queryTeachersList(5, nextCursor)) {
                is ApiResult.Success -> {
                    applyTeachersResult(teachers.data, true)
                    currentPage++
                }
                is ApiResult.Error.Graphql.WithData -> {
                    applyTeachersResult(teachers.data, true)
                    currentPage++
                }
                is ApiResult.Error -> onFailedToLoadTeachers(teachers, false)
            }
        }
    }

    /**
     * Runs on Main. If load more fails while a page is shown, it posts Loaded again with that
     * page; if a refresh fails, or nothing was loaded, it drops loadedData and maps the error.
     */
    private suspend fun onFailedToLoadTeachers(error: ApiResult.Error<*>, isRefresh: Boolean) = withContext(Dispatchers.Main) {
        hasFailed = true

        val currentData = loadedData
        if (currentData != null && !isRefresh) {
            mutableState.postValue(LoadState.Loaded(currentData))
        } else {
            loadedData = null
            handleError(error)
        }
    }

    private fun applyTeachersResult(data: TeachersListQuery.Data, isLoadingMore: Boolean) {
        val teachersList = data.teachers
        val teachers = teachersList?.nodes

        // A missing node list posts Error and leaves the cursor and hasMoreTeachers as they were.
        if (teachers == null) {
            mutableState.postValue(LoadState.Error)
            return
        }

        // Only an empty first page means no teachers; an empty later page still posts Loaded with
        // an empty page.
        if (teachers.isEmpty() && !isLoadingMore) {
            mutableState.postValue(LoadState.NoTeachers)
            return
        }

        val result = TeachersListLoadResult(
            teachers = teachers.toList(),
            isLoadingMoreTeachersListQuery = isLoadingMore
        )

        hasMoreTeachers = teachersList.pageInfo.hasNextPage
        loadedTeachers.addAll(teachers.toList())

        val loadedResult = MutableStateHolder(result)
        loadedData = loadedResult
        mutableState.postValue(LoadState.Loaded(loadedResult))
        hasFailed = false
        nextCursor = teachersList.pageInfo.endCursor
    }

    /**
     * The flag is passed on as the isRefresh argument of onFailedToLoadTeachers. Setting value
     * directly needs the main thread, which viewModelScope uses by default.
     */
    private suspend fun queryActiveLanguages(hasFilteredTeachers: Boolean): Boolean {
        when (val languages = QueryRepository.activeLanguagesQuery().get()) {
            is ApiResult.Success -> {
                mutableTeachers.value = buildTeacherItems(languages.data)
                return true
            }
            is ApiResult.Error.Graphql.WithData -> {
                mutableTeachers.value = buildTeacherItems(languages.data)
                return true
            }
            else -> onFailedToLoadTeachers(
                languages as ApiResult.Error<ActiveLanguagesListQuery.Data>,
                hasFilteredTeachers
            )
        }

        return false
    }

    fun trackPageEvent(pageEvent: AnalyticsEvent) {
        analytics.onEvent(pageEvent)
    }

    private fun handleError(error: ApiResult.Error<*>) {
        // Connection, server and data-carrying GraphQL errors show Error.
        mutableState.postValue(when (error) {
            is ApiResult.Error.Failure.Connection -> LoadState.Error
            is ApiResult.Error.Failure.Server -> LoadState.Error
            // The server's GraphQL errors without data (such as a refused user) end the list.
            is ApiResult.Error.Graphql.WithoutData -> LoadState.EndOfList
            is ApiResult.Error.Graphql.WithData -> LoadState.Error
        })
    }

    /**
     * Languages with a count above zero come first, sorted by ascending count, then the rest
     * sorted by name. For example, A=3, B=1, D=0, C=0 gives B, A, C, D.
     */
    private fun buildTeacherItems(data: ActiveLanguagesListQuery.Data): List<ActiveLanguagesListQuery.Language> {
        val languages = data.languages

        val languagesPartition = languages.partition { language ->
            language.node.fields.count > 0
        }

        val activeLanguages = languagesPartition.first.sortedWith(ByCountComparator())
        val inActiveLanguages = languagesPartition.second.sortedWith(ByNameComparator())

        return activeLanguages + inActiveLanguages
    }

    private class ByCountComparator : Comparator<ActiveLanguagesListQuery.Language> {
        override fun compare(o1: ActiveLanguagesListQuery.Language, o2: ActiveLanguagesListQuery.Language): Int {
            return compareValues(o1.node.fields.count, o2.node.fields.count)
        }
    }

    private class ByNameComparator : Comparator<ActiveLanguagesListQuery.Language> {
        override fun compare(o1: ActiveLanguagesListQuery.Language, o2: ActiveLanguagesListQuery.Language): Int {
            return compareValues(o1.node.fields.name, o2.node.fields.name)
        }
    }
}
