package com.talmeto.cursosacademy.core

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.talmeto.analytics.core.PageTrackerObserver
import com.talmeto.cursosacademy.dependencyinjection.CoursesViewModelFactory
import unnamed.AnalyticsPage

/**
 * A courses screen: reports its page once per start, and makes its view models with the courses'
 * factory.
 */
abstract class BaseFragment : Fragment() {

    abstract fun getPage(): AnalyticsPage
    abstract fun onPageView(pageView: AnalyticsPage)

    override fun onCreate(savedInstanceState: Bundle?) {
        PageTrackerObserver(lifecycle) { onPageView(getPage()) }
        super.onCreate(savedInstanceState)
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = CoursesViewModelFactory(requireContext().applicationContext)
}
