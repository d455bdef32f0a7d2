package com.talmeto.cursosacademy.activities.base

import androidx.lifecycle.ViewModelProvider
import com.talmeto.analytics.core.PageTrackerObserver
import com.talmeto.cursosacademy.dependencyinjection.CoursesViewModelFactory
import unnamed.AnalyticsPage

/**
 * Base of the courses' activities, injected through the courses' activity component. A screen that names its page
 * (getPageView) has it sent (sendPageView) once per start.
 */
abstract class CoursesBaseActivity : Hilt_CoursesBaseActivity() {

    init {
        PageTrackerObserver(lifecycle) { getPageView()?.let { sendPageView(it) } }
    }

    /** The courses' view models are made by the courses' factory. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = CoursesViewModelFactory(applicationContext)

    open fun getPageView(): AnalyticsPage? = null

    open fun sendPageView(pageView: AnalyticsPage) {}
}
