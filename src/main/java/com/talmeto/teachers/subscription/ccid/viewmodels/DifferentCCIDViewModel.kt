/*
 * Forwards page events to the injected analytics tracker; the view model keeps no state of its
 * own.
 */
package com.talmeto.teachers.subscription.ccid.viewmodels

import unnamed.AnalyticsPage
import unnamed.Analytics2
import unnamed.BaseViewModel

class DifferentCCIDViewModel(
        private val analytics: Analytics2) : BaseViewModel() {

    fun trackPageEvent(pageEvent: AnalyticsPage) {
        analytics.track(pageEvent)
    }
}
