/*
 * Supplies its paging base class with a query for classes starting at the current time, and
 * forwards page analytics events.
 */
package com.talmeto.teachers.teachers.viewModels

import unnamed.Analytics
import unnamed.AnalyticsPage
import unnamed.DateTime
import unnamed.QueryRepository
import unnamed.get

class ScheduledClassesViewModel(private val analytics: Analytics) : ClassesViewModelBase() {

    /**
     * An initial load uses the initial size with no token, and later loads use the page size with
     * the stored token.
     */
    override suspend fun fetchClasses(isInitialLoading: Boolean) =
        QueryRepository.classes(
            pageSize = if (isInitialLoading) initialLoadSizeValue else pageSizeValue,
            startTimestamp = DateTime.now(),
            pageToken = if (isInitialLoading) "" else nextPageToken.orEmpty()
        ).get()

    fun logPageEvent(pageEvent: AnalyticsPage) {
        analytics.onEvent(pageEvent)
    }
}
