/*
 * Thin view model that hands activity results to the auth repository and forwards analytics events
 * unchanged.
 */
package com.talmeto.teachers.subscription.viewmodels

import android.content.Intent
import unnamed.Analytics
import unnamed.AnalyticsEvent
import unnamed.BaseViewModel
import unnamed.UserAuthRepository

class AcademySubscriptionViewModel(
    private val userAuthRepository: UserAuthRepository,
    private val analytics: Analytics,
) : BaseViewModel() {

    /**
     * Arguments are passed on as received, with no filtering by request code.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent) {
        userAuthRepository.onActivityResult(requestCode, resultCode, data)
    }

    fun analyticsEvent(event: AnalyticsEvent) {
        analytics.onEvent(event)
    }
}
