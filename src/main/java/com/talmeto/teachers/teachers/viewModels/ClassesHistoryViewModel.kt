/*
 * Supplies the paged fetch that the shared classes loading logic calls: it builds a classes query
 * sized for either the first or a later page and runs it, and it forwards page events to
 * analytics.
 */
package com.talmeto.teachers.teachers.viewModels

import unnamed.AnalyticsPage
import unnamed.Analytics
import unnamed.ApiResult
import unnamed.ClassesQuery
import unnamed.QueryRepository
import unnamed.get

class ClassesHistoryViewModel(private val analytics: Analytics) : ClassesViewModelBase() {
    override suspend fun fetchClasses(
        isInitialLoading: Boolean
    ): ApiResult<ClassesQuery.Data> {
        val query = QueryRepository.classesQuery(
            size = if (isInitialLoading) initialLoadSizeValue else pageSizeValue,
            offset = if (isInitialLoading) "" else nextPageToken.orEmpty()
        )
        return query.get()
    }

    fun trackPageEvent(pageEvent: AnalyticsPage) {
        analytics.onEvent(pageEvent)
    }
}
