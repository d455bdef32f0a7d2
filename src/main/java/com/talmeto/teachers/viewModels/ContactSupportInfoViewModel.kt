/*
 * View model that only forwards page events to the injected Analytics2 tracker and returns the
 * result of track.
 */
package com.talmeto.teachers.viewModels

import unnamed.Analytics2
import unnamed.AnalyticsPage
import unnamed.BaseViewModel

class ContactSupportInfoViewModel(
    private val analytics: Analytics2
) : BaseViewModel() {

    fun trackPage(pageEvent: AnalyticsPage) =
        analytics.track(pageEvent)

}
