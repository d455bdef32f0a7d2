/*
 * Thin view model for the reschedule sheet that forwards each analytics event straight to the
 * injected tracker.
 */
package com.talmeto.teachers.fragments.bottomActionSheets.viewModel

import unnamed.Analytics2
import unnamed.AnalyticsEvent
import unnamed.BaseViewModel

class RescheduleBottomSheetViewModel(
    private val analytics: Analytics2
): BaseViewModel() {
    fun trackEvent(event: AnalyticsEvent) {
        analytics.track(event)
    }
}
